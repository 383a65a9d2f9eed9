/*
 * Error callback for the merge screen: s receives an error code and ignores it, and the stored
 * screen reference is never read.
 */
package app.ads;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoDuets.SidebySide_MergeVideo;

public class MergeErrorListener extends d.d.b.b.a.c_2 {

    public final SidebySide_MergeVideo video;

    public MergeErrorListener(SidebySide_MergeVideo video)
    {
        this.video= video;
    }
    @Override
    public void s(int errorCode) {

    }
}
