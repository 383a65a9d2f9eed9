/*
 * When the slow-motion screen's video plays to its end, pauses the view, clears isPlaying and
 * shows the play button with the play image. With isPlaying false, the next tap on that button, as
 * wired by the prepared listener, restarts playback from the left slice handle.
 */
package app.rating.video;

import android.media.MediaPlayer;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertSlowVideoActivity;

public class SlowPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ConvertSlowVideoActivity activity;

    public SlowPlayerCompletionListener(ConvertSlowVideoActivity convertSlowVideoActivity) {
        this.activity = convertSlowVideoActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.videoView.pause();
        ConvertSlowVideoActivity convertSlowVideoActivity = this.activity;
        convertSlowVideoActivity.isPlaying = false;
        convertSlowVideoActivity.playButton.setBackgroundResource(R.drawable.play);
        this.activity.playButton.setVisibility(View.VISIBLE);
    }
}
