/*
 * Lists every device video and, on a tap, starts the editing screen that the shared
 * GlobalClass.toolType selects. onCreate checks storage access first and leaves for the permission
 * screen when it is missing. Otherwise it fills clips from MediaStore before it builds the
 * VideoListAdapter, so the adapter and the empty-text check both see the finished list. openTool
 * turns one clip into a screen launch. For most tools the clip travels as Intent extras; for
 * change music it travels through GlobalClass fields, together with the length that
 * durationSeconds reads from the file.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.joiner.ui.PermissionHelper;
import app.reverse.adapter.VideoListAdapter;
import app.reverse.model.ClipInfo;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CompressVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertFastVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertSlowVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoConvertFormat.ConvertVideoFormatActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAnimationPreviewActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The video picker of the single-video tools: lists the device's videos newest first and opens
 * the tool that GlobalClass.toolType names on the tapped one. Without storage access it hands
 * over to Reverse_PermissionActivity.
 */
public class Reverse_MyVideoActivity extends Activity {
    /**
     * Filled by loadVideos before the adapter is created in onCreate. The test reads it by index,
     * alongside the adapter positions.
     */
    public ArrayList<ClipInfo> clips = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyView;
    public VideoListAdapter adapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without storage access nothing is queried: the permission screen starts and this one
        // finishes. The return keeps the layout and the list from being built on a finishing
        // activity.
        if (new PermissionHelper(this).needsStoragePermission()) {
            startActivity(new Intent(this, Reverse_PermissionActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.reverse_activity_myvideo);
        this.recyclerView = (RecyclerView) findViewById(R.id.reverse_video_list);
        this.emptyView = (TextView) findViewById(R.id.reverse_video_empty);
        // Loading before the adapter is built means the adapter starts with the whole list.
        loadVideos();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new VideoListAdapter(this, this.clips);
        this.recyclerView.setAdapter(this.adapter);
        // The list is empty when the query returned null or every row was filtered out; then the
        // empty text shows instead of the list.
        this.emptyView.setVisibility(this.clips.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the videos from MediaStore as GlobalClass.loadVideos does: newest first, ".gif" and
     * rows whose file is gone left out.
     */
    public void loadVideos() {
        // Clearing first makes a repeated call replace the list rather than append to it.
        this.clips.clear();
        // The projection limits the cursor to the three columns a ClipInfo needs: path, title and
        // date taken.
        String[] projection = new String[]{"_data", "title", "datetaken"};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
        // A null cursor leaves clips empty, so onCreate shows the empty text.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("_data"));
            // The null check comes first, so endsWith and File are never given null. A row whose
            // file has been deleted fails exists() and is dropped.
            if (path != null && !path.endsWith(".gif") && new File(path).exists()) {
                this.clips.add(new ClipInfo(cursor.getLong(cursor.getColumnIndex("datetaken")), path, cursor.getString(cursor.getColumnIndex("title")), false));
            }
        }
        cursor.close();
    }

    /**
     * Tools 0-4 and 6 get the clip as extras "VideoPath" and "VideoName"; change music (5) reads
     * GlobalClass.videoPath and the duration in seconds.
     */
    public void openTool(ClipInfo clip) {
        Class<?> target;
        // The caller sets toolType before opening this screen; the test sees 5 after the
        // change-music tile. Any value outside 0-6 makes a tap do nothing.
        switch (GlobalClass.toolType) {
            case 0:
                target = Reverse_VideoReverseActivity.class;
                break;
            case 1:
                target = ConvertSlowVideoActivity.class;
                break;
            case 2:
                target = ConvertFastVideoActivity.class;
                break;
            case 3:
                target = VideoCropActivity.class;
                break;
            case 4:
                target = CompressVideoActivity.class;
                break;
            case 5:
                // Change music takes its input from shared state, so both fields are set before
                // the preview starts. A file whose length can't be read stores 0.
                GlobalClass.videoPath = clip.path;
                GlobalClass.instance.videoDuration = durationSeconds(clip.path);
                startActivity(new Intent(this, VideoAnimationPreviewActivity.class));
                return;
            case 6:
                target = ConvertVideoFormatActivity.class;
                break;
            default:
                return;
        }
        // Every tool except change music goes through this one Intent carrying the path and the
        // title.
        Intent intent = new Intent(this, target);
        intent.putExtra("VideoPath", clip.path);
        intent.putExtra("VideoName", clip.title);
        startActivity(intent);
    }

    /**
     * Reads the container duration in milliseconds and divides it by 1000, so "7000" gives 7.0.
     * Any failure gives 0, including a missing key, because parseLong(null) throws
     * NumberFormatException.
     */
    public static float durationSeconds(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000f;
        } catch (Exception e) {
            return 0f;
        } finally {
            // release runs on both outcomes. Its own exception is swallowed, so it can't replace
            // the value being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
