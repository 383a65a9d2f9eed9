/*
 * RecyclerView inflates reverse_video_item into a VideoHolder, which looks up its two views once.
 * Each bind sets the clip's title, has Glide draw a frame from clip.path, and attaches a fresh
 * VideoClickListener. Taps therefore go back to Reverse_MyVideoActivity.openTool instead of
 * starting a screen here. The list is the caller's and is read live by getItemCount.
 */
package app.reverse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reverse.model.ClipInfo;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_MyVideoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

/**
 * The picker's rows: a frame of each video and its title; a tap hands the clip to the activity.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {
    public final Reverse_MyVideoActivity activity;
    /**
     * Not copied, so the activity's later edits show up after it notifies the adapter.
     */
    public final ArrayList<ClipInfo> clips;
    public RequestManager imageLoader;

    public VideoListAdapter(Reverse_MyVideoActivity activity, ArrayList<ClipInfo> clips) {
        this.activity = activity;
        this.clips = clips;
        // Glide is tied to the activity's lifecycle, so thumbnail requests follow that screen.
        this.imageLoader = Glide.with(activity);
    }

    @Override
    public int getItemCount() {
        return clips.size();
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        ClipInfo clip = clips.get(position);
        holder.title.setText(clip.title);
        imageLoader.load(clip.path).into(holder.thumbnail);
        // Replaced on every bind, because holders are recycled across positions.
        holder.itemView.setOnClickListener(new VideoClickListener(activity, clip));
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the activity's inflater and attachToRoot false; RecyclerView adds the row
        // itself.
        return new VideoHolder(LayoutInflater.from(activity).inflate(R.layout.reverse_video_item, parent, false));
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;

        public VideoHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.reverse_item_thumb);
            title = (TextView) itemView.findViewById(R.id.reverse_item_title);
        }
    }
}
