/*
 * Attaches the play button's click handler only once the player reports it is prepared. Each click
 * flips the activity's isPlaying flag and the button's visibility. It then pauses or starts the
 * video view according to the view's own playing state. Starting also sends the handler's first
 * message, guarded by the same scheduled flag that ConvertHandlerTask checks.
 */
package app.convert.listener;

import android.media.MediaPlayer;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoConvertFormat.ConvertVideoFormatActivity;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ConvertVideoFormatActivity activity;

    public PlayerPreparedListener(ConvertVideoFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // isPlaying flips on each click and follows button visibility: true hides the
                // button, false shows it.
                if (activity.isPlaying)
                {
                    activity.playButton.setVisibility(View.VISIBLE);
                    activity.isPlaying = false;

                }
                else
                {
                    activity.playButton.setVisibility(View.GONE);
                    activity.isPlaying = true;
                }

                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                } else {
                    activity.videoView.start();
                    final ConvertVideoFormatActivity.PlaybackHandler handler = activity.playbackHandler;
                    // The scheduled flag stops repeated starts from sending another message while
                    // one has already been sent.
                    if (!handler.scheduled) {
                        handler.scheduled = true;
                        handler.sendEmptyMessage(0);
                    }
                }
            }

        });
    }
}
