/*
 * Resets the compress screen when its video reaches the end. It pauses the video view, clears the
 * activity's isPlaying flag, and shows the play button again with the play drawable, so the next
 * tap starts playback.
 */
package app.rating.video;

import android.media.MediaPlayer;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CompressVideoActivity;

public class CompressCompletionListener implements MediaPlayer.OnCompletionListener {
        public final CompressVideoActivity activity;
        public CompressCompletionListener(CompressVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            activity.videoView.pause();
            activity.isPlaying = false;
            activity.playButton.setBackgroundResource(R.drawable.play);
            activity.playButton.setVisibility(View.VISIBLE);
        }
    }
