/*
 * RecyclerView calls onCreateViewHolder to inflate album_video_item into an AlbumHolder, which
 * looks up its three views once. It then calls onBindViewHolder for each visible position: the
 * clip's title, its duration formatted by FileUtils.formatDuration, and a Glide thumbnail are
 * filled in, and a tap starts VideoPlayActivity with the clip's path. getItemCount reads the list
 * live, so the list and what is shown stay in step only while the caller notifies the adapter
 * after each change.
 */
package app.joiner.selected;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.joiner.ui.ClipInfo;
import app.joiner.ui.FileUtils;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

/**
 * Rows of the saved-videos album, as VideoAlbumActivity fills ClipInfo. A tap plays the file.
 */
public class VideoAlbumAdapter extends RecyclerView.Adapter<VideoAlbumAdapter.AlbumHolder> {
    public final Context context;
    /**
     * The caller's own list, kept without copying; positions index straight into it.
     */
    public final ArrayList<ClipInfo> clips;
    public RequestManager imageLoader;

    public VideoAlbumAdapter(Context context, ArrayList<ClipInfo> clips) {
        this.context = context;
        this.clips = clips;
        // Glide's request manager is tied to this context's lifecycle, so pending thumbnail loads
        // follow that screen.
        this.imageLoader = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return clips.size();
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        // Final so the click listener below captures this row's clip. The listener is set again on
        // every bind, so a recycled holder never plays the file of the row it showed before.
        final ClipInfo clip = clips.get(position);
        holder.title.setText(clip.title);
        holder.duration.setText(FileUtils.formatDuration(clip.duration));
        // Glide is given the file path and draws a frame of the video into the ImageView; the path
        // is the one the tap passes on.
        imageLoader.load(clip.filePath).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                // VideoPlayActivity receives the path under Intent.EXTRA_TEXT.
                intent.putExtra(Intent.EXTRA_TEXT, clip.filePath);
                IntentLauncher.launch(view, intent);
            }
        });
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout params come from the
        // RecyclerView and RecyclerView attaches the row itself.
        return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.album_video_item, parent, false));
    }

    public static class AlbumHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;
        public TextView duration;

        /**
         * findViewById runs once per holder, and every later bind reuses these references.
         */
        public AlbumHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.album_item_thumb);
            title = (TextView) itemView.findViewById(R.id.album_item_title);
            duration = (TextView) itemView.findViewById(R.id.album_item_duration);
        }
    }
}
