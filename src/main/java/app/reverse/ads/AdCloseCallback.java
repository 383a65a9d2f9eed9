/*
 * Subclasses r.a_2 with an empty a() override and holds the reverse activity; NativeAdBinder
 * registers one on an ad's media content when a() returns true.
 */
package app.reverse.ads;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_VideoReverseActivity;

import d.d.b.b.a.r;

public class AdCloseCallback extends r.a_2 {
    public final Reverse_VideoReverseActivity activity;

    public AdCloseCallback(Reverse_VideoReverseActivity reverse_videoReverseActivity) {
        this.activity = reverse_videoReverseActivity;
    }

    @Override
    public void a() {
    }
}
