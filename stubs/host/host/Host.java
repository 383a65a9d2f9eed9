// Stands in for the phone's system media services under Robolectric: one call per test (the shadows reset between tests).
package host;

import android.provider.MediaStore;

import org.robolectric.Robolectric;

public final class Host {
    private Host() {
    }

    /** Registers the MediaStore provider (authority "media") and the media facts of every file now on external storage. */
    public static MediaStoreProvider install() {
        MediaFacts.install();
        MediaFacts.registerAll();
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }
}
