/*
 * Fixes the crop ratio at 16 by 8, which is 2:1 and wider than the 16:9 button's ratio of about
 * 1.78, then toggles the aspect menu.
 */
package app.crop.listener;

import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;

public class LandscapeAspectRatioListener implements View.OnClickListener {

    public final VideoCropActivity activity;

    public LandscapeAspectRatioListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(16, 8);

        VideoCropActivity.toggleAspectMenu(activity);

    }
}
