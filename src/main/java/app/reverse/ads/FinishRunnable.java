package app.reverse.ads;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_VideoReverseActivity;

public class FinishRunnable implements Runnable {
    public final Reverse_VideoReverseActivity.DelayHandler handler;
    public final Reverse_VideoReverseActivity activity;

    public FinishRunnable(Reverse_VideoReverseActivity.DelayHandler delayHandler, Reverse_VideoReverseActivity reverse_videoReverseActivity) {
        this.handler = delayHandler;
        this.activity = reverse_videoReverseActivity;
    }

    @Override
    public void run() {
        Reverse_VideoReverseActivity.DelayHandler delayHandler = this.handler;
        // The flag is set before sending, so repeated or re-entrant runs send message 0 only once.
        if (!delayHandler.started) {
            delayHandler.started = true;
            delayHandler.sendEmptyMessage(0);
        }
    }
}
