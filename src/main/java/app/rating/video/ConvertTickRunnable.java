/*
 * Sends message 0 to the fast-convert screen's ProgressHandler only when its scheduled flag is
 * clear. It sets the flag first, so later runs do nothing until something clears it again.
 */
package app.rating.video;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertFastVideoActivity;

public class ConvertTickRunnable implements Runnable{
        public final ConvertFastVideoActivity.ProgressHandler ticker;
        public final ConvertFastVideoActivity activity;
        public ConvertTickRunnable(ConvertFastVideoActivity.ProgressHandler playbackHandler,  ConvertFastVideoActivity activity) {
            this.ticker = playbackHandler;
            this.activity = activity;
        }

        @Override
        public void run() {
            if (!ticker.scheduled) {
                ticker.scheduled = true;
                ticker.sendEmptyMessage(0);
            }
        }
    }
