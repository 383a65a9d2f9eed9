// Stand-in for ExoPlayer's DefaultDataSourceFactory (obfuscated d.d.b.a.k1.q); the stand-in player reads no data.
package d.d.b.a.k1;

import android.content.Context;

public class q {

    /**
     * Ignores both arguments.
     */
    public q(Context context, String userAgent) {
    }
}
