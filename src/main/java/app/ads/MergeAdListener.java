/*
 * Callback for the merge screen whose a() override does nothing; the screen reference it stores is
 * never read.
 */
package app.ads;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoDuets.SidebySide_MergeVideo;

import d.d.b.b.a.r;

public class MergeAdListener extends r.a_2 {

    public final SidebySide_MergeVideo video;

    public MergeAdListener(SidebySide_MergeVideo video)
    {this.video = video;
    }
    @Override
    public void a() {

    }
}
