/*
 * Shows a short toast for any playback error on the slow-motion screen, whatever the what and
 * extra codes are.
 */
package app.rating.video;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertSlowVideoActivity;

public class SlowPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final ConvertSlowVideoActivity activity;

    public SlowPlayerErrorListener(ConvertSlowVideoActivity convertSlowVideoActivity) {
        this.activity = convertSlowVideoActivity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        Toast.makeText(this.activity.getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
        // Returning true tells MediaPlayer the error was handled, which stops it from calling the
        // completion listener afterwards.
        return true;
    }
}
