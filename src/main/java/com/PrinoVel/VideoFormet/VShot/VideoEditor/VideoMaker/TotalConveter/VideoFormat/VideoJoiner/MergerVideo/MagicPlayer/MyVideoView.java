/*
 * Keeps the player activity's controls in step with playback; the listener must be a
 * VideoPlayActivity. Pausing stops the activity's periodic update runnable and fades its
 * playPauseView in. Starting calls onVideoStarted and fades that view out.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo.MagicPlayer;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.VideoView;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;

public class MyVideoView extends VideoView {

    /**
     * Set through setOnPlayPauseListener; without it, pause and start act as a plain VideoView.
     */
    public PlayPauseListener listener;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayPauseListener(PlayPauseListener listener) {
        this.listener = listener;

    }

    @Override
    public void pause() {
        super.pause();
        if (listener != null) {
            VideoPlayActivity activity = (VideoPlayActivity) listener;
            Handler handler = activity.handler;
            if (handler != null) {
                Runnable runnable = activity.updateRunnable;
                if (runnable != null) {
                    // Stops queued progress updates while playback is paused.
                    handler.removeCallbacks(runnable);
                }
            }
            // Fade the play/pause view in
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(500L);
            // Fill-after keeps the view at its final alpha once the 500 ms fade ends, so it stays
            // visible while paused.
            animation.setFillAfter(true);
            activity.playPauseView.startAnimation(animation);
            animation.setAnimationListener(activity.new PauseAnimationListener());
        }
    }

    @Override
    public void start() {
        super.start();
        if (listener != null) {
            VideoPlayActivity activity = (VideoPlayActivity) listener;
            // The activity is told first, then the view fades out; fill-after keeps it hidden
            // afterwards.
            activity.onVideoStarted();
            // Fade the play/pause view out
            Animation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(500L);
            animation.setFillAfter(true);
            activity.playPauseView.startAnimation(animation);
            animation.setAnimationListener(activity.new StartAnimationListener());
        }
    }

    /**
     * Empty marker type; both handlers reach the concrete activity by casting.
     */
    public interface PlayPauseListener {
    }
}
