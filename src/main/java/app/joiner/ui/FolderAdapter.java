/*
 * Lists the folder keys of GlobalClass.videosByBucket, sorted without regard to case, and binds
 * each row to the first entry of that folder for its label and Glide thumbnail. The constructor
 * also makes the first sorted name the current folder. A row click goes through
 * FolderClickListener, which moves currentBucketId and redraws, so the checkbox follows the shared
 * state rather than any state kept in the row.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

/**
 * One row per key of GlobalClass.videosByBucket. Each row shows the first image of that folder and
 * a checkbox for the selected folder.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
  public LayoutInflater inflater;
  public GlobalClass globalState = GlobalClass.instance;
  public RequestManager imageLoader;
  public ItemClickCallback<Object> itemClickListener;
  public ArrayList<String> folderNames;

  public FolderAdapter(Context context) {
    Set<String> set = GlobalClass.videosByBucket.keySet();
    folderNames = new ArrayList<String>(set);
    // An empty map makes get(0) throw; the exception is caught and printed, and the steps after
    // it, including creating the inflater, are skipped.
    try {
      imageLoader = Glide.with(context);
      // Sort the folder names in a case-insensitive manner
      Collections.sort(folderNames, new CaseInsensitiveComparator());
      // Select the first folder by default
      globalState.currentBucketId = folderNames.get(0);
      inflater = LayoutInflater.from(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public int getItemCount() {
    return folderNames.size();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {

    String folderName = folderNames.get(position);
    // Each folder is expected to hold at least one entry, whose folder name and image stand for
    // the whole row.
    ImageData data = globalState.getVideosByBucket(folderName).get(0);

    holder.textView1.setSelected(true);
    holder.textView1.setText(data.folderName);

    imageLoader.load(data.imagePath).into(holder.imageView1);

    // Only the row equal to globalState.currentBucketId is checked.
    holder.cbSelect.setChecked(folderName.equals(globalState.currentBucketId));

    // A new listener is bound on every bind, capturing this row's folder name and first entry.
    holder.clickableView.setOnClickListener(new FolderClickListener(this, folderName, data));
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(inflater.inflate(R.layout.joiner_video_items, parent, false));
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public View clickableView;
    public ImageView imageView1;
    public android.widget.CheckBox cbSelect;
    public TextView textView1;

    public ViewHolder(View v) {
      super(v);
      this.rootView = v;
      cbSelect = (android.widget.CheckBox) v.findViewById(R.id.cbSelect);
      imageView1 = (ImageView) v.findViewById(R.id.imageView1);
      textView1 = (TextView) v.findViewById(R.id.textView1);
      clickableView = v.findViewById(R.id.clickableView);
    }
  }

  /**
   * Raw Comparator that casts both sides to String; e.g. "apple", "Banana", "cat" stay in that
   * order, where plain compareTo would put "Banana" first.
   */
  public class CaseInsensitiveComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
      return ((String) o1).compareToIgnoreCase((String) o2);
    }
  }
}
