/*
 * Lets a touch on the cut screen's view pause a running preview, clearing the playing flag and
 * showing the play button again.
 */
package app.rating.video;

import android.view.MotionEvent;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CutVideoActivity;

public class CutPlayerTouchListener implements View.OnTouchListener {
    public final CutVideoActivity activity;

    public CutPlayerTouchListener(CutVideoActivity cutVideoActivity) {
        this.activity = cutVideoActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true in both branches consumes every touch event, whether or not anything was
        // paused.
        if (!this.activity.playing.booleanValue()) {
            return true;
        }
        this.activity.videoView.pause();
        CutVideoActivity cutVideoActivity = this.activity;
        cutVideoActivity.playing = false;
        cutVideoActivity.playButton.setVisibility(View.VISIBLE);
        return true;
    }
}
