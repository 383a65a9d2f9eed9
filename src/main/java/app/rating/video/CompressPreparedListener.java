/*
 * Once the compress screen's video is prepared, installs the play button's click handler. The
 * handler first toggles the activity's isPlaying flag and the button's visibility. It then pauses
 * or starts the video view, and on start it also wakes the activity's PlaybackHandler.
 */
package app.rating.video;

import android.media.MediaPlayer;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CompressVideoActivity;

public class CompressPreparedListener implements MediaPlayer.OnPreparedListener {

        public final CompressVideoActivity activity;

        public CompressPreparedListener(CompressVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {

            activity.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This flips the button and isPlaying flag, while the branch below decides
                    // pause or start from the VideoView's own state.
                    if (!activity.isPlaying) {

                        activity.playButton.setVisibility(View.GONE);

                        activity.isPlaying = true;
                    } else {
                        activity.playButton.setVisibility(View.VISIBLE);

                        activity.isPlaying = false;
                    }
                    if (activity.videoView.isPlaying()) {
                        activity.videoView.pause();
                    } else {

                        activity.videoView.start();

                        CompressVideoActivity.PlaybackHandler playbackHandler = activity.playbackHandler;
                        // Setting scheduled before sending means repeated taps post message 0 only
                        // while no message is marked pending.
                        if (!playbackHandler.scheduled) {
                            playbackHandler.scheduled = true;
                            playbackHandler.sendEmptyMessage(0);
                        }
                    }
                }
            });
        }
    }
