/*
 * Shows an allow button wired to a PermissionClickListener built with this activity. The answer
 * comes back through onRequestPermissionsResult, which reopens the video list once write access is
 * held. A denial, or any other request code, leaves this screen open so the button can be tapped
 * again.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import app.reverse.ads.PermissionClickListener;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;

/**
 * Asks for storage access (request code 1000) and goes back to the video list once it is granted.
 */
public class Reverse_PermissionActivity extends Activity {
    /**
     * Both storage permissions together, read and write.
     */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public Button allowButton;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reverse_activity_permission);
        this.allowButton = (Button) findViewById(R.id.reverse_allow_permission);
        this.allowButton.setOnClickListener(new PermissionClickListener(this));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only write access is checked here. Starting a fresh Reverse_MyVideoActivity lets its
        // onCreate repeat its permission check, which now passes, and build the list.
        if (requestCode == 1000 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, Reverse_MyVideoActivity.class));
            finish();
        }
    }
}
