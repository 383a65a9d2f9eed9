/*
 * Holds the activity and the clip of one row. A tap calls openTool with that clip and ignores the
 * clicked view. VideoListAdapter makes a new instance at every bind, so a recycled row never keeps
 * an earlier clip.
 */
package app.reverse.adapter;

import android.view.View;

import app.reverse.model.ClipInfo;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_MyVideoActivity;

/**
 * Opens the selected tool on the tapped clip.
 */
public class VideoClickListener implements View.OnClickListener {
    public final Reverse_MyVideoActivity activity;
    public final ClipInfo clip;

    public VideoClickListener(Reverse_MyVideoActivity activity, ClipInfo clip) {
        this.activity = activity;
        this.clip = clip;
    }

    @Override
    public void onClick(View view) {
        activity.openTool(clip);
    }
}
