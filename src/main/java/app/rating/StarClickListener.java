/*
 * Drives a row of star buttons. A click on one of them fills the stars up to the clicked one and
 * enables and relabels the button. It then stores the star count in RatingState.stars, which
 * RateClickListener reads, and shows the extra layout only for low ratings.
 */
package app.rating;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;

public class StarClickListener implements View.OnClickListener {
        /**
         * Stars in display order; the array index of the clicked star plus one becomes the rating.
         */
        public final ImageButton[] stars;
        public final AppCompatButton button;
        public final String text;

        public final LinearLayout layout;

        public StarClickListener(ImageButton[] stars, AppCompatButton button, String text, LinearLayout comment) {
            this.stars = stars;
            this.button = button;
            this.text = text;
            this.layout = comment;
        }

        @Override
        public void onClick(View view) {
            // Stays -1 when the clicked view's id matches no star; the image update is then
            // skipped and the stored rating becomes 0.
            int position = -1;
            // Get the position of the star that has been clicked
            for (int i = 0; i < stars.length; i++) {
                if (stars[i].getId() == view.getId()) {
                    position = i;
                    break;
                }
            }

            if (position != -1) {
                // Update stars
                for (int i = 0; i <= position; i++) {
                    stars[i].setImageResource(R.drawable.ic_star_active);
                }
                for (int i = position + 1; i < stars.length; i++) {
                    stars[i].setImageResource(R.drawable.ic_star_deactive);
                }
            }

            // Enable the button and change its label
            button.setEnabled(true);
            // The button is enabled on every click, even when no star matched.
            button.setText(text);

            // Show the layout only for ratings of 1 to 3 stars
            RatingState.stars = position + 1;
            if (RatingState.stars == 1
                    || RatingState.stars == 2
                    || RatingState.stars == 3) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }
