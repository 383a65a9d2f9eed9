/*
 * Turns off the crop view's fixed aspect ratio without setting new ratio values, then toggles the
 * aspect menu as the fixed-ratio buttons do.
 */
package app.crop.listener;

import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;

public class FreeAspectRatioListener implements View.OnClickListener {

    public final VideoCropActivity activity;

    public FreeAspectRatioListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.cropView.setFixedAspectRatio(false);


        VideoCropActivity.toggleAspectMenu(activity);

    }
}
