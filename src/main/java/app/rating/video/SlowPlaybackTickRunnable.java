/*
 * Asks the slow-motion screen's playback handler for one update by sending it message 0. A true
 * pending flag turns a run into a no-op, so repeated runs queue at most one such message until
 * something resets the flag.
 */
package app.rating.video;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertSlowVideoActivity;

public class SlowPlaybackTickRunnable implements Runnable {
    public final ConvertSlowVideoActivity.PlaybackHandler handler;
    public final ConvertSlowVideoActivity activity;

    public SlowPlaybackTickRunnable(ConvertSlowVideoActivity.PlaybackHandler playbackHandler, ConvertSlowVideoActivity convertSlowVideoActivity) {
        this.handler = playbackHandler;
        this.activity = convertSlowVideoActivity;
    }

    @Override
    public void run() {
        ConvertSlowVideoActivity.PlaybackHandler playbackHandler = this.handler;
        if (!playbackHandler.pending) {
            playbackHandler.pending = true;
            playbackHandler.sendEmptyMessage(0);
        }
    }
}
