/*
 * Pauses the compress screen's video on any touch while isPlaying is set, and shows the play
 * button again. Returning true consumes every touch event, even when nothing was playing.
 */
package app.rating.video;

import android.view.MotionEvent;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CompressVideoActivity;

public class CompressTouchListener implements View.OnTouchListener {

        public final CompressVideoActivity activity;

        public CompressTouchListener(CompressVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (activity.isPlaying) {
                activity.videoView.pause();
                activity.isPlaying = false;
                activity.playButton.setVisibility(View.VISIBLE);
            }
            return true;
        }
    }
