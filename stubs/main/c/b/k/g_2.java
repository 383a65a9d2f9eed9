// Stand-in for androidx.appcompat.app.AlertDialog under its obfuscated name c.b.k.g_2 (a real appcompat AlertDialog).
package c.b.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class g_2 extends AlertDialog {

    public g_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** AlertDialog.Builder: callers fill the params in field a, a() creates the dialog. */
    public static class a_2 {
        public final AlertController.b_2 a;
        private final int theme;

        public a_2(Context context) {
            this(context, 0);
        }

        public a_2(Context context, int themeResId) {
            this.a = new AlertController.b_2(context);
            this.theme = themeResId;
        }

        /** create() */
        public g_2 a() {
            g_2 dialog = new g_2(a.a, theme);
            dialog.setTitle(a.f);
            dialog.setMessage(a.h);
            if (a.i != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.i, a.j);
            }
            if (a.k != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.k, a.l);
            }
            dialog.setCancelable(a.m);
            if (a.m) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }
    }
}
