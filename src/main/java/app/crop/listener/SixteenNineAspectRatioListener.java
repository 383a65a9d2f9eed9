/*
 * Fixes the crop ratio at 16:9, about 1.78 units of width per unit of height, then toggles the
 * aspect menu as every ratio button here does.
 */
package app.crop.listener;

import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;

public class SixteenNineAspectRatioListener implements View.OnClickListener {

    public final VideoCropActivity activity;

    public SixteenNineAspectRatioListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(16, 9);

        VideoCropActivity.toggleAspectMenu(activity);

    }
}
