// Stand-in for androidx.multidex.MultiDex under its obfuscated name c.s.a_2 (nothing to install on these API levels).
package c.s;

import android.content.Context;

public class a_2 {
    /** install */
    public static void f(Context context) {
    }
}
