/*
 * Asks the reverse screen's PlaybackHandler for one tick by sending it empty message 0. The
 * handler's public scheduled flag keeps extra runs from queuing more messages until that flag is
 * cleared again. The activity reference is stored but run never uses it.
 */
package app.reverse.ads;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_VideoReverseActivity;

public class ReverseTickRunnable implements Runnable {
    public final Reverse_VideoReverseActivity.PlaybackHandler handler;
    public final Reverse_VideoReverseActivity activity;

    public ReverseTickRunnable(Reverse_VideoReverseActivity.PlaybackHandler handler, Reverse_VideoReverseActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is set before sending, so repeated or re-entrant runs send message 0 only once.
        if (!handler.scheduled) {
            handler.scheduled = true;
            handler.sendEmptyMessage(0);
        }
    }
}
