/*
 * Holds the crop activity as a callback subclass whose one overridden method is empty, so it
 * reacts to nothing.
 */
package app.crop.listener;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;

import d.d.b.b.a.r;

public class CropAdCallback extends r.a_2 {

    public final VideoCropActivity activity;

    public CropAdCallback(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
