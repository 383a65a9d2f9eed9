// Stand-in for ExoPlayer's BaseMediaSource (obfuscated d.d.b.a.g1.l): a source that loads nothing sends no events.
package d.d.b.a.g1;

import android.os.Handler;

public abstract class l implements s {

    // addEventListener
    public void i(Handler handler, d.d.b.a.z0.a_2 eventListener) {
    }

    /**
     * Ignores the listener, unlike ExoPlayer's, which removes it.
     */
    @Override
    public void g(d.d.b.a.z0.a_2 eventListener) {
    }
}
