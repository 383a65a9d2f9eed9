/*
 * Subclasses c_2, holding the reverse activity, with an s(int) override whose body is empty, so a
 * call to it has no effect.
 */
package app.reverse.ads;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_VideoReverseActivity;

import d.d.b.b.a.c_2;

public class AdFailureListener extends c_2 {
    public final Reverse_VideoReverseActivity activity;

    public AdFailureListener(Reverse_VideoReverseActivity reverse_videoReverseActivity) {
        this.activity = reverse_videoReverseActivity;
    }

    @Override
    public void s(int i) {
    }
}
