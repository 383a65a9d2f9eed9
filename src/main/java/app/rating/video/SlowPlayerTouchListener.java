/*
 * Makes a touch on the slow-motion screen's view pause a running preview, reset isPlaying and
 * bring back the play button.
 */
package app.rating.video;

import android.view.MotionEvent;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertSlowVideoActivity;

public class SlowPlayerTouchListener implements View.OnTouchListener {
    public final ConvertSlowVideoActivity activity;

    public SlowPlayerTouchListener(ConvertSlowVideoActivity convertSlowVideoActivity) {
        this.activity = convertSlowVideoActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Both paths return true, so every touch is consumed even when nothing was playing.
        if (!this.activity.isPlaying.booleanValue()) {
            return true;
        }
        this.activity.videoView.pause();
        ConvertSlowVideoActivity convertSlowVideoActivity = this.activity;
        convertSlowVideoActivity.isPlaying = false;
        convertSlowVideoActivity.playButton.setVisibility(View.VISIBLE);
        return true;
    }
}
