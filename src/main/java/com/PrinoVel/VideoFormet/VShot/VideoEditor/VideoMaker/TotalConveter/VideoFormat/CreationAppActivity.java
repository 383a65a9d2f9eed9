/*
 * Serves as the app's home screen, with cards to open the video album, share a store link to the
 * app, and show a rating dialog. At creation it asks PermissionHelper whether storage access is
 * still needed. If access is already granted, it has the shared GlobalClass.instance rescan device
 * videos. The same rescan runs again on restart and after a permission result, so the album
 * activity reads a fresh list. Back sends the user to Act_Slash in a new, cleared task and
 * finishes this screen.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAlbumActivity;

import app.video.convert.format.shot.editor.maker.common.RateDialog;
import app.joiner.ui.PermissionHelper;

import java.io.File;

public class CreationAppActivity extends AppCompatActivity {
    /**
     * Created in onCreate and reused by the album click handler, onRestart and
     * onRequestPermissionsResult, which all run after onCreate, so it is non-null there.
     */
    public PermissionHelper permissionHelper;
    public CardView yourVideoCard;
    public CardView shareCard;
    public CardView gamezoneCard;
    public CardView rateCard;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_creationapp);
        this.yourVideoCard = (CardView) findViewById(R.id.Your_Video_Creation);
        this.shareCard = (CardView) findViewById(R.id.Share_this_App);
        this.rateCard = (CardView) findViewById(R.id.Rate_this_App);
        this.gamezoneCard = (CardView) findViewById(R.id.Gamezone_Ads);
        this.permissionHelper = new PermissionHelper(this);
        // When access is still missing, only the dialog is shown and the rescan waits for
        // onRequestPermissionsResult.
        if (this.permissionHelper.needsStoragePermission()) {
            this.permissionHelper.showPermissionDialog();
        } else {
            GlobalClass.instance.loadVideos();
        }
        this.yourVideoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Checked again at click time because the user may have denied the earlier
                    // dialog; the album is then not opened and the dialog reappears.
                    if (CreationAppActivity.this.permissionHelper.needsStoragePermission()) {
                        CreationAppActivity.this.permissionHelper.showPermissionDialog();
                        return;
                    }
                    // Any exception from starting the album is swallowed, so a failed launch
                    // leaves this screen unchanged with no message.
                    CreationAppActivity.this.startActivity(new Intent(CreationAppActivity.this, VideoAlbumActivity.class));
                } catch (Exception ignored) {
                }
            }
        });
        this.shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("text/plain");
                    // The shared text is GlobalClass.shareMessage, a newline, then a store listing
                    // address built from this app's package name.
                    intent.putExtra(Intent.EXTRA_TEXT, GlobalClass.shareMessage + "\n" + "https://play.google.com/store/apps/details?id=" + CreationAppActivity.this.getPackageName());
                    CreationAppActivity.this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(CreationAppActivity.this.getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.rateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any failure while building or showing the rating dialog is ignored.
                    RateDialog.show(CreationAppActivity.this, "Rate Us", "Tell others what you think about this app", "Submit", "Maybe next time", "Thanks for the feedback", CreationAppActivity.this.getResources().getColor(R.color.myred), 4);
                } catch (Exception e) {
                }
            }
        });
        this.gamezoneCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        try {
            // Takes the first of the app's external media folders and broadcasts MEDIA_MOUNTED
            // with a file URI for that path; any failure, such as an empty folder array, is
            // ignored and only logged paths succeed.
            File fileDirsH = new File(getExternalMediaDirs()[0].getAbsolutePath());
            String path = fileDirsH.getAbsolutePath();
            Intent intent = new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + fileDirsH.getAbsolutePath()));
            sendBroadcast(intent);
            Log.d("Your Video", "Path==" + path);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        Context appContext = getApplicationContext();
        // Both memory logs run on every resume, before the superclass call.
        GlobalClass.logMemoryUsage();
        GlobalClass.logHeapStats();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Rescans on return to this screen so videos added elsewhere appear, but only once storage
        // access is granted.
        if (!this.permissionHelper.needsStoragePermission()) {
            GlobalClass.instance.loadVideos();
        }
    }

    @Override
    public void onBackPressed() {
        ExitHelper.onExit();
        Intent intent = new Intent(this, Act_Slash.class);
        // FLAG_ACTIVITY_CLEAR_TASK empties
        // the task so Back cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // The request code and grant array are not read; the decision comes from asking
        // PermissionHelper again, so a denial leaves the old list in place.
        if (!this.permissionHelper.needsStoragePermission()) {
            GlobalClass.instance.loadVideos();
        }
    }

    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    @Override
    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }
}
