package app.crop.listener;

import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;

public class CropPrimaryActionListener implements View.OnClickListener {

    public final VideoCropActivity activity;

    public CropPrimaryActionListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Delegates to the activity's static togglePlayback, so play and pause behavior lives in
        // VideoCropActivity.
        VideoCropActivity.togglePlayback(activity);

    }
}
