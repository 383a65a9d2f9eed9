/*
 * Reports any media player error on the compress screen with a short toast. Returning true tells
 * MediaPlayer the error was handled, so the completion listener is not called for it.
 */
package app.rating.video;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CompressVideoActivity;

public  class CompressErrorListener implements MediaPlayer.OnErrorListener {
        public final CompressVideoActivity activity;
        public CompressErrorListener(CompressVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(activity.getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
                return true;
        }
    }
