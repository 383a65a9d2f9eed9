// Stand-in for ExoPlayer's DefaultRenderersFactory (obfuscated d.d.b.a.z); the stand-in player has no renderers.
package d.d.b.a;

import android.content.Context;

public class z {

    public z(Context context) {
    }
}
