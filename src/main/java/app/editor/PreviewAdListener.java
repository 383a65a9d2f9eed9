/*
 * Implements d.d.b.b.a.x.c_2 around one VideoAnimationPreviewActivity; its a() override receives a
 * b_2 value and does nothing with it.
 */
package app.editor;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAnimationPreviewActivity;

public class PreviewAdListener implements d.d.b.b.a.x.c_2 {
    public final VideoAnimationPreviewActivity activity;

    public PreviewAdListener(VideoAnimationPreviewActivity videoAnimationPreviewActivity) {
        this.activity = videoAnimationPreviewActivity;
    }

    @Override
    public void a(d.d.b.b.a.x.b_2 result) {
    }
}
