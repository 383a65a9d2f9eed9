/*
 * Checks the app's start path on Robolectric's paused main looper. The splash shows a storage
 * dialog, reveals its start button after a delay advanced with idleFor, and opens the home screen
 * only once both permissions are reported granted. Home must show its ten tool labels and a share
 * intent, and on back it goes through the exit screen. GlobalClass.loadVideos must group sample
 * videos by folder with the newest folder first. The install-referrer receiver must store only the
 * first referrer and send ACTION_UPDATE_DATA, which the splash listens for while resumed.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.Install.PackageStatusReceiver;

import host.Host;
import host.Samples;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** Issue 2: the start from the splash to the home screen, the home screen, the media index and the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    /**
     * Passed both to grantPermissions and to onRequestPermissionsResult, in the order that matches
     * the results array.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void splashAsksForStorageThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView start = splash.findViewById(R.id.img_app_start);
        // At 3.4 s the start button is still hidden and by 3.5 s it shows, so the delay falls
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertFalse(start.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(start.isShown());

        ShadowDialog.getLatestDialog().dismiss();
        // With the dialog dismissed and nothing granted, tapping start opens nothing and brings
        // the dialog back.
        start.performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(app).grantPermissions(STORAGE);
        Host.install();
        // Request code 1 with both results granted is the path that opens home and finishes the
        // splash.
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Act_Slash.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsTheToolsSharesAndLeavesThroughTheExitScreen() {
        shadowOf(app).grantPermissions(STORAGE);
        Host.install();
        Act_Slash home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        // Every tool label must be on screen and have non-blank text.
        int[] labels = {R.id.text_timmer, R.id.text_convter, R.id.text_merger, R.id.text_side, R.id.text_slow,
                R.id.text_fast, R.id.text_compress, R.id.text_revese, R.id.text_repacle, R.id.text_work};
        for (int id : labels) {
            TextView label = home.findViewById(id);
            assertTrue(label.isShown());
            assertFalse(label.getText().toString().trim().isEmpty());
        }

        home.findViewById(R.id.ivBtnshare).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(app.getString(R.string.app_name)));
        // The shared text holds the app name and ends with details?id= and this package's name.
        assertTrue(text.endsWith("details?id=" + app.getPackageName()));

        // Back leaves through Main_backads and finishes home at once.
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(Main_backads.class.getName(), exit.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // Each exit choice gets its own Main_backads built from the same intent, because each tap
        // finishes the screen.
        Main_backads back = Robolectric.buildActivity(Main_backads.class, exit).setup().get();
        back.findViewById(R.id.righaroimview).performClick();
        assertEquals(Act_Slash.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
        Main_backads cancel = Robolectric.buildActivity(Main_backads.class, exit).setup().get();
        // Cancel finishes the exit screen without starting anything.
        cancel.findViewById(R.id.cancads).performClick();
        assertTrue(cancel.isFinishing());
        assertNull(shadowOf(cancel).getNextStartedActivity());
    }

    @Test
    public void loadVideosGroupsTheVideosByFolder() throws Exception {
        File camera = Samples.cameraDir();
        // Movies is created two levels above the camera folder, so it forms a second folder
        // bucket.
        File movies = new File(camera.getParentFile().getParentFile(), "Movies");
        movies.mkdirs();
        Samples.video(camera, "a.mp4", 160, 120, 1, false);
        Samples.video(camera, "b.mp4", 160, 120, 1, false);
        File newest = Samples.video(movies, "c.mp4", 160, 120, 1, false);
        // Setting c.mp4 a minute ahead makes it the newest video, which decides the order checked
        // below.
        newest.setLastModified(System.currentTimeMillis() + 60000);
        Host.install();

        GlobalClass.instance.loadVideos();
        assertEquals(2, GlobalClass.instance.bucketIds.size());
        // The bucket holding the newest video comes first and becomes currentBucketId.
        String moviesBucket = GlobalClass.instance.bucketIds.get(0);
        assertEquals(moviesBucket, GlobalClass.instance.currentBucketId);
        assertEquals(1, GlobalClass.videosByBucket.get(moviesBucket).size());
        assertEquals(newest.getAbsolutePath(), GlobalClass.instance.getVideosByBucket(moviesBucket).get(0).imagePath);
        assertEquals("Movies", GlobalClass.videosByBucket.get(moviesBucket).get(0).folderName);
        // The camera bucket holds a.mp4 and b.mp4.
        assertEquals(2, GlobalClass.instance.getVideosByBucket(GlobalClass.instance.bucketIds.get(1)).size());
        // An unknown bucket id gives an empty list, not null.
        assertTrue(GlobalClass.instance.getVideosByBucket("unknown").isEmpty());
    }

    @Test
    public void installReferrerIsStoredOnceAndReachesTheSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        final ArrayList<Intent> delivered = new ArrayList<>();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
        // The splash registers updateReceiver with the LocalBroadcastManager during setup.
        BroadcastReceiver splashReceiver = controller.get().updateReceiver;
        assertTrue(registeredReceivers(manager).containsKey(splashReceiver));
        // A second receiver on the same action sees the delivery.
        BroadcastReceiver probe = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                delivered.add(intent);
            }
        };
        manager.registerReceiver(probe, new IntentFilter("ACTION_UPDATE_DATA"));

        PackageStatusReceiver receiver = new PackageStatusReceiver();
        // A wrong action with a referrer, then the right action without one: neither stores
        // anything.
        receiver.onReceive(app, new Intent("other.ACTION").putExtra("referrer", "x"));
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER"));
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(app);
        assertFalse(prefs.contains("REFERRER_DATE"));

        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=first"));
        // The first referrer stores a date greater than 0; the second changes neither the data nor
        // the date.
        long date = prefs.getLong("REFERRER_DATE", 0);
        assertTrue(date > 0);
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=second"));
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        assertEquals(date, prefs.getLong("REFERRER_DATE", 0));

        // LocalBroadcastManager posts deliveries to the main looper, so they arrive only when it
        // is idled: two for the four calls.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, delivered.size());
        assertEquals("ACTION_UPDATE_DATA", delivered.get(0).getAction());

        // Pausing the splash unregisters its receiver, so it must drop out of the manager's map.
        controller.pause();
        manager.unregisterReceiver(probe);
        assertFalse(registeredReceivers(manager).containsKey(splashReceiver));
    }

    /** The manager's receivers, which it keeps to itself. */
    private static Map<?, ?> registeredReceivers(LocalBroadcastManager manager) {
        try {
            // Reads the private mReceivers map by reflection; its keys are the registered
            // receivers, and any reflection error becomes a test failure.
            Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
            receivers.setAccessible(true);
            return (Map<?, ?>) receivers.get(manager);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
