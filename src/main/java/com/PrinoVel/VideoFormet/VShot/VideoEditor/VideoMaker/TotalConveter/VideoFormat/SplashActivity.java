/*
 * Launch screen that builds and starts loading the object held in interstitialAd, requests storage
 * access, and reveals a start button after 3.5 seconds. Tapping start sets pendingStart. If access
 * is still missing, the dialog is shown again and onRequestPermissionsResult completes the move
 * once access arrives. Otherwise Act_Slash opens, interstitialAd's e() runs when its a() returns
 * true, and the splash finishes. A local broadcast receiver is registered only between onResume
 * and onPause.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.joiner.ui.PermissionHelper;
import app.joiner.selected.AdLog;
import d.d.b.b.a.e_2;
import d.d.b.b.a.l;
import d.d.b.b.a.p;
import d.d.b.b.a.x.b_2;
import d.d.b.b.a.x.c_2;

import java.util.ArrayList;

public class SplashActivity extends Activity {

    public PermissionHelper permissionHelper;
    public TextView startImage;
    public l interstitialAd;
    /**
     * Records that the user tapped start, so the permission callback knows to continue; it is
     * reset before navigating so that path runs once.
     */
    public Boolean pendingStart = Boolean.FALSE;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // Any exception here is swallowed, which can leave interstitialAd null; the later null
        // checks cover that case.
        try {
            interstitialAd = new l(this);
            interstitialAd.c(getString(R.string.ads_interstial));
            loadInterstitial();
        } catch (Exception e) {
        }
        this.permissionHelper = new PermissionHelper(this);
        // Asked at startup so access may already be granted when the user taps start.
        if (this.permissionHelper.needsStoragePermission()) {
            this.permissionHelper.showPermissionDialog();
        }
        this.startImage = (TextView) findViewById(R.id.img_app_start);
        // The start button stays hidden for 3500 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.startImage.setVisibility(View.VISIBLE);
            }
        }, 3500);
        this.startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashActivity.this.pendingStart = true;
                if (SplashActivity.this.permissionHelper.needsStoragePermission()) {
                    SplashActivity.this.permissionHelper.showPermissionDialog();
                    return;
                }
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, Act_Slash.class));
                l interstitial = SplashActivity.this.interstitialAd;
                // The null check covers a failed construction in onCreate.
                if (interstitial != null && interstitial.a()) {
                    SplashActivity.this.interstitialAd.e();
                }
                SplashActivity.this.finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Navigation happens only when access is now granted and the user had already tapped
        // start; a result that arrives before any tap changes nothing.
        if (!this.permissionHelper.needsStoragePermission() && this.pendingStart.booleanValue()) {
            this.pendingStart = false;
            startActivity(new Intent(this, Act_Slash.class));
            l interstitial = this.interstitialAd;
            if (interstitial != null && interstitial.a()) {
                this.interstitialAd.e();
            }
            finish();
        }
    }

    public final void loadInterstitial() {
        // Called only inside onCreate's try right after construction, so interstitialAd is
        // non-null; loading starts only when a() returns false.
        if (!this.interstitialAd.a()) {
            AdLog.setRequestConfiguration(new p(1, -1, null, new ArrayList(), null));
            AdLog.initialize(this, new c_2() {
                @Override
                public void a(b_2 status) {
                }
            });
            this.interstitialAd.b(new e_2(new e_2.a_2()));
        }
    }

    @Override
    public void onResume() {
        // Registration here pairs with unregistration in onPause, so the receiver is active only
        // while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.updateReceiver, new IntentFilter("ACTION_UPDATE_DATA"));
        super.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.updateReceiver);
        super.onPause();
    }

    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

}
