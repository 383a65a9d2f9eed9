/*
 * Reports any player error with a short toast on the application context. It returns true to mark
 * the error handled, so the player does not go on to call its completion listener.
 */
package app.convert.listener;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoConvertFormat.ConvertVideoFormatActivity;

public class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final ConvertVideoFormatActivity activity;

    public PlayerErrorListener(ConvertVideoFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity.getApplicationContext() , "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
        return true;
    }
}
