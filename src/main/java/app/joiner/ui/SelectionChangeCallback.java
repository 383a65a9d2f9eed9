/*
 * Ignores both the tapped view and its data: every click only calls refreshLists on the activity
 * it was built with, so a single instance can serve all three lists.
 */
package app.joiner.ui;

import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.ImageSelectionActivity;

/**
 * Hooked to the picker's three lists: after a folder tap, an add or a removal, the lists and the
 * count are redrawn.
 */
public class SelectionChangeCallback implements ItemClickCallback<Object> {
  public final ImageSelectionActivity activity;

  public SelectionChangeCallback(ImageSelectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, Object data) {
    activity.refreshLists();
  }
}
