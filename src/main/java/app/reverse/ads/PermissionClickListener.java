package app.reverse.ads;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_PermissionActivity;

/**
 * Passes the activity and its permissions array to ActivityCompat.requestPermissions with code 1000. Change that code only
 * together with anything that matches on it.
 */
public class PermissionClickListener implements View.OnClickListener {
    public final Reverse_PermissionActivity reverse_permissionActivity;

    public PermissionClickListener(Reverse_PermissionActivity reverse_permissionActivity) {
        this.reverse_permissionActivity = reverse_permissionActivity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(reverse_permissionActivity, reverse_permissionActivity.permissions, 1000);
    }
}
