/*
 * Fixes the crop ratio at 8 by 16, a tall 1:2 box that mirrors the landscape button's 16 by 8,
 * then toggles the aspect menu.
 */
package app.crop.listener;

import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;

public class PortraitAspectRatioListener implements View.OnClickListener {

    public final VideoCropActivity activity;

    public PortraitAspectRatioListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View v) {

        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(8, 16);

        VideoCropActivity.toggleAspectMenu(activity);

    }
}
