/*
 * Previews one video with play/pause, a seek bar and a time label. On Next it hands the file to
 * FFmpegExecutor and, on success, asks the user to confirm before opening the result. The
 * VideoView drives the UI: its prepared callback sizes the seek bar and sends the first
 * PlaybackHandler message, and togglePlayback restarts the tick chain, which onDestroy removes.
 * While ffmpeg works, saveReversed shows a looping loader and, when online, requests a native ad.
 * The ConversionListener callbacks then either show the save dialog or bring the Next button back.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import app.ads.util.AdViewBinder;
import app.joiner.selected.AdLog;
import app.joiner.selected.IntentLauncher;
import app.joiner.ui.FileUtils;
import app.reverse.ads.AdFailureListener;
import app.reverse.ads.ReverseTickRunnable;
import app.reverse.ads.NativeAdBinder;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;
import com.airbnb.lottie.LottieAnimationView;

import d.d.b.b.a.p;
import d.d.b.b.a.u.k;
import d.d.b.b.a.x.b_2;
import d.d.b.b.a.x.c_2;
import d.d.b.b.e.a.ck2;
import d.d.b.b.e.a.in2;
import d.d.b.b.e.a.l5;
import d.d.b.b.e.a.ln2;
import d.d.b.b.e.a.ml2;
import d.d.b.b.e.a.tk2;
import d.d.b.b.e.a.uj2;
import d.d.b.b.e.a.xa;
import d.d.b.b.e.a.yk2;

import ffmpeg.ConversionListener;
import ffmpeg.FFmpegExecutor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The reverse tool: plays the chosen video ("VideoPath") and saves it reversed, picture and sound,
 * to FileUtils.appDir/VideoReverse_<yyyy_MMM_dd_HH_mm_ss>.mp4, then opens it in VideoPlayActivity.
 */
public class Reverse_VideoReverseActivity extends Activity {
    /**
     * videoPath and videoName come from the intent extras in onCreate. outputPath is set only by
     * saveReversed and is read later by the dialog's Ok handler.
     */
    public String videoPath;
    public String videoName;
    public String outputPath;
    public VideoView videoView;
    public ImageView playButton;
    public SeekBar seekBar;
    public TextView timeText;
    public ImageButton backButton;
    public ImageButton nextButton;
    public TextView toolbarTitle;
    public LottieAnimationView loaderView;
    public LinearLayout progressView;
    /**
     * Released in onDestroy when it is non-null; no line of this class assigns it.
     */
    public k nativeAd;

    /**
     * Moves the seek bar with playback: each message clears scheduled and, while the video plays,
     * re-arms itself through ReverseTickRunnable 100 ms later.
     */
    public class PlaybackHandler extends Handler {
        public boolean scheduled = false;
        /**
         * Built with both this handler and the activity. togglePlayback runs it directly after
         * start, and handleMessage posts it while the video plays.
         */
        public Runnable tickRunnable = new ReverseTickRunnable(this, Reverse_VideoReverseActivity.this);

