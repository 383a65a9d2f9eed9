/*
 * Shows GlobalClass.selectedVideos as thumbnails with remove buttons, followed by twenty invisible
 * placeholder rows unless hidePlaceholders is set. Remove taps go through
 * ImageRemoveClickListener, which edits the shared list and refreshes this adapter. In the
 * activity's edit mode, isBelowMinimum hides every remove button once three or fewer entries
 * remain.
 */
package app.joiner.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.ImageSelectionActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder> {
  // Number of empty slots shown after the selected images
  private static final int PLACEHOLDER_COUNT = 20;

  public LayoutInflater inflater;
  public GlobalClass globalState;
  public ItemClickCallback<Object> itemClickListener;
  public RequestManager imageLoader;
  public ImageSelectionActivity activity;
  public boolean hidePlaceholders = false;

  public SelectedImageAdapter(ImageSelectionActivity activity) {
    this.activity = activity;
    this.globalState = GlobalClass.instance;
    this.inflater = LayoutInflater.from(activity);
    this.imageLoader = Glide.with(activity);
  }

  @Override
  public int getItemCount() {
    ArrayList<ImageData> selectedImages = GlobalClass.selectedVideos;
    // E.g. three selections give 23 rows, or 3 when hidePlaceholders is true.
    return hidePlaceholders ? selectedImages.size() : selectedImages.size() + PLACEHOLDER_COUNT;
  }

  @Override
  public int getItemViewType(int position) {
    // Type 0 is a real entry and type 1 a placeholder; with 3 selected, positions 3 to 22 are type
    // 1.
    return hidePlaceholders || position < GlobalClass.selectedVideos.size() ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(SelectedImageViewHolder holder, int position) {
    if (getItemViewType(position) == 1) {
      // Placeholders are INVISIBLE rather than GONE, so they keep their space in the layout.
      holder.itemView.setVisibility(View.INVISIBLE);
    } else {
      holder.itemView.setVisibility(View.VISIBLE);
      ArrayList<ImageData> selectedImages = GlobalClass.selectedVideos;
      // A position past the end of the list yields an empty ImageData, so no index error is
      // thrown.
      ImageData data = selectedImages.size() <= position ? new ImageData() : selectedImages.get(position);
      imageLoader.load(data.imagePath).into(holder.thumbnail);
      // The minimum is checked per row at bind time, so a change in count needs a full refresh
      // before every button is updated.
      if (isBelowMinimum()) {
        holder.removeButton.setVisibility(View.GONE);
      } else {
        holder.removeButton.setVisibility(View.VISIBLE);
      }
      holder.removeButton.setOnClickListener(new ImageRemoveClickListener(this, data, position));
    }
  }

  @Override
  public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.joiner_grid_selected_item, parent, false);
    SelectedImageViewHolder holder = new SelectedImageViewHolder(view);
    if (getItemViewType(viewType) == 1) {
      view.setVisibility(View.INVISIBLE);
    } else {
      view.setVisibility(View.VISIBLE);
    }
    return holder;
  }

  public class SelectedImageViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public ImageView thumbnail;
    public ImageView removeButton;
    public View clickableArea;

    public SelectedImageViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      this.thumbnail = (ImageView) itemView.findViewById(R.id.ivThumb);
      this.removeButton = (ImageView) itemView.findViewById(R.id.ivRemove);
      this.clickableArea = itemView.findViewById(R.id.clickableView);
    }
  }

  public final boolean isBelowMinimum() {
    // True only in edit mode with at most three entries; e.g. with four selected the remove
    // buttons show, and with three they are hidden.
    return GlobalClass.selectedVideos.size() <= 3 && activity.isEditMode;
  }
}
