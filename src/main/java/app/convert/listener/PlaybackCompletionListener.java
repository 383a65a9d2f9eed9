package app.convert.listener;

import android.media.MediaPlayer;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoConvertFormat.ConvertVideoFormatActivity;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ConvertVideoFormatActivity activity;

    public PlaybackCompletionListener(ConvertVideoFormatActivity activity) {
        this.activity = activity;
    }

    /**
     * At end of playback the player returns to its stopped state. isPlaying is false whenever
     * the play button is visible, as the click handler expects.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        activity.videoView.pause();
        activity.isPlaying = false;
        activity.playButton.setBackgroundResource(R.drawable.play);
        activity.playButton.setVisibility(View.VISIBLE);

    }
}