        public void handleMessage(Message msg) {
            this.scheduled = false;
            // Progress is in milliseconds because onPrepared set the max to the duration in ms.
            // For example, 3500 of 7000 puts the thumb at the middle.
            seekBar.setProgress(videoView.getCurrentPosition());
            timeText.setText(FileUtils.formatDuration(videoView.getCurrentPosition()) + " / " + FileUtils.formatDuration(videoView.getDuration()));
            // Once the video is paused or finished the chain stops here, and nothing more is
            // posted until togglePlayback starts it again.
            if (videoView.isPlaying()) {
                postDelayed(this.tickRunnable, 100L);
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views.
     */
    public PlaybackHandler playbackHandler = new PlaybackHandler();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reverse_activity_video);
        // Both extras are put by Reverse_MyVideoActivity.openTool.
        this.videoPath = getIntent().getStringExtra("VideoPath");
        this.videoName = getIntent().getStringExtra("VideoName");
        this.videoView = (VideoView) findViewById(R.id.reverse_video_view);
        this.playButton = (ImageView) findViewById(R.id.reverse_play);
        this.seekBar = (SeekBar) findViewById(R.id.reverse_seekbar);
        this.timeText = (TextView) findViewById(R.id.reverse_time);
        this.backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        this.nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
        this.toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        this.loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view);
        this.progressView = (LinearLayout) findViewById(R.id.lin_progressview);
        // The progress overlay stays hidden until a save begins.
        this.progressView.setVisibility(View.GONE);
        this.toolbarTitle.setText(R.string.reverse_title);
        this.videoView.setVideoPath(this.videoPath);
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // Setting the max to the duration in ms gives progress and seekTo positions one
                // unit. The first message draws the position / total label before any playback.
                seekBar.setMax(videoView.getDuration());
                playbackHandler.sendEmptyMessage(0);
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // Shows the play icon again; the tick chain ends by itself because isPlaying is
                // now false.
                playButton.setVisibility(View.VISIBLE);
            }
        });
        this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and the completion listener is not called.
                return true;
            }
        });
        // One listener serves both the play icon and the video surface, so tapping either one
        // toggles playback.
        View.OnClickListener toggle = new View.OnClickListener() {
            public void onClick(View view) {
                togglePlayback();
            }
        };
        this.playButton.setOnClickListener(toggle);
        this.videoView.setOnClickListener(toggle);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek. The handler's setProgress calls arrive with fromUser
                // false, so they can't feed back into seekTo.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pausing first stops the preview and its ticks before the encode starts.
                if (videoView.isPlaying()) {
                    togglePlayback();
                }
                saveReversed();
            }
        });
    }

    /**
     * The play icon is visible exactly while the video is paused. Starting runs the tick at once
     * instead of waiting 100 ms.
     */
    public void togglePlayback() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.playButton.setVisibility(View.VISIBLE);
        } else {
            this.videoView.start();
            this.playButton.setVisibility(View.GONE);
            this.playbackHandler.tickRunnable.run();
        }
    }

    /**
     * Runs ffmpeg's reverse/areverse filters on the whole clip; the output keeps its length.
     */
    public void saveReversed() {
        // Hiding Next blocks a second save while one is running; onFailure shows it again.
        this.nextButton.setVisibility(View.GONE);
        this.progressView.setVisibility(View.VISIBLE);
        this.loaderView.setAnimation(R.raw.losdsvings);
        this.loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.loaderView.playAnimation();
        // A repeat count of -1 makes the Lottie loader loop until the screen goes away.
        this.loaderView.setRepeatCount(-1);
        // The ad setup sits in a try whose exceptions are ignored, so a failure there never stops
        // the conversion below.
        try {
            // Online, the ad settings are changed and the ad SDK is initialised before
            // loadNativeAd. Offline, the relAds container's height is set to 0, so it takes no
            // room.
            if (GlobalClass.isNetworkConnected(getApplicationContext())) {
                p.a_2 requestParamsBuilder = AdLog.getRequestConfiguration().a();
                requestParamsBuilder.b(1);
                AdLog.setRequestConfiguration(requestParamsBuilder.a());
                AdLog.initialize(this, new c_2() {
                    public void a(b_2 status) {
                    }
                });
                loadNativeAd();
            } else {
                ((RelativeLayout) findViewById(R.id.relAds)).getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        // Locale.ENGLISH fixes the month abbreviation whatever the device language is. The file is
        // created directly in FileUtils.appDir.
        this.outputPath = new File(FileUtils.appDir, AdViewBinder.appendTimestamp(new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH), AdViewBinder.startBuilder("VideoReverse_"), ".mp4")).getAbsolutePath();
        // each value is its own argument so a path with spaces stays whole
        String[] command = {"-y", "-i", this.videoPath, "-vf", "reverse", "-af", "areverse", "-preset", "ultrafast", this.outputPath};
        // -y lets ffmpeg overwrite an existing file at that path. The reverse and areverse filters
        // buffer the whole clip before they emit anything, so memory use grows with the clip's
        // length.
        FFmpegExecutor.execute(command, 0L, new ConversionListener() {
            public void onSuccess() {
                // a run that ends after the screen closed shows nothing
                if (isDestroyed()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(Reverse_VideoReverseActivity.this);
                builder.setTitle("Save Alert.!");
                builder.setMessage("Your Creation is Save.. Click on ok button and go to share screen.");
                // The dialog can't be cancelled, so Ok is the only way out, and Ok does the media
                // scan and the navigation.
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The new file is announced to the media store twice, through
                        // FileUtils.MediaScanClient and through the scan broadcast.
                        new FileUtils.MediaScanClient(getApplicationContext(), new File(outputPath));
                        Intent scanFileIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        scanFileIntent.setData(Uri.fromFile(new File(outputPath)));
                        sendBroadcast(scanFileIntent);
                        Intent intent = new Intent(Reverse_VideoReverseActivity.this, VideoPlayActivity.class);
                        intent.putExtra(Intent.EXTRA_TEXT, outputPath);
                        // VideoPlayActivity reads the output path from EXTRA_TEXT, as the test's
                        // export helper also does. The flags and the finish() below leave the
                        // result screen in place of this one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        IntentLauncher.launch(loaderView, intent);
                        finish();
                    }
                });
                builder.create().show();
            }

            public void onProgress(float percent) {
            }

            // The overlay goes away and Next comes back, so the user can start another save.
            public void onFailure() {
                progressView.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Something want wrong.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One native ad request into fl_adplaceholder (NativeAdBinder); a failed load is ignored.
     */
    public final void loadNativeAd() {
        // NativeAdBinder and AdFailureListener are registered with this activity before the loader
        // is built and the request is sent. Each step logs its own RemoteException and carries on
        // to the next.
        String adUnitId = getResources().getString(R.string.ads_native);
        AdLog.checkNotNull(this, "context cannot be null");
        ml2 adLoaderBuilder = (ml2) new tk2(yk2.j.b, this, adUnitId, new xa()).b(this, false);
        d.d.b.b.a.d_2 adLoader = null;
        try {
            adLoaderBuilder.a7(new l5(new NativeAdBinder(this)));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to add google native ad listener", e);
        }
        try {
            adLoaderBuilder.j6(new uj2(new AdFailureListener(this)));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to set AdListener.", e);
        }
        try {
            adLoader = new d.d.b.b.a.d_2(this, adLoaderBuilder.k7());
        } catch (RemoteException e) {
            AdLog.logError("Failed to build AdLoader.", e);
        }
        try {
            adLoader.b.X6(ck2.a(adLoader.a, new in2(new ln2())));
        } catch (RemoteException e) {
            AdLog.logError("Failed to load ad.", e);
        }
    }

    /**
     * Pausing through togglePlayback also shows the play icon, so the screen is consistent when
     * the user comes back.
     */
    public void onPause() {
        if (this.videoView.isPlaying()) {
            togglePlayback();
        }
        super.onPause();
    }

    public void onDestroy() {
        // Removing the runnable stops a pending tick from firing after the views are gone. The ad
        // release is wrapped, so an exception there cannot skip super.onDestroy.
        this.playbackHandler.removeCallbacks(this.playbackHandler.tickRunnable);
        try {
            if (this.nativeAd != null) {
                this.nativeAd.a();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
