// Stands in for the phone's external storage under Robolectric: one folder for the whole run (as /sdcard is one folder
// for the app's lifetime, which FileUtils' static paths rely on); each test starts with its files removed (folders stay,
// as the app made them at its start).
package host;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@Implements(Environment.class)
public class HostEnvironment extends ShadowEnvironment {
    private static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "sdcard-" + ProcessHandle.current().pid());
    private static Object currentTest;

    @Implementation
    protected static File getExternalStorageDirectory() {
        // Unlike Android, which returns the device's shared-storage path and leaves its contents
        // alone, this returns a temp folder and deletes its files on the first call in each new
        // test, keeping subfolders.
        Object test = RuntimeEnvironment.getTempDirectory();
        if (test != currentTest) {
            currentTest = test;
            deleteFiles(ROOT);
            ROOT.mkdirs();
        }
        return ROOT;
    }

    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        File dir = new File(getExternalStorageDirectory(), type);
        // Android does not create this folder, so callers there must make it themselves; this stub
        // always creates it first.
        dir.mkdirs();
        return dir;
    }

    private static void deleteFiles(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteFiles(child);
                } else {
                    child.delete();
                }
            }
        }
    }
}
