/*
 * Handles the rate button of the rating dialog. It sets SP_KEY_RATE_APP to false and
 * SP_KEY_LAST_ASK_TIME to -1 in the SP_RATE_LIBRARY preferences. Then it either opens the app's
 * store page or shows a message, depending on the star count that StarClickListener stored in
 * RatingState.stars. It closes the dialog in both cases.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class RateClickListener implements View.OnClickListener {
        public final Activity activity;
        /**
         * Minimum star count needed to open the store page; values outside 1 to 5 are treated as
         * 1.
         */
        public final int rating;
        public final String message;
        public final Dialog dialog;
        public RateClickListener(Activity activity, int rating, String message, Dialog dialog) {
            this.activity = activity;
            this.rating = rating;
            this.message = message;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // Both writes use apply(), which saves in the background, so onClick never waits for
            // the disk.
            SharedPreferences preferences = activity
                    .getSharedPreferences("SP_RATE_LIBRARY",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("SP_KEY_RATE_APP", false);
            editor.apply();

            preferences = activity.getSharedPreferences("SP_RATE_LIBRARY",
                    Context.MODE_PRIVATE);
            editor = preferences.edit();
            editor.putLong("SP_KEY_LAST_ASK_TIME", -1);
            editor.apply();

            int minRate = rating;
            // An out-of-range threshold falls back to 1, so a rating of 0 or 7 lets any selection
            // of one or more stars open the store.
            if (minRate < 1 || minRate > 5) minRate = 1;

            // With minRate 4, a selection of 4 or 5 stars opens the store, and 1 to 3 stars shows
            // the message instead.
            if (RatingState.stars >= minRate) {
                // Open the app's page in the store
                final String appPackageName = activity.getPackageName();
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(
                                activity,
                                " unable to find google play app",
                                Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                        .show();
            }
            // Reached from both branches, so the dialog closes whether or not the store opened.
            dialog.dismiss();
        }
    }
