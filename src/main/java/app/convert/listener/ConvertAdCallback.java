/*
 * Holds the conversion activity as a callback subclass whose single overridden method is empty, so
 * the callback changes no state.
 */
package app.convert.listener;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoConvertFormat.ConvertVideoFormatActivity;

import d.d.b.b.a.r;

public class ConvertAdCallback extends r.a_2 {

    public final ConvertVideoFormatActivity activity;

    public ConvertAdCallback(ConvertVideoFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
