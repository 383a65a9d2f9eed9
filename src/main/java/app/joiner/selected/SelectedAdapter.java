/*
 * Shows the selected videos as numbered thumbnails with a remove control, loading each image
 * through Glide from its imagePath. Binding creates a SelectClickListener per row that captures
 * the row's position and item; that listener changes the shared selection and calls
 * notifyDataSetChanged, so every row and listener is rebuilt after each removal.
 */
package app.joiner.selected;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.joiner.ui.ImageData;
import app.joiner.ui.ItemClickCallback;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

/**
 * Adapter over the static GlobalClass.selectedVideos list. The row count and row contents are read
 * from that shared list on every call.
 */
public class SelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional; SelectClickListener skips it when null.
     */
    public ItemClickCallback<Object> itemClickListener;
    public GlobalClass global = GlobalClass.instance;
    public LayoutInflater inflater;
    public RequestManager requestManager;

    public SelectedAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.requestManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        if (this.global == null) {
            // A null global fails with NullPointerException, although the count itself comes from
            // the static list.
            throw null;
        }
        return GlobalClass.selectedVideos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.root.setVisibility(View.VISIBLE);
        if (this.global == null) {
            throw null;
        }
        ArrayList<ImageData> selectedImages = GlobalClass.selectedVideos;
        ImageData imageData;
        // An index past the end, possible if the list shrank before rebinding, binds an empty
        // ImageData instead of throwing.
        if (selectedImages.size() <= i) {
            imageData = new ImageData();
        } else {
            imageData = selectedImages.get(i);
        }
        this.requestManager.load(imageData.imagePath).into(itemHolder.thumbnail);
        // With two or fewer items the remove control is hidden: going from 3 items to 2 rebinds
        // every row with the button gone.
        if (getItemCount() <= 2) {
            itemHolder.removeButton.setVisibility(View.GONE);
        } else {
            itemHolder.removeButton.setVisibility(View.VISIBLE);
        }
        // Numbers are one-based, so index 0 shows "1".
        itemHolder.numberText.setText(String.valueOf(i + 1));
        itemHolder.removeButton.setOnClickListener(new SelectClickListener(this, i, imageData));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View inflate = this.inflater.inflate(R.layout.joiner_grid_selected_item, viewGroup, false);
        ItemHolder holder = new ItemHolder(inflate);
        inflate.setVisibility(View.VISIBLE);
        return holder;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView numberText;
        public ImageView thumbnail;
        public ImageView removeButton;

        public ItemHolder(View view) {
            super(view);
            this.root = view;
            this.numberText = (TextView) view.findViewById(R.id.textNumber);
            // Hidden at creation; binding sets its text but never changes this visibility.
            this.numberText.setVisibility(View.INVISIBLE);
            this.thumbnail = (ImageView) view.findViewById(R.id.ivThumb);
            this.removeButton = (ImageView) view.findViewById(R.id.ivRemove);
        }
    }
}
