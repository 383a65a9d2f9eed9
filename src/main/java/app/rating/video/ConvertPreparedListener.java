/*
 * Sets up the fast-convert screen once its video is prepared. It registers a range listener on the
 * slice seek bar that updates the time labels and trim fields, sizes the bar to the whole clip,
 * and installs the play button handler. That handler toggles isPlaying and then pauses, or seeks
 * to the left thumb and starts playback. Every start tells the bar where playback began and wakes
 * the ProgressHandler.
 */
package app.rating.video;

import android.media.MediaPlayer;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertFastVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.VideoSliceSeekBar;

public class ConvertPreparedListener implements MediaPlayer.OnPreparedListener {

        public final ConvertFastVideoActivity activity;

        public ConvertPreparedListener(ConvertFastVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {

            activity.seekBar.setSeekBarChangeListener(new VideoSliceSeekBar.RangeChangeListener() {
                @Override
                public void onRangeChanged(int leftThumb, int rightThumb) {

                    // The video seeks to the left progress only while getSelectedThumb() returns
                    // 1; for any other value the labels and the trim fields still update.
                    if (activity.seekBar.getSelectedThumb() == 1)
                        activity.videoView.seekTo(activity.seekBar.getLeftProgress());
                    activity.leftPointer.setText(ConvertFastVideoActivity.formatTime(leftThumb, true));
                    activity.rightPointer.setText(ConvertFastVideoActivity.formatTime(rightThumb, true));
                    // startTimeText and endTimeText hold the formatted left and right times. trimRange
                    // keeps the raw thumb values in the seek bar's units.
                    activity.startTimeText = ConvertFastVideoActivity.formatTime(leftThumb, true);
                    activity.trimRange.start = leftThumb;
                    activity.endTimeText = ConvertFastVideoActivity.formatTime(rightThumb, true);
                    activity.trimRange.end = rightThumb;
                }
            });

            // The initial range is the whole clip, from 0 to the player duration. endTimeText holds
            // the formatted duration until a thumb moves.
            activity.endTimeText = ConvertFastVideoActivity.formatTime(mediaPlayer.getDuration(), true);
            // Max, right progress and endTimeText all come from getDuration(), which is in
            // milliseconds; a 10000 ms clip gives a bar from 0 to 10000.
            activity.seekBar.setMaxValue(mediaPlayer.getDuration());
            activity.seekBar.setLeftProgress(0);
            activity.seekBar.setRightProgress((mediaPlayer.getDuration()));
            activity.seekBar.setProgressMinDiff(0);
            activity.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isPlaying) {

                        activity.playButton.setVisibility(View.GONE);

                        activity.isPlaying = true;
                    } else {
                        activity.playButton.setVisibility(View.VISIBLE);

                        activity.isPlaying = false;
                    }
                    if (activity.videoView.isPlaying()) {
                        activity.videoView.pause();
                        // On pause the bar is unblocked and told playback stopped; the start path
                        // below does not touch the blocked state.
                        activity.seekBar.setSliceBlocked(false);
                        activity.seekBar.onPlaybackPaused();
                    } else {
                        // Every start seeks to the left thumb first, so a range of 2000 to 5000
                        // resumes at 2000 rather than where it paused.
                        activity.videoView.seekTo(activity.seekBar.getLeftProgress());
                        activity.videoView.start();
                        activity.seekBar.onPlaybackStarted(activity.seekBar.getLeftProgress());
                        ConvertFastVideoActivity.ProgressHandler playbackHandler = activity.progressHandler;
                        // The scheduled check keeps a second message 0 from being queued while one
                        // is marked pending.
                        if (!playbackHandler.scheduled) {
                            playbackHandler.scheduled = true;
                            playbackHandler.sendEmptyMessage(0);
                        }
                    }
                }
            });
        }
    }
