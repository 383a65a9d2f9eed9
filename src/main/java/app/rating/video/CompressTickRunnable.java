/*
 * Sends message 0 to the compress screen's PlaybackHandler only when its scheduled flag is clear.
 * It sets the flag first, so later runs do nothing until something clears it again.
 */
package app.rating.video;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CompressVideoActivity;

public class CompressTickRunnable implements Runnable{
        public final CompressVideoActivity.PlaybackHandler ticker;
        public final CompressVideoActivity activity;
        public CompressTickRunnable(CompressVideoActivity.PlaybackHandler playbackHandler,  CompressVideoActivity activity) {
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
