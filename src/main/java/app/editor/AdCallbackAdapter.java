/*
 * Subclasses r.a_2 around the VideoAnimationPreviewActivity it is built with; its override of a()
 * has an empty body and does not call the superclass.
 */
package app.editor;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAnimationPreviewActivity;

import d.d.b.b.a.r;

public class AdCallbackAdapter extends r.a_2 {
    public final VideoAnimationPreviewActivity activity;

    public AdCallbackAdapter(VideoAnimationPreviewActivity videoAnimationPreviewActivity) {
        this.activity = videoAnimationPreviewActivity;
    }

    @Override
    public void a() {
    }
}
