// Stands in for the phone's MediaMetadataRetriever where Robolectric's shadow has no answer: any media file set as data source is registered on the spot, and scaled frames (ThumbnailUtils) are answered.
package host;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Optional: list it in @Config(shadows = HostRetrieverShadow.class) or robolectric.properties "shadows=host.HostRetrieverShadow". */
@Implements(MediaMetadataRetriever.class)
public class HostRetrieverShadow extends ShadowMediaMetadataRetriever {
    @Override
    public void setDataSource(DataSource dataSource) {
        if (!MediaFacts.shadowMap("metadata").containsKey(dataSource))
            MediaFacts.register(MediaFacts.resolve(MediaFacts.sourceOf(dataSource)));
        super.setDataSource(dataSource);
    }

    @Implementation
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight, MediaMetadataRetriever.BitmapParams params) {
        // The params argument is ignored here, whereas Android applies the BitmapParams' preferred
        // config to the bitmap it returns.
        return getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight);
    }
}
