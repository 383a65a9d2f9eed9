/*
 * Sends message 0 to the cut screen's ProgressHandler only if its scheduled flag is clear, setting
 * the flag first so repeated runs queue at most one pending message.
 */
package app.rating.video;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CutVideoActivity;

public class PlaybackTickRunnable implements Runnable{
    public final CutVideoActivity.ProgressHandler handler;
    public final CutVideoActivity activity;

    public PlaybackTickRunnable(CutVideoActivity.ProgressHandler handler, CutVideoActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!handler.scheduled) {
            handler.scheduled = true;
            handler.sendEmptyMessage(0);
        }
    }
}
