/*
 * Checks and requests storage access. needsStoragePermission reports whether write access is still
 * missing, and showPermissionDialog shows a dialog that cannot be cancelled, whose OK button asks
 * the Activity for both read and write storage permissions and sets the
 * marshmallow_permission_check preference to false.
 */
package app.joiner.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.preference.PreferenceManager;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;

@SuppressLint("NewApi")
public class PermissionHelper {

  public static final String[] PERMISSIONS = {
    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  public SharedPreferences prefs;
  public Context context;

  public PermissionHelper(Context context) {
    this.context = context;
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public boolean needsStoragePermission() {
    // Always false below API 23, where storage permissions are granted at install; only the write
    // permission is checked.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
  }

  public void showPermissionDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_MovieMaker_AlertDialog);
    builder.setTitle(R.string.permission_check_title)
      .setMessage(R.string.permission_check_message)
      .setPositiveButton(R.string.ok, new PermissionDialogListener())
      .setCancelable(false)
      .create()
      .show();
  }

  public class PermissionDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      ((Activity) context).requestPermissions(PERMISSIONS, 1);
      // commit writes the flag synchronously, after the request above, which needs context to be
      // an Activity and reports back to it with request code 1.
      prefs.edit().putBoolean("marshmallow_permission_check", false).commit();
    }
  }
}
