/*
 * Home screen that shows a card per video tool and launches the matching activity when a card is
 * tapped. Every tool card first checks storage permission through permissionHelper and, if it is
 * missing, shows the dialog and stops without touching any state. Otherwise the card clears the
 * static GlobalClass selection state (selectedVideos, isEditMode, selectedSong), sets
 * GlobalClass.toolType for the tools that share Reverse_MyVideoActivity, and starts the next
 * screen. GlobalClass.instance.loadVideos runs only while permission is held: at creation, after a
 * permission result and on restart.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.joiner.ui.PermissionHelper;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoDuets.SidebySide_MergeVideo;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.ImageSelectionActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_MyVideoActivity;

import java.io.File;

public class StartAppActivity extends AppCompatActivity {
    /**
     * Created in onCreate; the click listeners, onRequestPermissionsResult and onRestart all
     * dereference it, so they rely on onCreate having run first.
     */
    public PermissionHelper permissionHelper;
    public CardView Change_Video_Music;
    public CardView Compress_Your_Video;
    public CardView Cut_Trim_Video;
    public CardView Reverse_Video_fast;
    public CardView Slow_Motion_Video, Fast_Speed_Video;
    public CardView Video_Converter_Format;
    public CardView Video_Joining;
    public CardView Video_SidebySide;
    public CardView My_Video_Creation;

    /**
     * The empty body means back does nothing here, and the activity is not finished by it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_startapp_video);
        // The returned preferences object is discarded.
        getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        Cut_Trim_Video = (CardView) findViewById(R.id.Cut_Trim_Video);
        Video_Joining = (CardView) findViewById(R.id.Video_Joining);
        Reverse_Video_fast = (CardView) findViewById(R.id.Reverse_Video_fast);
        Slow_Motion_Video = (CardView) findViewById(R.id.Slow_Motion_Video);
        Fast_Speed_Video = (CardView) findViewById(R.id.Fast_Speed_Video);
        Compress_Your_Video = (CardView) findViewById(R.id.Compress_Your_Video);
        Change_Video_Music = (CardView) findViewById(R.id.Change_Video_Music);
        Video_Converter_Format = (CardView) findViewById(R.id.Video_Converter_Format);
        Video_SidebySide = (CardView) findViewById(R.id.Video_SidebySide);
        My_Video_Creation = (CardView) findViewById(R.id.My_Video_Creation);

        GlobalClass globalClass = GlobalClass.instance;
        permissionHelper = new PermissionHelper(this);
        // Without permission, videos are not loaded here; loading waits for
        // onRequestPermissionsResult or onRestart.
        if (permissionHelper.needsStoragePermission()) {
            permissionHelper.showPermissionDialog();
        } else {
            GlobalClass.instance.loadVideos();
        }

        // Only these four lock icons are hidden; their cards stay tappable either way.
        findViewById(R.id.img_Video_Joining_lock).setVisibility(View.GONE);
        findViewById(R.id.img_cut_trim_video_lock).setVisibility(View.GONE);
        findViewById(R.id.img_video_convert_format_lock).setVisibility(View.GONE);
        findViewById(R.id.img_video_sidebyside_lock).setVisibility(View.GONE);

        // This card sets no toolType, so ImageSelectionActivity sees whatever value an earlier
        // card left in GlobalClass.toolType.
        Video_Joining.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (permissionHelper.needsStoragePermission()) {
                    permissionHelper.showPermissionDialog();
                    return;
                }
                // Clearing the shared selection means the next screen starts with no videos, no
                // song and edit mode off.
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                startActivity(new Intent(StartAppActivity.this, ImageSelectionActivity.class));
            }
        });
        Reverse_Video_fast.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (permissionHelper.needsStoragePermission()) {
                    permissionHelper.showPermissionDialog();
                    return;
                }
                // toolType picks the tool Reverse_MyVideoActivity serves: this card sets 0,
                // Slow_Motion_Video 1, Fast_Speed_Video 2, Cut_Trim_Video 3, Compress_Your_Video
                // 4, Change_Video_Music 5 and Video_Converter_Format 6.
                GlobalClass.toolType = 0;
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                startActivity(new Intent(StartAppActivity.this, Reverse_MyVideoActivity.class));
            }
        });
        Slow_Motion_Video.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (permissionHelper.needsStoragePermission()) {
                    permissionHelper.showPermissionDialog();
                    return;
                }
                GlobalClass.toolType = 1;
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                startActivity(new Intent(StartAppActivity.this, Reverse_MyVideoActivity.class));
            }
        });
        Fast_Speed_Video.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (permissionHelper.needsStoragePermission()) {
                    permissionHelper.showPermissionDialog();
                    return;
                }
                GlobalClass.toolType = 2;
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                startActivity(new Intent(StartAppActivity.this, Reverse_MyVideoActivity.class));
            }
        });
        Cut_Trim_Video.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any exception, including one from startActivity, is swallowed, so a failed tap
                // simply does nothing visible.
                try {
                    if (permissionHelper.needsStoragePermission()) {
                        permissionHelper.showPermissionDialog();
                        return;
                    }
                    GlobalClass.toolType = 3;
                    GlobalClass.selectedVideos.clear();
                    GlobalClass.isEditMode = false;
                    GlobalClass.instance.selectedSong = null;
                    startActivity(new Intent(StartAppActivity.this, Reverse_MyVideoActivity.class));
                } catch (Exception e) {
                }
            }
        });
        Compress_Your_Video.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (permissionHelper.needsStoragePermission()) {
                    permissionHelper.showPermissionDialog();
                    return;
                }
                GlobalClass.toolType = 4;
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                startActivity(new Intent(StartAppActivity.this, Reverse_MyVideoActivity.class));
            }
        });
        Change_Video_Music.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (permissionHelper.needsStoragePermission()) {
                    permissionHelper.showPermissionDialog();
                    return;
                }
                GlobalClass.toolType = 5;
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                startActivity(new Intent(StartAppActivity.this, Reverse_MyVideoActivity.class));
            }

        });
        Video_Converter_Format.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (permissionHelper.needsStoragePermission()) {
                    permissionHelper.showPermissionDialog();
                    return;
                }
                GlobalClass.toolType = 6;
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                startActivity(new Intent(StartAppActivity.this, Reverse_MyVideoActivity.class));
            }

        });
        // Like Video_Joining, this leaves toolType unchanged and goes to SidebySide_MergeVideo
        // instead.
        Video_SidebySide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (permissionHelper.needsStoragePermission()) {
                    permissionHelper.showPermissionDialog();
                    return;
                }
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                startActivity(new Intent(StartAppActivity.this, SidebySide_MergeVideo.class));
            }
        });

        // No permission check and no state reset here, so the shared GlobalClass selection is left
        // as the last tool set it.
        My_Video_Creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(StartAppActivity.this, CreationAppActivity.class));
                } catch (Exception e) {
                }
            }
        });
        // Ask the media scanner to pick up the app's media directory
        try {
            // An empty media-dir array or an unusable first entry throws, and the catch lets
            // onCreate finish normally.
            File file = new File(getExternalMediaDirs()[0].getAbsolutePath());
            // With null MIME types and a null callback, the scanner works out the type itself and
            // nothing is told when the scan ends.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
            Log.d("Your Video", "Path==" + file.getAbsolutePath());
        } catch (Exception ignored) {
        }
    }

    /**
     * Both onCreateView overrides only delegate to the superclass.
     */
    @Override
    public View onCreateView(View rootView, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(rootView, str, context, attributeSet);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (!permissionHelper.needsStoragePermission()) {
            GlobalClass.instance.loadVideos();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads videos each time the activity returns from being stopped, as long as permission
        // is held.
        if (!permissionHelper.needsStoragePermission()) {
            GlobalClass.instance.loadVideos();
        }

    }

    @Override
    public void onResume() {
        // The returned context is not used.
        getApplicationContext();
        // Memory and heap statistics are logged on every resume, before the superclass runs.
        GlobalClass.logMemoryUsage();
        GlobalClass.logHeapStats();
        super.onResume();
    }

    @Override
    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }
}
