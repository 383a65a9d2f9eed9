package app.editor;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAnimationPreviewActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Overrides nothing, so the base callback behaviour applies. It only keeps the activity reference.
 */
public class PreviewSheetCallback extends BottomSheetBehavior.c_2 {
    public final VideoAnimationPreviewActivity activity;

    public PreviewSheetCallback(VideoAnimationPreviewActivity videoAnimationPreviewActivity) {
        this.activity = videoAnimationPreviewActivity;
    }
}
