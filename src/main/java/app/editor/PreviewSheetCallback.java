/*
 * Receives state and slide events from whichever BottomSheetBehavior it is registered with.
 */
package app.editor;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAnimationPreviewActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import android.view.View;

/**
 * Its callbacks are empty. It only keeps the activity reference.
 */
public class PreviewSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final VideoAnimationPreviewActivity activity;

    public PreviewSheetCallback(VideoAnimationPreviewActivity videoAnimationPreviewActivity) {
        this.activity = videoAnimationPreviewActivity;
    }

    /**
     * newState is one of BottomSheetBehavior's STATE_ constants, such as STATE_HIDDEN.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    /**
     * slideOffset runs from -1 when hidden through 0 when collapsed to 1 when expanded.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
