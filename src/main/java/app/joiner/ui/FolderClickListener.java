/*
 * Handles a folder row tap: it stores the folder as the shared current bucket, passes the first
 * entry to the adapter's callback if one is set, then redraws every row so only that row stays
 * checked.
 */
package app.joiner.ui;

import android.view.View;

public class FolderClickListener implements View.OnClickListener {
  public final FolderAdapter adapter;
  public final String folderName;
  public final ImageData data;

  public FolderClickListener(FolderAdapter adapter, String folderName, ImageData data) {
    this.adapter = adapter;
    this.folderName = folderName;
    this.data = data;
  }

  @Override
  public void onClick(View v) {
    adapter.globalState.currentBucketId = folderName;
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.onItemClick(v, data);
    }
    adapter.notifyDataSetChanged();
  }
}
