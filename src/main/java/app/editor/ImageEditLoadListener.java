/*
 * Listener for the image editor that receives an event in a(b_2) and discards it; the activity
 * given to the constructor is stored but unused.
 */
package app.editor;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.ImageEditActivity;

import d.d.b.b.a.x.b_2;
import d.d.b.b.a.x.c_2;

public class ImageEditLoadListener implements c_2 {
    public final ImageEditActivity activity;
    public ImageEditLoadListener(ImageEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(b_2 adEvent) {

    }
}
