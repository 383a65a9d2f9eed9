package app.convert.listener;

import android.view.MotionEvent;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoConvertFormat.ConvertVideoFormatActivity;

public class PlayerTouchListener implements View.OnTouchListener {

    public final ConvertVideoFormatActivity activity;

    public PlayerTouchListener(ConvertVideoFormatActivity activity) {
        this.activity = activity;
    }

    /**
     * A touch while playbackPaused is true pauses the video and shows the play button. Returning
     * true consumes every touch on the view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent e) {

        if (activity.playbackPaused) {

            activity.videoView.pause();
            activity.playbackPaused = false;
            activity.playButton.setVisibility(View.VISIBLE);

        }

        return true;
    }

}
