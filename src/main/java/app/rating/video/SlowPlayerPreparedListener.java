/*
 * After the slow-motion screen's video is prepared, ties the slice seek bar to the player and sets
 * up the play button. Every range change refreshes both time labels, the formatted start and end
 * text and the numeric slice range at once, and the bar is scaled to the video's duration with the
 * whole video selected. A tap on the play button flips isPlaying, then pauses the preview or plays
 * it from the left handle and starts the playback handler.
 */
package app.rating.video;

import android.media.MediaPlayer;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertSlowVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.VideoSliceSeekBar;

public class SlowPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ConvertSlowVideoActivity activity;

    public SlowPlayerPreparedListener(final ConvertSlowVideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.sliceSeekBar.setSeekBarChangeListener(new VideoSliceSeekBar.RangeChangeListener() {
            @Override
            public void onRangeChanged(int left, int right) {
                // Seeking happens only when the selected thumb reports 1, and it uses the bar's
                // left progress rather than the left argument.
                if (activity.sliceSeekBar.getSelectedThumb() == 1) {
                    ConvertSlowVideoActivity convertSlowVideoActivity = activity;
                    convertSlowVideoActivity.videoView.seekTo(convertSlowVideoActivity.sliceSeekBar.getLeftProgress());
                }
                activity.leftPointer.setText(ConvertSlowVideoActivity.formatTime(left, true));
                activity.rightPointer.setText(ConvertSlowVideoActivity.formatTime(right, true));
                // startTimeText and endTimeText hold the formatted start and end; sliceRange holds the
                // raw values.
                activity.startTimeText = ConvertSlowVideoActivity.formatTime(left, true);
                ConvertSlowVideoActivity convertSlowVideoActivity2 = activity;
                convertSlowVideoActivity2.sliceRange.start = left;
                convertSlowVideoActivity2.endTimeText = ConvertSlowVideoActivity.formatTime(right, true);
                activity.sliceRange.end = right;
            }
        });
        // Until the first range change, endTimeText is the formatted full duration, matching the
        // right thumb's starting position.
        activity.endTimeText = ConvertSlowVideoActivity.formatTime(mediaPlayer.getDuration(), true);
        // Bar values are in the player's units: a 60000 ms video gives a max and right handle of
        // 60000 and a left handle of 0, so the initial slice is the full video, and no minimum gap
        // between the handles is requested.
        activity.sliceSeekBar.setMaxValue(mediaPlayer.getDuration());
        activity.sliceSeekBar.setLeftProgress(0);
        activity.sliceSeekBar.setRightProgress(mediaPlayer.getDuration());
        activity.sliceSeekBar.setProgressMinDiff(0);
        activity.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPlaying is toggled from its own value first; whether to pause or start is then
                // decided from the video view's real state.
                if (!activity.isPlaying.booleanValue()) {
                    activity.playButton.setVisibility(View.GONE);
                    activity.isPlaying = true;
                } else {
                    activity.playButton.setVisibility(View.VISIBLE);
                    activity.isPlaying = false;
                }
                ConvertSlowVideoActivity convertSlowVideoActivity = activity;
                // Pausing also unblocks the slice and stops the bar's own playback tracking, so
                // the handles can be dragged again.
                if (convertSlowVideoActivity.videoView.isPlaying()) {
                    convertSlowVideoActivity.videoView.pause();
                    convertSlowVideoActivity.sliceSeekBar.setSliceBlocked(false);
                    convertSlowVideoActivity.sliceSeekBar.stopPlayback();
                    return;
                }
                // Each start seeks back to the left handle, so playback begins at the slice start
                // and not where it was paused.
                convertSlowVideoActivity.videoView.seekTo(convertSlowVideoActivity.sliceSeekBar.getLeftProgress());
                convertSlowVideoActivity.videoView.start();
                convertSlowVideoActivity.sliceSeekBar.startPlayback(convertSlowVideoActivity.sliceSeekBar.getLeftProgress());
                ConvertSlowVideoActivity.PlaybackHandler playbackHandler = convertSlowVideoActivity.playbackHandler;
                // The pending flag keeps repeated taps from queueing more than one message 0 for
                // the handler.
                if (!playbackHandler.pending) {
                    playbackHandler.pending = true;
                    playbackHandler.sendEmptyMessage(0);
                }
            }
        });
    }
}
