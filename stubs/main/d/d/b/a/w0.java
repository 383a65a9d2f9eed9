// Stand-in for ExoPlayer's SimpleExoPlayer (obfuscated d.d.b.a.w0): no renderers; playback state lives in c0.
package d.d.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import java.util.concurrent.CopyOnWriteArraySet;

public class w0 {

    public final c0 c;
    // video listeners: told the size when the prepare message has read the file
    public final CopyOnWriteArraySet<d.d.b.a.m1.t> f = new CopyOnWriteArraySet<>();
    // the media source, analytics collector, event handler and audio focus manager
    public d.d.b.a.g1.s A;
    public final d.d.b.a.z0.a_2 l;
    public final Handler d_4;
    public final r m = new r();
    // the view handed to setVideoTextureView: kept, but nothing is decoded, so it stays blank
    // (as every VideoView does under Robolectric)
    public TextureView textureView;

    // drmSessionManager: always null
    public w0(Context context, z renderersFactory, d.d.b.a.i1.c_2 trackSelector, x loadControl,
              Object drmSessionManager, d.d.b.a.k1.o bandwidthMeter, d.d.b.a.z0.a_2 analyticsCollector,
              d.d.b.a.l1.e_2 clock, Looper looper) {
        // Only the collector and looper are used, unlike ExoPlayer.
        l = analyticsCollector;
        d_4 = new Handler(looper);
        c = new c0(this, looper);
    }

    public void setVideoTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    // verifyApplicationThread: nothing to check, everything runs on the player's looper
    public void k() {
    }

    public boolean m0() {
        return c.getPlayWhenReady();
    }

    // setPlayWhenReady: audio focus is always granted
    public void f0(boolean playWhenReady) {
        k();
        j(playWhenReady, playWhenReady ? 1 : -1);
    }

    // updatePlayWhenReady: command -1 means do not play
    public void j(boolean playWhenReady, int playerCommand) {
        c.setPlayWhenReady(playWhenReady && playerCommand != -1);
    }

    // seekTo(windowIndex, positionMs): one window
    public void k0(int windowIndex, long positionMs) {
        k();
        // Ignores the window index and skips ExoPlayer's analytics seek notice.
        c.seekTo(positionMs);
    }

    // getCurrentWindowIndex
    public int D0() {
        return 0;
    }

    // getPlaybackState: 1 idle, 2 buffering, 3 ready, 4 ended
    public int d0() {
        return c.getPlaybackState();
    }

    public long getCurrentPosition() {
        return c.getCurrentPosition();
    }

    public long getDuration() {
        return c.getDuration();
    }

    // release: playback stops and no listener hears from the player again
    public void release() {
        // Unlike ExoPlayer's, the surface, source and audio focus are not released.
        c.setPlayWhenReady(false);
        c.h.clear();
        f.clear();
    }
}
