/*
 * One static value shared across dialogs; RateDialog.show sets it back to 0 on every opening.
 */
package app.rating;

/**
 * The star count last chosen in the rate dialog (0 until a star is tapped).
 */
public class RatingState {
    public static int stars;
}
