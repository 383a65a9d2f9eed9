/*
 * Applies one speed option from the preview activity's speed panel: the value goes to
 * activity.speed and globalState.ratio, the panel redraws, and the bottom sheet hides.
 */
package app.editor;

import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAnimationPreviewActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SpeedClickListener implements View.OnClickListener {
    public final VideoAnimationPreviewActivity.SpeedPanel panel;
    public final float speed;

    public SpeedClickListener(VideoAnimationPreviewActivity.SpeedPanel speedPanel, float v) {
        this.panel = speedPanel;
        this.speed = v;
    }

    @Override
    public void onClick(View view) {
        this.panel.activity.speed = this.speed;
        // ExportCallback multiplies ratio by the number of selected videos, so speed 0.5 with four
        // videos gives a duration of 0.5 * 4 - 1 = 1.0.
        this.panel.activity.globalState.ratio = this.speed;
        this.panel.notifyDataSetChanged();
        this.panel.activity.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
