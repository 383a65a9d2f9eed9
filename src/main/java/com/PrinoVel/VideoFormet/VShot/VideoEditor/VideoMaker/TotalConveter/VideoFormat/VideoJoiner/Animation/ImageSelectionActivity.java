/*
 * Builds three lists: folders, the videos of one folder in a grid, and the selection strip. It
 * loads the device's videos if storage permission is held, or else asks for it, and then sets up
 * the adapters. All selection state lives in static fields of GlobalClass (selectedVideos,
 * videosByBucket), which the arrange screen shares. So every change, and every return to this
 * screen, ends in refreshLists. When permission arrives later, the videos are loaded and the
 * adapters are rebuilt.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;

import app.joiner.ui.FolderAdapter;
import app.joiner.ui.FolderImageAdapter;
import app.joiner.ui.PermissionHelper;
import app.joiner.ui.SelectedImageAdapter;
import app.joiner.ui.SelectionChangeCallback;

import java.util.HashMap;

/**
 * Join picker: the folders of the device's videos, the videos of the chosen folder (a tap adds one
 * to GlobalClass.selectedVideos, at most 5), the selection in a sliding strip (with removal), and
 * Next, which opens the arrange screen once at least two videos are selected.
 */
public class ImageSelectionActivity extends Activity {

    /**
     * Copied once in onCreate from GlobalClass.isEditMode.
     */
    public boolean isEditMode;
    public GlobalClass globalState;
    public RecyclerView folderList;
    public RecyclerView videoList;
    public RecyclerView selectedList;
    public FolderAdapter folderAdapter;
    public FolderImageAdapter videoAdapter;
    public SelectedImageAdapter selectedAdapter;
    public ImageButton backButton;
    public ImageButton nextButton;
    public TextView titleView;
    public TextView countView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joiner_activity_image_selection);
        globalState = GlobalClass.instance;
        isEditMode = GlobalClass.isEditMode;
        folderList = (RecyclerView) findViewById(R.id.rvFolders);
        videoList = (RecyclerView) findViewById(R.id.rvVideos);
        selectedList = (RecyclerView) findViewById(R.id.rvSelected);
        countView = (TextView) findViewById(R.id.tvSelectedCount);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.select_videos_title);
        backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        backButton.setOnClickListener(new BackClickListener());
        nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
        nextButton.setOnClickListener(new NextClickListener());
        folderList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        videoList.setLayoutManager(new GridLayoutManager(this, 2));
        selectedList.setLayoutManager(new GridLayoutManager(this, 5));
        // Without permission the dialog is shown, and the lists are still set up below from
        // whatever videosByBucket holds.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            globalState.loadVideos();
        } else {
            new PermissionHelper(this).showPermissionDialog();
        }
        setupLists();
    }

    /**
     * The folder adapter chooses the first folder; the other lists follow it.
     */
    public final void setupLists() {
        // Created here so the map exists even when no videos have been loaded.
        if (GlobalClass.videosByBucket == null) {
            GlobalClass.videosByBucket = new HashMap<>();
        }
        // One callback, built with this activity, receives clicks from all three adapters.
        SelectionChangeCallback callback = new SelectionChangeCallback(this);
        folderAdapter = new FolderAdapter(this);
        folderAdapter.itemClickListener = callback;
        videoAdapter = new FolderImageAdapter(this);
        videoAdapter.itemClickListener = callback;
        selectedAdapter = new SelectedImageAdapter(this);
        selectedAdapter.itemClickListener = callback;
        folderList.setAdapter(folderAdapter);
        videoList.setAdapter(videoAdapter);
        selectedList.setAdapter(selectedAdapter);
        // Shows the current selection straight away, including one kept from an earlier visit.
        refreshLists();
    }

    public void refreshLists() {
        // Only the video grid, the strip and the count are refreshed; the folder list is left as
        // is.
        videoAdapter.notifyDataSetChanged();
        selectedAdapter.notifyDataSetChanged();
        countView.setText(getString(R.string.selected_count, GlobalClass.selectedVideos.size()));
        if (!GlobalClass.selectedVideos.isEmpty()) {
            // Scrolls to the last entry so the newest selection is in view.
            selectedList.scrollToPosition(GlobalClass.selectedVideos.size() - 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The arrange screen may have removed or reordered videos.
        if (videoAdapter != null) {
            refreshLists();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is checked again rather than read from grantResults, so any result that
        // leaves it granted reloads the videos and rebuilds the adapters.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            globalState.loadVideos();
            setupLists();
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Leaves the selection in GlobalClass unchanged.
            finish();
        }
    }

    public class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // With fewer than two videos a toast is shown and the screen stays.
            if (GlobalClass.selectedVideos.size() < 2) {
                Toast.makeText(ImageSelectionActivity.this, R.string.select_two_videos, Toast.LENGTH_SHORT).show();
                return;
            }
            // No extras are passed; the arrange screen works on GlobalClass.selectedVideos.
            startActivity(new Intent(ImageSelectionActivity.this, ImageEditActivity.class));
        }
    }
}
