/*
 * Fixes the crop ratio at 10 by 10, equal sides and so a 1:1 square, then toggles the aspect menu
 * like the other ratio buttons.
 */
package app.crop.listener;

import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;

public class SquareAspectRatioListener implements View.OnClickListener {

    public final VideoCropActivity activity;

    public SquareAspectRatioListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(10, 10);

        VideoCropActivity.toggleAspectMenu(activity);

    }
}
