/*
 * Lists the videos saved under the app's output folder as a one-column grid and lets the user
 * start a new project from the empty placeholder. onCreate queries MediaStore for video rows whose
 * path contains that folder, newest first, keeps only rows whose file still exists, and passes the
 * list to the adapter. Tapping the placeholder clears the shared edit state in GlobalClass and
 * opens image selection, while back returns to Act_Slash.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.joiner.selected.IntentLauncher;
import app.joiner.selected.SpacingItemDecoration;
import app.joiner.selected.VideoAlbumAdapter;
import app.joiner.ui.ClipInfo;
import app.joiner.ui.FileUtils;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.Act_Slash;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;

public class VideoAlbumActivity extends Activity {
    public VideoAlbumAdapter adapter;
    /**
     * Filled once in onCreate before the adapter is built; the same list object is then given to
     * the adapter.
     */
    public ArrayList<ClipInfo> clips;
    public Context context;
    public ImageButton nextButton;
    public ImageButton backButton;
    public EmptyRecyclerView recyclerView;
    public TextView toolbarTitle;

    /**
     * Resets GlobalClass.isEditMode and the selected song before launching, so image selection
     * starts without leftover state from an earlier edit.
     */
    public class EmptyViewClickListener implements View.OnClickListener {
        public void onClick(View view) {
            GlobalClass.isEditMode = false;
            GlobalClass.instance.selectedSong = null;
            IntentLauncher.launch(view, new Intent(VideoAlbumActivity.this, ImageSelectionActivity.class));
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, Act_Slash.class);
        // Act_Slash becomes the root of a fresh task and earlier activities are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The broadcast runs before super.onCreate; any exception it throws is only printed, so the
     * screen still loads.
     */
    public void onCreate(Bundle bundle) {
        // Ask the media scanner to pick up the app's output folder
        try {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(FileUtils.appDir)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(bundle);
        setContentView(R.layout.joiner_activity_movie_album);
        this.context = this;
        recyclerView = (EmptyRecyclerView) findViewById(R.id.rvVideoAlbum);
        this.clips = new ArrayList();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Only duration, _data, title and datetaken are read back below; the other projected
        // columns go unused.
        String[] projection = new String[]{"_data", "_id", "bucket_display_name", "duration", "title", "datetaken", "_display_name"};
        StringBuilder stringBuilder = new StringBuilder();
        // The LIKE pattern wraps the folder's absolute path in wildcards, so it matches any video
        // path that contains the folder, including files in its subfolders.
        stringBuilder.append("_data like '%");
        stringBuilder.append(FileUtils.appDir.getAbsolutePath());
        stringBuilder.append("%'");
        // Sorting by datetaken DESC puts the newest recordings first, and the adapter receives
        // them in that order.
        Cursor query = getContentResolver().query(uri, projection, stringBuilder.toString(), null, "datetaken DESC");
        // An empty result skips the loop, leaving clips empty.
        if (query.moveToFirst()) {
            // Column indexes are resolved once, before the loop, and reused for every row.
            int durationIndex = query.getColumnIndex("duration");
            int pathIndex = query.getColumnIndex("_data");
            int titleIndex = query.getColumnIndex("title");
            int dateIndex = query.getColumnIndex("datetaken");
            do {
                ClipInfo clipInfo = new ClipInfo();
                clipInfo.duration = query.getLong(durationIndex);
                clipInfo.filePath = query.getString(pathIndex);
                clipInfo.title = query.getString(titleIndex);
                clipInfo.dateTaken = query.getLong(dateIndex);
                // MediaStore can still hold rows for files deleted from disk. Those rows are
                // dropped here, so every listed clip has a file that existed at load time.
                if (new File(clipInfo.filePath).exists()) {
                    this.clips.add(clipInfo);
                }
            } while (query.moveToNext());
        }
        // The cursor is closed once all rows have been copied into ClipInfo objects.
        query.close();
        // A span count of 1 lays the grid out as a single column.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        // The same list_empty view also gets the new-project click listener further down.
        this.recyclerView.setEmptyView(findViewById(R.id.list_empty));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing)));
        this.adapter = new VideoAlbumAdapter(this, this.clips);
        this.recyclerView.setAdapter(this.adapter);
        findViewById(R.id.list_empty).setOnClickListener(new EmptyViewClickListener());
        this.backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        this.nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
        this.toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        this.toolbarTitle.setText(getResources().getString(R.string.videsave));
        // Both toolbar buttons are hidden on this screen; leaving it goes through the system back
        // key.
        this.backButton.setVisibility(View.GONE);
        this.nextButton.setVisibility(View.GONE);
    }

    /**
     * Delegates unchanged to the default view inflation.
     */
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up button is consumed here and does nothing.
        if (menuItem.getItemId() == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * No extra state is saved, because the clip list is queried again in each onCreate.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }
}
