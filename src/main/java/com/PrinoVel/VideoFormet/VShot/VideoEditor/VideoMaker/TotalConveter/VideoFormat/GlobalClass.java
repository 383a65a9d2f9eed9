/*
 * Holds app-wide state as an Application subclass: static fields, plus the instance reference set
 * in onCreate, let activities reach shared data. onCreate records the context and loads the device
 * video list right away when storage access is granted or the platform is below M. It also stores
 * the first-launch time once and installs MultiDex. loadVideos queries MediaStore newest first and
 * groups rows by bucket id into videosByBucket and bucketIds, which getVideosByBucket then reads.
 * Helpers log memory figures and report network state.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import app.joiner.ui.ImageData;
import app.joiner.ui.MediaItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GlobalClass extends MultiDexApplication {
    /**
     * Set in onCreate; isNetworkConnected reads it, so that check only works after the application
     * has been created.
     */
    public static Context appContext = null;
    public static int counter = 0;
    public static String shareMessage = "Download this Application to Convert Your Videos.";
    public static boolean isFirstRun;

    public static GlobalClass instance;
    public static ArrayList<String> folderNames = new ArrayList<>();
    public static String mediaFolderPath;
    public static int videoWidth = 480;
    public static int videoHeight = 854;

    /**
     * Rebuilt from scratch on each loadVideos and null until the first load, so loadVideos must
     * run before getVideosByBucket is called.
     */
    public static HashMap<String, ArrayList<ImageData>> videosByBucket;
    /**
     * Set to the bucket id of the newest row by date taken, even when that row is a gif that is
     * later skipped.
     */
    public String currentBucketId = "";

    /**
     * Main_backads.decrypt turns encryptedBaseUrl into the prefix of the page address it loads.
     */
    public static String encryptedPrimary = "oeUYZpNczXl4tsOuK/PV/6YzdZ+XtBxGXrEZjKOaAuzPambJefxKAcPfSQ4Goz+v";
    public static String encryptedBaseUrl = "oeUYZpNczXl4tsOuK/PV/6YzdZ+XtBxGXrEZjKOaAuzPambJefxKAcPfSQ4Goz+v";
    public MediaItem selectedSong;

    public ArrayList<String> pathList = new ArrayList<>();
    public ArrayList<String> bucketIds;
    public static ArrayList<ImageData> selectedVideos = new ArrayList<>();
    public boolean isLoading;
    public float videoDuration;
    public boolean isEnabled = false;
    public int firstChangedPosition = Integer.MAX_VALUE;
    public float factor = 8.0f;
    public float ratio = 2.0f;

    public static String folderName = "newvideosta";
    public static int toolType;
    public static boolean isEditMode;
    public static String videoPath;
    public static String outputPath;
    public static boolean previewClosed;
    public static boolean listChanged;
    public boolean songSelected;
    public boolean playbackPaused;
    public boolean isArranging;

    /**
     * Returns true only when the mobile or Wi-Fi network reports CONNECTED and an active network
     * also reports connected. Any exception, such as a null NetworkInfo on a device without a
     * mobile network, yields false.
     */
    public static boolean isNetworkConnected(Context applicationContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean flag = false;
        try {
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
                    || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    flag = true;
                }
            }
        } catch (Exception e) {
        }
        return flag;
    }

    public static void logMemoryUsage() {
        // Estimates free memory in MiB as max Java heap minus used Java heap (total minus free)
        // minus native allocation; e.g. max 256, total 64, free 16 and native 40 give 256 − 48 −
        // 40 = 168.
        Log.e("TAG", "free memory own method = " + ((Double.valueOf(Runtime.getRuntime().maxMemory()).doubleValue() - (Double.valueOf(Runtime.getRuntime().totalMemory()).doubleValue() - Double.valueOf(Runtime.getRuntime().freeMemory()).doubleValue())) - Double.valueOf(Debug.getNativeHeapAllocatedSize()).doubleValue()) / 1048576.0d);
    }

    public static void logHeapStats() {
        // Native heap byte counts are divided by 1048576 to give MiB, printed with exactly two
        // decimals.
        double allocated = Double.valueOf((double) Debug.getNativeHeapAllocatedSize()) / Double.valueOf(1048576.0d).doubleValue();
        double available = Double.valueOf((double) Debug.getNativeHeapSize()) / 1048576.0d;
        double free = Double.valueOf((double) Debug.getNativeHeapFreeSize()) / 1048576.0d;
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        Log.d("tag", "debug. =================================");
        Log.d("tag", "debug.heap native: allocated " + df.format(Double.valueOf(allocated)) + "MB of " + df.format(Double.valueOf(available)) + "MB (" + df.format(Double.valueOf(free)) + "MB free)");
        // Java heap values are divided by 1048576 as longs before formatting, so they are
        // truncated whole MiB; e.g. 67,000,000 bytes prints as "63.00".
        Log.d("tag", "debug.memory: allocated: " + df.format(Double.valueOf((double) (Runtime.getRuntime().totalMemory() / 1048576))) + "MB of " + df.format(Double.valueOf((double) (Runtime.getRuntime().maxMemory() / 1048576))) + "MB (" + df.format(Double.valueOf((double) (Runtime.getRuntime().freeMemory() / 1048576))) + "MB free)");
    }

    /**
     * Only the first date is kept; later calls leave an existing REFERRER_DATE unchanged.
     */
    public static void saveReferrerDate(Context context, long date) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (!prefs.contains("REFERRER_DATE")) {
            prefs.edit().putLong("REFERRER_DATE", date).apply();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;
        PreferenceManager.getDefaultSharedPreferences(this);

        // Below API M, permissions are granted at install, so the videos load immediately.
        boolean shouldAskPermissions = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED);

        if (!shouldAskPermissions)
            loadVideos();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Written once with the epoch milliseconds of the first launch; later launches find the
        // key and skip.
        if (!prefs.contains("FIRST_LAUNCH")) {
            // first launched
            prefs.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }

        MultiDex.install(this);
    }

    public void loadVideos() {
        String[] projection = new String[]{MediaColumns.DATA, BaseColumns._ID, MediaColumns.BUCKET_DISPLAY_NAME, MediaColumns.BUCKET_ID, MediaColumns.DATE_TAKEN};
        videosByBucket = new HashMap<>();
        bucketIds = new ArrayList<>();

        // Sorted by DATE_TAKEN descending, so each bucket's list is newest first and bucketIds
        // follows the order in which buckets first appear.
        Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        // An empty result skips the loop, leaving the map and id list empty, and still closes the
        // cursor.
        if (c.moveToFirst()) {

            int folderColumn = c.getColumnIndex(MediaColumns.BUCKET_DISPLAY_NAME);
            int bucketIdColumn = c.getColumnIndex(MediaColumns.BUCKET_ID);
            currentBucketId = c.getString(bucketIdColumn);
            do {
                ImageData data = new ImageData();
                String path = c.getString(c.getColumnIndex(MediaColumns.DATA));
                data.imagePath = path;

                String folderName = "";
                // Paths ending in ".gif", compared case-sensitively, are dropped from every
                // bucket.
                if (!path.endsWith(".gif")) {

                    folderName = c.getString(folderColumn);
                    String bucketId = c.getString(bucketIdColumn);
                    // The linear contains check keeps each bucket id listed once.
                    if (!bucketIds.contains(bucketId))
                        bucketIds.add(bucketId);

                    ArrayList<ImageData> videos = videosByBucket.get(bucketId);

                    if (videos == null)
                        videos = new ArrayList<>();
                    data.folderName = folderName;
                    videos.add(data);
                    // The put is needed when the list was just created; for an existing list it
                    // stores the same reference again.
                    videosByBucket.put(bucketId, videos);
                }

            } while (c.moveToNext());
        }
        c.close();
    }

    /**
     * An unknown id gets a new empty list not stored in the map; for a known id, the stored list
     * itself is returned, so changes to it alter the map.
     */
    public ArrayList<ImageData> getVideosByBucket(String bucketId) {
        ArrayList<ImageData> imageList = videosByBucket.get(bucketId);
        if (imageList == null)
            imageList = new ArrayList<>();
        return imageList;
    }

    /**
     * An index at or past the end is ignored; otherwise the removed item's imageCount is
     * decremented.
     */
    public void removeSelected(int position) {
        if (position < selectedVideos.size()) {
            selectedVideos.remove(position).imageCount--;
        }
    }

}
