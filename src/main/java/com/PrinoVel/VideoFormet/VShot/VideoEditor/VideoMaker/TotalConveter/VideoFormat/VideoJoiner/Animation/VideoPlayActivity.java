/*
 * Plays a finished video and offers to share it. Once MyVideoView is prepared, the seek bar's
 * maximum becomes the duration in ms and playback starts. A tap on the video or on the overlay
 * toggles playback, and dragging the bar seeks. Each time playback starts, MyVideoView calls
 * onVideoStarted, which restarts UpdateRunnable; the runnable keeps the bar and the time text
 * current and stops rescheduling once playback stops. onPause pauses the video and onDestroy drops
 * any pending update.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.joiner.ui.FileUtils;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo.MagicPlayer.MyVideoView;

import java.io.File;

/**
 * Result screen of every tool: plays the file named by Intent.EXTRA_TEXT in a MyVideoView. A tap
 * toggles play/pause (MyVideoView fades playPauseView), and the share button sends the video.
 */
public class VideoPlayActivity extends Activity implements MyVideoView.PlayPauseListener {
    /**
     * Read from Intent.EXTRA_TEXT, and null if the extra is missing.
     */
    public String videoPath;
    public MyVideoView videoView;
    public View playPauseView;
    public SeekBar seekBar;
    public TextView timeText;
    public ImageButton shareButton;
    public Handler handler = new Handler();
    /**
     * A single instance, so removeCallbacks can find a pending run.
     */
    public Runnable updateRunnable = new UpdateRunnable();

    /**
     * Moves the seek bar and the time text with playback, every 100 ms while playing.
     */
    public class UpdateRunnable implements Runnable {
        public void run() {
            // Progress is in ms, matching the maximum set when the video is prepared.
            seekBar.setProgress(videoView.getCurrentPosition());
            timeText.setText(FileUtils.formatDuration(videoView.getCurrentPosition()) + " / " + FileUtils.formatDuration(videoView.getDuration()));
            // Rescheduling ends when playback stops; onVideoStarted starts the loop again.
            if (videoView.isPlaying()) {
                handler.postDelayed(this, 100L);
            }
        }
    }

    /**
     * Fade-in of the play view when playback pauses.
     */
    public class PauseAnimationListener implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
            // The view is shown as the fade-in starts, so the fade is visible.
            playPauseView.setVisibility(View.VISIBLE);
        }

        public void onAnimationEnd(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Fade-out of the play view when playback starts.
     */
    public class StartAnimationListener implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // The view is hidden once the fade-out ends, so it stays hidden afterwards.
            playPauseView.setVisibility(View.INVISIBLE);
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        this.videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        this.videoView = (MyVideoView) findViewById(R.id.play_video_view);
        this.playPauseView = findViewById(R.id.play_pause_view);
        this.seekBar = (SeekBar) findViewById(R.id.play_seekbar);
        this.timeText = (TextView) findViewById(R.id.play_time);
        this.shareButton = (ImageButton) findViewById(R.id.play_share);
        this.videoView.setOnPlayPauseListener(this);
        this.videoView.setVideoPath(this.videoPath);
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // The duration in ms becomes the bar's range, so positions map one to one.
                seekBar.setMax(videoView.getDuration());
                videoView.start();
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // On completion the video pauses and the bar returns to 0.
                videoView.pause();
                seekBar.setProgress(0);
            }
        });
        // One listener serves both views, so a tap on the overlay toggles playback too.
        View.OnClickListener toggle = new View.OnClickListener() {
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        };
        this.videoView.setOnClickListener(toggle);
        this.playPauseView.setOnClickListener(toggle);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags seek; the bar updates from UpdateRunnable are not from the user, so
                // they never seek back into the video.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shareVideo();
            }
        });
    }

    public void onVideoStarted() {
        // Removing before posting keeps two update loops from running at once.
        this.handler.removeCallbacks(this.updateRunnable);
        this.handler.post(this.updateRunnable);
    }

    /**
     * Sends the video with the app's share message; the MediaStore uri is used when the file is
     * indexed, since a file uri can't leave the app on API 24+.
     */
    public void shareVideo() {
        try {
            // Falls back to a file uri when MediaStore has no row for the path.
            Uri uri = Uri.fromFile(new File(this.videoPath));
            // Looks the path up in the _data column to get the row's id.
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=?", new String[]{this.videoPath}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                }
                cursor.close();
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The text is the app's share message plus a store link built from the package name.
            intent.putExtra(Intent.EXTRA_TEXT, GlobalClass.shareMessage + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            // Lets the receiving app read the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no app handling ACTION_SEND, shows a toast instead.
            Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
        }
    }

    public void onPause() {
        // Playback pauses when the screen leaves the foreground.
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
        }
        super.onPause();
    }

    public void onDestroy() {
        // Stops the update loop so it doesn't run after the activity is gone.
        this.handler.removeCallbacks(this.updateRunnable);
        super.onDestroy();
    }
}
