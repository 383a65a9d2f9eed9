// Stand-in for androidx.core.content.ContextCompat under its obfuscated name c.i.e.a_2.
package c.i.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
