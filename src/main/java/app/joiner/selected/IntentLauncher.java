/*
 * Calls startActivity on the view's own context, so any flag a non-activity context needs, such as
 * FLAG_ACTIVITY_NEW_TASK, must already be on the intent.
 */
package app.joiner.selected;

import android.content.Intent;
import android.view.View;

/**
 * Starts a screen from the context of the view that was showing the work's progress.
 */
public class IntentLauncher {
    public static void launch(View view, Intent intent) {
        view.getContext().startActivity(intent);
    }
}
