/*
 * Builds a media player and keeps the crop screen's slice seek bar in step with playback. The
 * constructor registers this controller as a player listener. State, timeline and playback-state
 * callbacks call updateProgress. That method moves the seek bar's play marker, stops playback once
 * it passes the right handle, and reschedules itself with a ProgressTicker on the handler.
 * seekListener must be a VideoCropActivity, because both methods that use it cast it; when it is
 * null the bar is skipped, but ticks are still scheduled.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.view.VideoSliceSeekBarH;

import d.d.b.a.c0;
import d.d.b.a.i1.c_2;
import d.d.b.a.i1.h_2;
import d.d.b.a.j1.o;
import d.d.b.a.l1.a0;
import d.d.b.a.l1.e_2;
import d.d.b.a.m0;
import d.d.b.a.m1.t;
import d.d.b.a.n0;
import d.d.b.a.p0;
import d.d.b.a.q0;
import d.d.b.a.s;
import d.d.b.a.u;
import d.d.b.a.w0;
import d.d.b.a.x;
import d.d.b.a.x0;
import d.d.b.a.z;

public class PlayerController implements q0.a_2, o.a_2, t {

    public Handler handler;
    public w0 player;
    public Runnable tickTask;

    public SeekListener seekListener;

    public interface SeekListener {
    }

    public PlayerController(Context context) {
        d.d.b.a.i1.a_2.d_2 mediaSourceFactory;
        d.d.b.a.k1.o mBandwidthMeter = new d.d.b.a.k1.o(null, new SparseArray<Long>(), 2000, e_2.a,
                false);
        mediaSourceFactory = new d.d.b.a.i1.a_2.d_2(mBandwidthMeter);
        c_2 mTrackSelector = new c_2(mediaSourceFactory);
        x mLoadControl = new x();
        z mRenderersFactory = new z(context);

        Looper eventLooper = a0.u();
        d.d.b.a.k1.o mBandwidthMeter2 = d.d.b.a.k1.o.i(context);
        player = new w0(context, mRenderersFactory, mTrackSelector,
                mLoadControl, null, mBandwidthMeter2, new d.d.b.a.z0.a_2(e_2.a), e_2.a, eventLooper);
        player.k();
        player.c.r0(1);
        player.k();
        player.c.h.addIfAbsent(new s.a_2(this));
        // new Handler() binds to the looper of the constructing thread, so the controller must be
        // built on a thread with a looper, such as the main thread; every tick runs there.
        handler = new Handler();
    }

    @Override
    public void E(boolean isLoading) {

    }
    @Override
    public void f(boolean playWhenReady, int playbackState) {
        updateProgress();
    }

    @Override
    public void i(o source, long position) {

    }

    @Override
    public void B(d.d.b.a.g1.c0 trackGroups, h_2 trackSelections) {

    }

    @Override
    public void n(x0 timeline, Object manifest, int reason) {
        updateProgress();
    }

    @Override
    public void h(int playbackState) {
        updateProgress();
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void g(boolean shuffleModeEnabled) {

    }

    @Override
    public void K(boolean playing) {
        p0.a(this, playing);
    }

    @Override
    public void o(int position) {

    }

    @Override
    public void e(int repeatMode) {
        p0.d(this, repeatMode);
    }

    @Override
    public void p(d.d.b.a.a0 error) {

    }

    @Override
    public void t(x0 timeline, int reason) {
        p0.j(this, timeline, reason);
    }

    @Override
    public void G(n0 params) {

    }

    @Override
    public void F(int width, int height) {
        d.d.b.a.m1.s.a(this, width, height);
    }

    @Override
    public void d(o source, long position) {
        // Both seek handlers pass the position to k0 together with player.D0(), the same call
        // seekTo makes, and then refresh the progress at once instead of waiting for the next
        // tick.
        player.k0(
                player.D0(),
                position
        );
        updateProgress();
    }

    @Override
    public void j(o source, long position, boolean eventTime) {
        player.k0(
                player.D0(),
                position
        );
        updateProgress();
    }

    public boolean isPlaying() {
        return player.m0();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.f0(playWhenReady);
        // Turning playback off removes the pending tick; turning it on schedules nothing here and
        // leaves rescheduling to the next updateProgress call.
        if (!playWhenReady && tickTask != null) {
            handler.removeCallbacks(tickTask);
        }
    }

    public void seekTo(long position) {
        player.k0(
                player.D0(),
                position
        );
    }

    public final void updateProgress() {
        if (seekListener != null) {
            long position = player.getCurrentPosition();
            if (player.getDuration() != -9223372036854775807L) {
                player.getDuration();
            }
            player.k();
            c0 iPlayer = player.c;
            if (iPlayer.h0()) {
                m0 playbackInfo = iPlayer.t;
                if (playbackInfo.j.equals(playbackInfo.b)) {
                    u.b(iPlayer.t.k);
                } else {
                    iPlayer.getDuration();
                }
            } else {
                iPlayer.C0();
            }

            VideoCropActivity videoCropActivity = (VideoCropActivity) seekListener;

            VideoSliceSeekBarH seekBarView = videoCropActivity.seekBar;

            seekBarView.playing = true;
            // The play marker is redrawn from the player's current position, converted into the
            // bar's own coordinates.
            seekBarView.playPosition = seekBarView.progressToPosition(position);
            seekBarView.invalidate();
            // Playback past the right handle calls togglePlay. This is checked once per tick,
            // so the overshoot can be up to one tick's delay.
            if (videoCropActivity.player.isPlaying() && position >= videoCropActivity.seekBar.getRightProgress()) {
                videoCropActivity.togglePlay();
                // After togglePlay stops playback, the handles are unblocked and the playing flag
                // is cleared, so the marker is drawn as stopped.
                videoCropActivity.seekBar.setSliceBlocked(false);

                seekBarView.playing = false;
                seekBarView.invalidate();
            }
        }

        long position = player.getCurrentPosition();
        int playbackState =
                player.d0();
        // Cancel any pending updates and schedule a new one unless idle or ended.
        if (playbackState != 1 && playbackState != 4) {
            boolean playWhenReady = player.m0();
            long delayMs = 1000;
            if (playWhenReady && playbackState == 3) {
                // Aligns the next tick to the next whole second of media time, skipping a boundary
                // that is under 200 ms away. For example, position 3450 gives 550 ms, position
                // 3900 gives 100 ms plus 1000, so 1100 ms. When not playing and ready, the delay
                // stays 1000 ms.
                long mediaTimeDelayMs = 1000 - (position % 1000);
                if (mediaTimeDelayMs < 200) {
                    mediaTimeDelayMs += 1000;
                }
                delayMs = mediaTimeDelayMs;
            }
            // The pending ticker is removed before a new one is posted, so repeated callbacks
            // leave only one tick queued.
            if (tickTask != null) {
                handler.removeCallbacks(tickTask);
            }
            tickTask = new ProgressTicker(this);
            handler.postDelayed(tickTask, delayMs);
        }
    }

    /**
     * Ignores the size arguments and resets the seek bar to the full duration, with the left
     * handle at 0, the right handle at the end and no minimum gap. Any handle positions the user
     * had set are lost each time this fires.
     */
    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (seekListener != null) {
            long duration = player.getDuration();
            long position = player.getCurrentPosition();
            VideoCropActivity videoCropActivity = (VideoCropActivity) seekListener;

            videoCropActivity.seekBar.setSeekBarChangeListener(videoCropActivity);

            VideoSliceSeekBarH seekBarView = videoCropActivity.seekBar;
            long mDuration = duration;

            seekBarView.setMaxValue(mDuration);
            seekBarView.setLeftProgress(0);
            seekBarView.setRightProgress(mDuration);
            seekBarView.setProgressMinDiff(0);
        }
    }
}
