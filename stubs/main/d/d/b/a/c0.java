// Stand-in for ExoPlayer's ExoPlayerImpl (obfuscated d.d.b.a.c0): playback state, a clock-driven position and the listeners; no decoding.
package d.d.b.a;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class c0 {

    // event listeners (Player.EventListener in BasePlayer.ListenerHolder)
    public final CopyOnWriteArrayList<s.a_2> h = new CopyOnWriteArrayList<>();
    // the internal player; its handler takes the prepare message
    public final Internal f;
    public m0 t;
    // masking window index, period index and position (ms); w is the position at the last anchor
    public int u_2;
    public int v;
    public long w;
    public boolean n;
    // window, period and empty track selector result: passed through to m0, never read
    public final Object a = new Object();
    public final Object i_2 = new Object();
    public final Object b = new Object();
    // prepare pending, pending operation acks
    public boolean p;
    public int o;

    private final w0 owner;
    private boolean playWhenReady;
    private int repeatMode;
    private long durationMs = u.TIME_UNSET;
    private long anchorMs;

    public c0(w0 owner, Looper looper) {
        this.owner = owner;
        f = new Internal(looper);
        d.d.b.a.g1.s.a_2 periodId = new d.d.b.a.g1.s.a_2();
        t = new m0(x0.a, periodId, 0L, u.TIME_UNSET, 1, null, false, d.d.b.a.g1.c0.e, b, periodId, 0L, 0L, 0L);
    }

    // setRepeatMode: a position past the end wraps to the start unless the mode is 0 (off)
    public void r0(int mode) {
        repeatMode = mode;
    }

    // isPlayingAd
    public boolean h0() {
        return false;
    }

    // getContentBufferedPosition: a local file counts as buffered to its end
    public long C0() {
        return durationMs == u.TIME_UNSET ? getCurrentPosition() : durationMs;
    }

    public long getDuration() {
        return durationMs;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return t.e;
    }

    // Advances with SystemClock.uptimeMillis while play-when-ready is set and the state is ready (3).
    public long getCurrentPosition() {
        long position = w;
        if (isPlaying()) {
            position += SystemClock.uptimeMillis() - anchorMs;
        }
        // Reaching the end only clamps or wraps the position: the state stays ready (3) and
        // listeners never hear ended (4), unlike ExoPlayer.
        if (durationMs != u.TIME_UNSET && position >= durationMs) {
            position = repeatMode != 0 && durationMs > 0 ? position % durationMs : durationMs;
        }
        return position;
    }

    public void setPlayWhenReady(boolean newPlayWhenReady) {
        if (playWhenReady == newPlayWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        anchor();
        playWhenReady = newPlayWhenReady;
        for (s.a_2 holder : h) {
            holder.a.f(playWhenReady, t.e);
            if (wasPlaying != isPlaying()) {
                holder.a.K(isPlaying());
            }
        }
    }

    // Clamped to [0, duration]; listeners hear a seek discontinuity (reason 1) at once.
    public void seekTo(long positionMs) {
        // The state never passes through buffering (2) and no seek-processed callback follows,
        // unlike ExoPlayer.
        w = Math.max(0L, durationMs == u.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
        anchorMs = SystemClock.uptimeMillis();
        for (s.a_2 holder : h) {
            holder.a.h(1);
        }
    }

    // updatePlaybackInfo(playbackInfo, positionDiscontinuity, discontinuityReason, timelineChangeReason, seekProcessed)
    public void n(m0 playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason,
                  boolean seekProcessed) {
        notifyListeners(set(playbackInfo), positionDiscontinuity, discontinuityReason, timelineChangeReason);
    }

    private boolean isPlaying() {
        return playWhenReady && t.e == 3;
    }

    private void anchor() {
        w = getCurrentPosition();
        anchorMs = SystemClock.uptimeMillis();
    }

    private m0 set(m0 playbackInfo) {
        anchor();
        m0 previous = t;
        t = playbackInfo;
        return previous;
    }

    private void notifyListeners(m0 previous, boolean positionDiscontinuity, int discontinuityReason,
                                 int timelineChangeReason) {
        boolean wasPlaying = playWhenReady && previous.e == 3;
        for (s.a_2 holder : h) {
            if (previous.a != t.a || timelineChangeReason == 1) {
                holder.a.t(t.a, timelineChangeReason);
            }
            if (positionDiscontinuity) {
                holder.a.h(discontinuityReason);
            }
            if (previous.e != t.e) {
                holder.a.f(playWhenReady, t.e);
            }
            if (wasPlaying != isPlaying()) {
                holder.a.K(isPlaying());
            }
        }
    }

    // The prepare message (what 0, obj = the media source): reads the file's facts, marks the player ready
    // (state 3), tells the video listeners the size, then the event listeners the state.
    private void prepare(d.d.b.a.g1.p source) {
        // The file is read here on the player's looper, and the state jumps from idle straight to
        // ready without ExoPlayer's buffering (2).
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long duration;
        int width;
        int height;
        int rotation;
        try {
            retriever.setDataSource(new File(source.a.getPath()).getAbsolutePath());
            duration = Long.parseLong(valueOf(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = Integer.parseInt(valueOf(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.parseInt(valueOf(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = Integer.parseInt(valueOf(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (RuntimeException e) {
            // as ExoPlayer: the error goes to the listeners and the player falls back to idle (1)
            p = false;
            a0 error = new a0(e);
            for (s.a_2 holder : h) {
                holder.a.p(error);
            }
            notifyListeners(set(new m0(t.a, t.b, t.c, t.d, 1, error, false, t.h, t.i, t.j, t.k, t.l, t.m)), false, 0, 0);
            return;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        p = false;
        if (o > 0) {
            o--;
        }
        durationMs = duration;
        m0 previous = set(new m0(t.a, t.b, 0L, t.d, 3, null, false, t.h, t.i, t.j, duration * 1000L, 0L, 0L));
        // as ExoPlayer on API 21+: the rotation is applied, so the size is the displayed one
        boolean quarterTurn = rotation == 90 || rotation == 270;
        for (d.d.b.a.m1.t listener : owner.f) {
            // The pixel ratio is always 1 here, unlike ExoPlayer, which passes the stream's.
            listener.a(quarterTurn ? height : width, quarterTurn ? width : height, 0, 1f);
        }
        notifyListeners(previous, false, 0, 0);
    }

    private static String valueOf(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        return value == null ? "0" : value;
    }

    // ExoPlayerImplInternal: handles the messages posted to f.h.a on the player's looper
    public final class Internal implements Handler.Callback {
        public final HandlerWrapper h;

        Internal(Looper looper) {
            h = new HandlerWrapper(new Handler(looper, this));
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                prepare((d.d.b.a.g1.p) msg.obj);
            }
            return true;
        }
    }

    // HandlerWrapper: a is the android Handler
    public static final class HandlerWrapper {
        public final Handler a;

        HandlerWrapper(Handler a) {
            this.a = a;
        }
    }
}
