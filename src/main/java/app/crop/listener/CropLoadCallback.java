/*
 * Passed to AdLog.initialize by the crop save listener; its single method ignores the status it
 * receives, so nothing changes when it is called.
 */
package app.crop.listener;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;

public class CropLoadCallback implements d.d.b.b.a.x.c_2 {

    public final VideoCropActivity activity;

    public CropLoadCallback(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.d.b.b.a.x.b_2 status) {

    }
}
