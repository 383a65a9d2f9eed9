/*
 * Fixes the app's storage folders under external storage, creates the temp folders once when the
 * class loads, and offers recursive deletion, media rescans and a duration formatter.
 * rescanTempFiles and rescanMergeFiles delete each entry of their folder through deleteRecursively
 * and then hand the same path to a MediaScanClient, which connects, scans and disconnects on its
 * own. deletedBytes is a running total that every deletion adds to and that the shown code never
 * resets.
 */
package app.joiner.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileUtils {
  public static File externalRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
  public static File appDir = new File(externalRoot, "Vshot_Video_Editor");
  public static File mergeDir = new File(appDir, "/Video_Merge");
  public static String listFileName = "videolist.txt";
  public static File listFile = new File(appDir, listFileName);
  public static final File tempDir = new File(appDir, ".temp");
  public static final File tempVideoDir = new File(tempDir, ".temp_vid");
  public static final File tempAudioDir = new File(appDir, ".temp_audio");
  public static long deletedBytes = 0;

  static {
    new File(appDir, ".tempZIP");
    new File(appDir, ".frame.png");
    File destination1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    String extStorage = System.getenv("EXTERNAL_STORAGE");
    String secStorage = System.getenv("SECONDARY_STORAGE");
    // Runs once when the class is first used, so the two temp folders exist before any caller
    // needs them; mkdirs also creates any missing parent folders.
    if (!tempDir.exists()) tempDir.mkdirs();
    if (!tempVideoDir.exists()) tempVideoDir.mkdirs();
  }


  /**
   * Deletes the file or directory indicated by <code>file</code>. If it is a
   * folder, its entire content including itself is deleted. The total number of
   * bytes deleted is registered in the field <code>deletedBytes</code> .
   *
   * @param file The file or folder to delete.
   * @return <code>true</code>if the file/folder was removed completely,
   * <code>false</code> otherwise
   */
  public static boolean deleteRecursively(File file) {
    boolean success = false;
    if (file == null) return false;
    if (file.exists()) {
      File[] files;
      if (file.isDirectory()) {
        // Children are deleted first because File.delete only removes a directory once it is
        // empty; a child that fails to delete leaves the directory in place and success false.
        if ((files = file.listFiles()) != null && files.length > 0)
          for (File child : files) {
            deleteRecursively(child);
          }
        deletedBytes += file.length();
        success = file.delete();
      } else {
        deletedBytes += file.length();
        success = file.delete();
      }
    }
    return success;
  }

  public static void rescanTempFiles(final Context context) {
    if (tempDir.exists()) {
      File[] files = tempDir.listFiles();
      for (File file : files) {
        FileUtils.deleteRecursively(file);
        // The client opens its own scanner connection and scans the path of the entry just
        // deleted; the local variable is not used after this.
        FileUtils.MediaScanClient client = new MediaScanClient(context, file);
      }
    }
  }

  public static void rescanMergeFiles(final Context context) {
    if (mergeDir.exists()) {
      File[] files = mergeDir.listFiles();
      for (File file : files) {
        FileUtils.deleteRecursively(file);
        FileUtils.MediaScanClient client = new MediaScanClient(context, file);
      }
    }
  }

  @SuppressLint("DefaultLocale")
  public static String formatDuration(final long duration) {
    if (duration < 1000) {
      return String.format("%02d:%02d", 0, 0);
    }
    final long second = (duration / 1000) % 60;
    final long minute = (duration / (1000 * 60)) % 60;
    final long hour = duration / (1000 * 60 * 60);
    if (hour == 0) {
      return String.format("%02d:%02d", minute, second);
    }
    return String.format("%02d:%02d:%02d", hour, minute, second);
  }

  /**
   * Each instance drives exactly one scan: the constructor connects, onMediaScannerConnected scans
   * the stored path, and onScanCompleted disconnects.
   */
  public static final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection connection;
    public String path;

    public MediaScanClient(final Context context, final File file) {
      path = file.getAbsolutePath();
      connection = new MediaScannerConnection(context, this);
      connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
      connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(final String s, final Uri u) {
      connection.disconnect();
    }
  }
}
