// Stand-in for Glide (com.bumptech.glide.Glide) under its obfuscated name d.c.a.b_2: with(..) gives a d.c.a.i.
package d.c.a;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    /** with(Activity) */
    public static i d(Activity activity) {
        return new i();
    }

    /** with(Context) */
    public static i e(Context context) {
        return new i();
    }
}
