/*
 * show builds a fresh Dialog on every call, so nothing carries over between openings except
 * RatingState.stars, which is reset first. Each control gets its own listener object from
 * app.rating. The submit button and the comment layout are handed to the single StarClickListener,
 * which the five stars share, so a star tap can update them. The colour applies to the title and
 * the submit text only.
 */
package app.video.convert.format.shot.editor.maker.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.rating.DismissClickListener;
import app.rating.RateClickListener;
import app.rating.RatingState;
import app.rating.ResetRateClickListener;
import app.rating.StarClickListener;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;

/**
 * The "Rate Us" dialog: five stars, a comment area for 1-3 stars, submit (store page at or above
 * minStars, else the thanks message), "Maybe next time" and close.
 */
public class RateDialog {

    public static void show(Activity activity, String title, String message, String positiveText, String negativeText, String thanksText, int color, int minStars) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_dialog);
        // Reset before any listener exists, so a star count left by an earlier dialog cannot reach
        // this one's submit.
        RatingState.stars = 0;
        TextView titleView = (TextView) dialog.findViewById(R.id.rate_title);
        titleView.setText(title);
        titleView.setTextColor(color);
        ((TextView) dialog.findViewById(R.id.rate_message)).setText(message);
        LinearLayout commentLayout = (LinearLayout) dialog.findViewById(R.id.rate_comment_layout);
        // Hidden at first; the star listener receives this layout so it can show it for low
        // ratings.
        commentLayout.setVisibility(View.GONE);
        AppCompatButton submitButton = (AppCompatButton) dialog.findViewById(R.id.rate_submit);
        submitButton.setText(positiveText);
        submitButton.setTextColor(color);
        // Disabled until the user has chosen a star; the star listener gets this button and the
        // positive text for that.
        submitButton.setEnabled(false);
        // The listener is given minStars and thanksText so it can choose between the store page
        // and the thanks message at click time.
        submitButton.setOnClickListener(new RateClickListener(activity, minStars, thanksText, dialog));
        // The order matters: index 0 is the first star, so the shared listener can work out a
        // count from the tapped button's place in this array.
        ImageButton[] stars = new ImageButton[]{
                (ImageButton) dialog.findViewById(R.id.rate_star_1),
                (ImageButton) dialog.findViewById(R.id.rate_star_2),
                (ImageButton) dialog.findViewById(R.id.rate_star_3),
                (ImageButton) dialog.findViewById(R.id.rate_star_4),
                (ImageButton) dialog.findViewById(R.id.rate_star_5)};
        StarClickListener starClickListener = new StarClickListener(stars, submitButton, positiveText, commentLayout);
        for (ImageButton star : stars) {
            // Every star starts unlit, whatever the layout declares.
            star.setImageResource(R.drawable.ic_star_deactive);
            star.setOnClickListener(starClickListener);
        }
        TextView laterButton = (TextView) dialog.findViewById(R.id.rate_later);
        laterButton.setText(negativeText);
        // Gets the activity as well as the dialog, unlike the close button's listener, which only
        // gets the dialog.
        laterButton.setOnClickListener(new ResetRateClickListener(activity, dialog));
        dialog.findViewById(R.id.rate_close).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }
}
