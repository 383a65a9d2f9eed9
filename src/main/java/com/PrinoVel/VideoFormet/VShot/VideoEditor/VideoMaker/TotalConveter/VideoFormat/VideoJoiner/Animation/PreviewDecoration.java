package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation;

import c.u.e.n;

/**
 * Declares no members. The only use in view is SpeedPanel's constructor type, which receives null.
 */
public class PreviewDecoration extends n.d_2 {

}
