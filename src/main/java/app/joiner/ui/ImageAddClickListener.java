/*
 * Adds an entry to GlobalClass.selectedVideos when its grid cell is tapped, refusing when the
 * thumbnail has no drawable or five entries are already selected; on success it raises the entry's
 * count, redraws that cell and informs the callback.
 */
package app.joiner.ui;

import android.view.View;
import android.widget.Toast;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;

public class ImageAddClickListener implements View.OnClickListener {
  public final FolderImageAdapter adapter;
  public final FolderImageAdapter.ImageViewHolder holder;
  public final ImageData data;
  public final int position;

  public ImageAddClickListener(FolderImageAdapter adapter, FolderImageAdapter.ImageViewHolder holder, ImageData data, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.data = data;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (holder.thumbnail.getDrawable() == null) {
      Toast.makeText(adapter.globalState, "Image currpted or not support.", Toast.LENGTH_LONG).show();
      return;
    }
    // The test is for exactly five, so the cap holds only as long as the list grows one entry at a
    // time through this listener.
    if (GlobalClass.selectedVideos.size() == 5) {
      Toast.makeText(adapter.globalState, "Select maximum 5 video for merge or join", Toast.LENGTH_LONG).show();
      return;
    }

    GlobalClass.selectedVideos.add(data);
    data.imageCount++;
    adapter.notifyItemChanged(position);
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.onItemClick(v, data);
    }
  }
}
