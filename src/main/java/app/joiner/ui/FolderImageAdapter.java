/*
 * Binds each entry of the current folder to a Glide thumbnail and a count label, and adds the
 * entry to the selection through ImageAddClickListener when its area is tapped. The adding
 * listener raises the entry's imageCount and refreshes that one row, so the label shows how often
 * the entry was picked.
 */
package app.joiner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Grid of the images in globalState.currentBucketId, read live on every call. After that folder
 * changes, a full refresh is needed so the count and the positions agree.
 */
public class FolderImageAdapter extends RecyclerView.Adapter<FolderImageAdapter.ImageViewHolder> {
  public LayoutInflater inflater;
  public RequestManager imageLoader;
  public ItemClickCallback<Object> itemClickListener;
  public GlobalClass globalState = GlobalClass.instance;

  public FolderImageAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    imageLoader = Glide.with(context);
  }

  @Override
  public int getItemCount() {
    return globalState.getVideosByBucket(globalState.currentBucketId).size();
  }

  @Override
  public void onBindViewHolder(ImageViewHolder holder, int position) {
    ImageData data = globalState.getVideosByBucket(globalState.currentBucketId).get(position);
    holder.countText.setSelected(true);
    // A count of zero shows an empty label instead of "0"; e.g. an entry chosen twice shows "2".
    holder.countText.setText(data.imageCount == 0 ? "" : String.valueOf(data.imageCount));
    imageLoader.load(data.imagePath).into(holder.thumbnail);
    // The position captured here is the one notifyItemChanged later refreshes, so it must still
    // match the row as bound.
    holder.selectArea.setOnClickListener(new ImageAddClickListener(this, holder, data, position));
  }

  @Override
  public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ImageViewHolder(inflater.inflate(R.layout.joiner_items_by_folder, parent, false));
  }

  /**
   * Looks up the thumbnail, count text and tap area by id in the joiner_items_by_folder layout.
   */
  public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView countText;
    public View itemView;
    public View selectArea;

    public ImageViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      thumbnail = (ImageView) itemView.findViewById(R.id.imageView1);
      countText = (TextView) itemView.findViewById(R.id.textView1);
      selectArea = itemView.findViewById(R.id.clickableView);
    }
  }
}
