/*
 * Handles a dialog button that sets SP_KEY_LAST_ASK_TIME to -1 in the SP_RATE_LIBRARY preferences
 * and then closes the dialog. Unlike RateClickListener, it leaves SP_KEY_RATE_APP as it was.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class ResetRateClickListener implements View.OnClickListener{
        public final Activity activity;
        public final Dialog dialog;
        public ResetRateClickListener(Activity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View view) {
            SharedPreferences preferences = activity
                    .getSharedPreferences("SP_RATE_LIBRARY",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("SP_KEY_LAST_ASK_TIME", -1);
            // apply() saves in the background, so the dialog is dismissed without waiting for the
            // write.
            editor.apply();
            dialog.dismiss();
        }
    }
