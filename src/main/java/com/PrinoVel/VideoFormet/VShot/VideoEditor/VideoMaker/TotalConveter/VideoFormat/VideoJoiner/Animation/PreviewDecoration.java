package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Declares no members, so it stays abstract. The only use in view is SpeedPanel's constructor type, which receives null.
 */
public abstract class PreviewDecoration extends ItemTouchHelper.Callback {

}
