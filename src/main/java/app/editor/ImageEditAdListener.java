/*
 * Ad callback for the image editor whose a() override is empty; the activity passed to the
 * constructor is stored but never used.
 */
package app.editor;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.ImageEditActivity;

import d.d.b.b.a.r;

public class ImageEditAdListener extends r.a_2 {

    public final ImageEditActivity activity;

    public ImageEditAdListener(ImageEditActivity activity)
    {
        this.activity  =activity;
    }

    @Override
    public void a() {

    }
}
