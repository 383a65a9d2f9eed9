// Stand-in for androidx.core.app.ActivityCompat under its obfuscated name c.i.d.a_2.
package c.i.d;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {
    /** requestPermissions */
    public static void l(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
