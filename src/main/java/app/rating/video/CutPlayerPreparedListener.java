/*
 * Once the cut screen's video is prepared, wires the range seek bar to the player and sets up the
 * play button. Each range change updates the two time labels, the formatted start and end text and
 * the numeric trim range together, and the bar's scale is set to the video's duration with the
 * whole video selected. The play button flips the playing flag and then either pauses the preview
 * or plays it from the left handle while starting the progress handler.
 */
package app.rating.video;

import android.media.MediaPlayer;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CutVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.VideoSliceSeekBar;

public class CutPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final CutVideoActivity activity;

    public CutPlayerPreparedListener(final CutVideoActivity cutVideoActivity) {
        this.activity = cutVideoActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.seekBar.setSeekBarChangeListener(new VideoSliceSeekBar.RangeChangeListener() {
            @Override
            public void onRangeChanged(int left, int right) {
                // The preview jumps only when the selected thumb reports 1, and it jumps to the
                // bar's left progress rather than to the left argument.
                if (activity.seekBar.getSelectedThumb() == 1) {
                    CutVideoActivity cutVideoActivity = activity;
                    cutVideoActivity.videoView.seekTo(cutVideoActivity.seekBar.getLeftProgress());
                }
                activity.leftPointer.setText(CutVideoActivity.formatTime(left, true));
                activity.rightPointer.setText(CutVideoActivity.formatTime(right, true));
                // startTimeText and endTimeText hold the formatted start and end; trimRange holds the
                // raw values.
                activity.startTimeText = CutVideoActivity.formatTime(left, true);
                CutVideoActivity cutVideoActivity2 = activity;
                cutVideoActivity2.trimRange.start = left;
                cutVideoActivity2.endTimeText = CutVideoActivity.formatTime(right, true);
                activity.trimRange.end = right;
            }
        });
        // Until the first range change, endTimeText is the formatted full duration, matching the
        // right thumb's starting position.
        activity.endTimeText = CutVideoActivity.formatTime(mediaPlayer.getDuration(), true);
        // The bar works in the player's units: for a 90000 ms video the max and right handle
        // become 90000 and the left handle 0, so the first range covers the whole video.
        activity.seekBar.setMaxValue(mediaPlayer.getDuration());
        activity.seekBar.setLeftProgress(0);
        activity.seekBar.setRightProgress(mediaPlayer.getDuration());
        activity.seekBar.setProgressMinDiff(0);
        activity.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped from its own value, before the video view's actual state is
                // checked below.
                if (!activity.playing.booleanValue()) {
                    activity.playButton.setVisibility(View.GONE);
                    activity.playing = true;
                } else {
                    activity.playButton.setVisibility(View.VISIBLE);
                    activity.playing = false;
                }
                CutVideoActivity cutVideoActivity = activity;
                if (cutVideoActivity.videoView.isPlaying()) {
                    cutVideoActivity.videoView.pause();
                    cutVideoActivity.seekBar.setSliceBlocked(false);
                    cutVideoActivity.seekBar.stopPlayback();
                    return;
                }
                // Every start seeks back to the left handle, so playback begins at the slice
                // start, not where it was paused.
                cutVideoActivity.videoView.seekTo(cutVideoActivity.seekBar.getLeftProgress());
                cutVideoActivity.videoView.start();
                cutVideoActivity.seekBar.startPlayback(cutVideoActivity.seekBar.getLeftProgress());
                CutVideoActivity.ProgressHandler progressHandler = cutVideoActivity.progressHandler;
                // The scheduled flag keeps repeated taps from queueing more than one message 0 for
                // the handler.
                if (!progressHandler.scheduled) {
                    progressHandler.scheduled = true;
                    progressHandler.sendEmptyMessage(0);
                }
            }
        });
    }
}
