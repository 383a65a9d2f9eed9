/*
 * When the cut preview reaches the end of the video, pauses the activity's video view, clears its
 * playing flag and shows the play button with the play image. With playing false, the next
 * play-button tap starts again from the left slice handle.
 */
package app.rating.video;

import android.media.MediaPlayer;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CutVideoActivity;

public class CutPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final CutVideoActivity activity;

    public CutPlayerCompletionListener(CutVideoActivity cutVideoActivity) {
        this.activity = cutVideoActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.videoView.pause();
        CutVideoActivity cutVideoActivity = this.activity;
        cutVideoActivity.playing = false;
        cutVideoActivity.playButton.setBackgroundResource(R.drawable.play);
        this.activity.playButton.setVisibility(View.VISIBLE);
    }
}
