/*
 * Locks the crop view to a fixed 4:3 ratio on click, then calls toggleAspectMenu, which every
 * ratio button here calls after setting its ratio.
 */
package app.crop.listener;

import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;

public class FourThreeAspectRatioListener implements View.OnClickListener {

    public final VideoCropActivity activity;

    public FourThreeAspectRatioListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(4, 3);

        VideoCropActivity.toggleAspectMenu(activity);

    }
}
