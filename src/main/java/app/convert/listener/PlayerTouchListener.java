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
     * A touch while isPlaying is true pauses the video and shows the play button. Returning
     * true consumes every touch on the view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent e) {

        if (activity.isPlaying) {

            activity.videoView.pause();
            activity.isPlaying = false;
            activity.playButton.setVisibility(View.VISIBLE);

        }

        return true;
    }

}
