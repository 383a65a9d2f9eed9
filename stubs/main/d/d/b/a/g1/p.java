// Stand-in for ExoPlayer's ExtractorMediaSource (obfuscated d.d.b.a.g1.p): holds the file's Uri (a) for the player's prepare.
package d.d.b.a.g1;

import android.net.Uri;
import android.os.Handler;

public class p extends l {

    public final Uri a;

    // eventHandler and eventListener: always null
    public p(Uri uri, d.d.b.a.k1.q dataSourceFactory, d.d.b.a.d1.f_2 extractorsFactory, Handler eventHandler,
             Object eventListener) {
        // The factories are ignored here; ExoPlayer's loads and extracts with them.
        this.a = uri;
    }
}
