/*
 * Click handler that only toggles the aspect-ratio menu through the activity's static
 * toggleAspectMenu; it leaves the crop view's ratio unchanged.
 */
package app.crop.listener;

import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;

public class CropSecondaryActionListener implements View.OnClickListener {

    public final VideoCropActivity activity;

    public CropSecondaryActionListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        VideoCropActivity.toggleAspectMenu(activity);

    }
}
