// Stand-in for androidx.appcompat.app.AlertController (package-private there): only its AlertParams (b_2), which g_2.a_2 applies.
package c.b.k;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    /** AlertParams: a context, f title, h message, i/j positive button, k/l negative button, m cancelable. */
    public static class b_2 {
        public final Context a;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public boolean m = true;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
