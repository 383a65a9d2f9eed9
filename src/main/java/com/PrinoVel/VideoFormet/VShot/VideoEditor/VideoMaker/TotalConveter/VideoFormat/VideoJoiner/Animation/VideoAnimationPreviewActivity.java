/*
 * Plays the chosen video together with a looping song, lets the user swap the song, and on save
 * builds a repeated audio track with ffmpeg. onCreate sizes the player to a 16:9 box and starts
 * the video path picked by GlobalClass.toolType. When no song has been picked yet, it copies a
 * bundled song to a temp file on a background thread. PlaybackController holds the paused flag and
 * drives the static startMedia and pauseMedia helpers, which move the VideoView and MediaPlayer
 * together, plus the fade of the play/pause icon. The save button writes an ffmpeg concat list
 * that repeats the song until it covers the video, runs it into audio.mp3, and hands that path to
 * ExportCallback, while a native ad loads into the progress screen when a network is present.
 * Shared state lives in GlobalClass, whose selectedSong, songSelected and playbackPaused are both
 * read and written here.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ffmpeg.FFmpegExecutor;
import app.ads.util.AdViewBinder;
import app.editor.AdCallbackAdapter;
import app.editor.ExportCallback;
import app.editor.PreviewAdListener;
import app.editor.PreviewSheetCallback;
import app.editor.SpeedClickListener;
import app.joiner.selected.AdLog;
import app.joiner.selected.SelectedAdapter;
import app.joiner.ui.FileUtils;
import app.joiner.ui.MediaItem;
import app.joiner.ui.ScreenSize;
import androidx.appcompat.app.AlertDialog;
import d.d.b.b.a.c_2;
import d.d.b.b.a.d_2;
import d.d.b.b.a.r;
import d.d.b.b.a.s;
import d.d.b.b.a.u.k;
import d.d.b.b.e.a.ck2;
import d.d.b.b.e.a.d5;
import d.d.b.b.e.a.in2;
import d.d.b.b.e.a.l5;
import d.d.b.b.e.a.ln2;
import d.d.b.b.e.a.ml2;
import d.d.b.b.e.a.nk2;
import d.d.b.b.e.a.o2;
import d.d.b.b.e.a.tk2;
import d.d.b.b.e.a.uj2;
import d.d.b.b.e.a.xa;
import d.d.b.b.e.a.yk2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as its own click listener for the video_clicker area only, and as a SeekBar listener whose
 * progress is mapped to positions in the song.
 */
public class VideoAnimationPreviewActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Starts at 2.0, but onCreate replaces it with globalState.ratio. It feeds the seek math and
     * the play timer delay, and decides which SpeedPanel row shows as checked.
     */
    public float speed = 2.0F;
    public BottomSheetBehavior<View> sheetBehavior;
    public View playPauseView;
    public RecyclerView durationList;
    public LayoutInflater inflater;
    public Context appContext;
    /**
     * Last seek-bar value seen; onActivityResult resets it to 0 when a new song arrives.
     */
    public int progress = 0;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so only user drags move the
     * song position.
     */
    public boolean tracking = false;
    /**
     * SpeedPanel shows one row per entry, so the length of this array is the row count.
     */
    public Float[] speeds = { 1.0F, 1.5F, 2.0F, 2.5F, 3.0F, 3.5F, 4.0F };
    public Handler handler = new Handler();
    /**
     * One controller per activity, so onClick, onPause, the song picker result and the save flow
     * all toggle the same paused flag.
     */
    public PlaybackController playback = new PlaybackController();
    public VideoView videoView;
    public String mergeVideoPath;
    public String changeVideoPath;
    public GlobalClass globalState;
    public ImageButton backButton;
    public ImageButton nextButton;
    public ImageButton songButton;
    public TextView titleText;
    public LottieAnimationView loaderView;
    public LinearLayout progressView;
    public MediaPlayer mediaPlayer;
    /**
     * Copied from globalState.videoDuration when saving and compared in milliseconds against the
     * total length of the song repeats.
     */
    public float durationSeconds;
    /**
     * audio.txt in FileUtils.tempDir holds the concat list, and audio.mp3 in FileUtils.appDir
     * receives the joined audio.
     */
    public File audioListFile;
    public File audioMp3File;
    public String outputPath;
    public String tempPath;
    public String concatCommand;
    public k nativeAd;

    /**
     * Static entry point into prepareMediaPlayer for callers that only hold the activity.
     */
    public static void initPlayer(VideoAnimationPreviewActivity activity) {
        activity.prepareMediaPlayer();
    }

    /**
     * Starts song and video together only when a song player exists and is not already playing, so
     * a repeated call restarts nothing. With no player the VideoView is left as it is, and any
     * exception is swallowed.
     */
    public static void startMedia(VideoAnimationPreviewActivity activity) {
        try {
            if (activity.mediaPlayer != null && !activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.start();
                activity.videoView.start();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Mirror of startMedia: pauses both only while the song is playing, so with no song player the
     * VideoView keeps its current state.
     */
    public static void pauseMedia(VideoAnimationPreviewActivity activity) {
        try {
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.videoView.pause();
                activity.mediaPlayer.pause();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a loader for the R.string.ads_native unit, then registers the loaded listener, the
     * video options and a failure listener, builds the loader and sends one request. Each
     * RemoteException is logged and the following steps still run.
     */
    public final void loadNativeAd() {
        String unitID = getResources().getString(R.string.ads_native);
        AdLog.checkNotNull(this, "context cannot be null");
        nk2 managerL = yk2.j.b;
        xa adapterCreator = new xa();
        d_2 adLoader = null;

        // Stops with a NullPointerException before anything is built when managerL is null.
        if(managerL == null){
            throw null;
        }
        ml2 loaderBuilder = (ml2) new tk2(managerL, this, unitID, adapterCreator).b(this, false);

        k.a_2 loadedListener = new k.a_2() {
            @Override
            @SuppressLint("InflateParams")
            public void l(k ad) {
                // Only the newest ad is kept in nativeAd, and onDestroy calls a() on that one
                // alone, so the ad being replaced gets its a() call here.
                k previousAd = VideoAnimationPreviewActivity.this.nativeAd;
                if (previousAd != null) {
                    previousAd.a();
                }
                VideoAnimationPreviewActivity activity = VideoAnimationPreviewActivity.this;
                activity.nativeAd = ad;
                FrameLayout placeholder = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
                // Inflated with no parent because it is added to the placeholder by hand at the
                // end of this callback.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) VideoAnimationPreviewActivity.this.getLayoutInflater()
                        .inflate(R.layout.ad_unified_275, null);
                AdViewBinder.bindPrimaryViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline,
                        R.id.ad_body, R.id.ad_call_to_action);
                AdViewBinder.bindSecondaryViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
                // The optional fields follow one pattern: a null value hides its view, otherwise
                // the view is shown and filled. Body, call to action, price, store, stars and
                // advertiser use INVISIBLE and keep their layout space, while a missing icon uses
                // GONE so its space closes up.
                if (AdViewBinder.setHeadlineAndGetBody(ad,
                        (TextView) AdViewBinder.bindAdvertiserView(adView, R.id.ad_advertiser)) == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) AdViewBinder.showBodyView(adView, 0)).setText(ad.c());
                }
                if (ad.d() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    ((Button) AdViewBinder.showCallToActionView(adView, 0)).setText(ad.d());
                }
                d5 iconAd = (d5) ad;
                if (iconAd.c == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    AdViewBinder.setIconImage((ImageView) adView.getIconView(), iconAd.c.b, adView, 0);
                }
                if (ad.f() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) AdViewBinder.showPriceView(adView, 0)).setText(ad.f());
                }
                if (ad.h() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) AdViewBinder.showStoreView(adView, 0)).setText(ad.h());
                }
                if (ad.g() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    AdViewBinder.bindStarRating(ad, (RatingBar) adView.getStarRatingView(), adView, 0);
                }
                if (ad.b() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    AdViewBinder.bindAdvertiserText(ad, (TextView) adView.getAdvertiserView(), adView, 0);
                }
                // setNativeAd runs after every child view is bound and before the view is placed
                // on screen.
                adView.setNativeAd(ad);
                r videoController = ad.i();
                // AdCallbackAdapter is registered only when a() on the returned controller reports
                // true.
                if (videoController.a()) {
                    videoController.b(new AdCallbackAdapter(activity));
                }
                // Clearing first keeps exactly one ad view in the placeholder when a later load
                // replaces an earlier one.
                placeholder.removeAllViews();
                placeholder.addView(adView);
            }
        };
        try {
            loaderBuilder.a7(new l5(loadedListener));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to add google native ad listener", e);
        }

        // Field a of the video options is set to true, and the built options are wrapped into the
        // ad options passed to x3.
        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = true;
        s videoOptions = videoOptionsBuilder.a();
        d.d.b.b.a.u.d_2.a_2 adOptionsBuilder = new d.d.b.b.a.u.d_2.a_2();
        adOptionsBuilder.e = videoOptions;
        d.d.b.b.a.u.d_2 adOptions = adOptionsBuilder.a();

        try {
            loaderBuilder.x3(new o2(adOptions));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to specify native ad options", e);
        }

        // The failure callback is empty, so a failed load leaves the placeholder as it was.
        c_2 adListener = new c_2() {
            @Override
            public void s(int errorCode) {
            }
        };
        try {
            loaderBuilder.j6(new uj2(adListener));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to set AdListener.", e);
        }

        try {
            adLoader = new d_2(this, loaderBuilder.k7());
        } catch (RemoteException e) {
            AdLog.logError("Failed to build AdLoader.", e);
        }

        ln2 requestBuilder = new ln2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        in2 request = new in2(requestBuilder);

        try {
            adLoader.b.X6(ck2.a(adLoader.a, request));
        } catch (RemoteException e) {
            AdLog.logError("Failed to load ad.", e);
        }

    }

    /**
     * Replaces mediaPlayer with a looping player for globalState.selectedSong, releasing the old
     * one first so two players never run at once; with no song set it does nothing.
     * MediaPlayer.create returns null on failure, and then the field is null and the next call's
     * exception is swallowed, so startMedia and pauseMedia find no player.
     */
    public final void prepareMediaPlayer() {
        try {
            MediaItem mediaItem = globalState.selectedSong;
            if (mediaItem != null) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(this, Uri.parse(mediaItem.name));
                mediaPlayer.setLooping(true);
                try {
                    mediaPlayer.prepare();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * playbackPaused is cleared for every result. Only request 101 from the song button with
     * RESULT_OK rebuilds the player from the current selectedSong, rewinds progress to 0 and
     * resumes.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent responseIntent) {
        super.onActivityResult(requestCode, resultCode, responseIntent);
        globalState.playbackPaused = false;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101: {
                    globalState.songSelected = true;
                    progress = 0;
                    prepareMediaPlayer();
                    playback.resumePlayback();
                    break;
                }
            }
        }
    }

    /**
     * Back first collapses an expanded sheet. Otherwise it asks for confirmation, where Stay Here
     * only closes the dialog and Go Back runs GoBackListener.
     */
    @Override
    public void onBackPressed() {
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog);
            builder.setTitle(R.string.app_name);
            builder.setMessage("Are you sure? \nYour video is not prepared yet!");
            final StayHereListener stayHereListener = new StayHereListener();
            builder.setPositiveButton("Stay Here", stayHereListener);
            final GoBackListener goBackListener = new GoBackListener();
            builder.setNegativeButton("Go Back", goBackListener);
            builder.create().show();
        }
    }

    /**
     * A tap on the video area flips between resume and pause based on the controller's paused
     * flag.
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.video_clicker) {
            if (playback.paused) {
                playback.resumePlayback();
            }
            else {
                playback.pausePlayback();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // GlobalClass state is set before super.onCreate: the selected video list is emptied and
        // previewClosed is reset for this session.
        globalState = GlobalClass.instance;
        GlobalClass.selectedVideos.clear();
        GlobalClass.previewClosed = false;
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(-3);
        this.setContentView(R.layout.joiner_activity_onephotopreview);
        this.globalState.songSelected = false;

        // toolType 5 fills changeVideoPath and 10 fills mergeVideoPath. The start block further
        // down uses the same split, so any other value leaves the VideoView with no source.
        if (GlobalClass.toolType == 5) {
            changeVideoPath = GlobalClass.videoPath;
        }else if (GlobalClass.toolType == 10){
            mergeVideoPath = GlobalClass.videoPath;
        }

        progressView = findViewById(R.id.lin_progressview);
        progressView.setVisibility(View.GONE);
        loaderView = findViewById(R.id.download_loader_view);

        // The screen size is stored in ScreenSize statics and used right below to size the player.
        Display display = this.getWindowManager().getDefaultDisplay();
        ScreenSize.width = display.getWidth();
        ScreenSize.height = display.getHeight();
        this.getWindow().addFlags(128);
        videoView = findViewById(R.id.videoViewplayer);


        FrameLayout parentLayout = findViewById(R.id.frm_videoViewplayer);
        // Height is width × 720 / 1280 in integer math; a 1080-pixel-wide screen gives 777600 /
        // 1280 = 607. The frame, the scaling layout and the VideoView get the same size so they
        // stay aligned.
        int height = 720;
        int width = 1280;
        RelativeLayout scaleLayout = findViewById(R.id.scaleRelLayout);

        parentLayout.getLayoutParams().height = (ScreenSize.width * height) / width;
        parentLayout.getLayoutParams().width = ScreenSize.width;

        scaleLayout.getLayoutParams().height = (ScreenSize.width * height) / width;
        scaleLayout.getLayoutParams().width = ScreenSize.width;

        videoView.getLayoutParams().height = (ScreenSize.width * height) / width;
        videoView.getLayoutParams().width = ScreenSize.width;


        backButton = findViewById(R.id.ivBtnBack);
        nextButton = findViewById(R.id.ivBtnNext);
        songButton = findViewById(R.id.ivBtnsong);
        backButton.setVisibility(View.GONE);
        titleText = findViewById(R.id.toolbar_title);
        String strText = getResources().getString(R.string.preview);
        titleText.setText(strText);
        nextButton.setImageResource(R.drawable.savedoneprs);
        songButton.setVisibility(View.VISIBLE);
        songButton.setImageResource(R.drawable.song_lists);

        // Save flow: hides the song and save buttons so it cannot start twice, pauses, shows the
        // progress view, optionally loads an ad, then builds and runs the audio concat. It reads
        // globalState.selectedSong without a null check, relying on AudioExtractThread or the song
        // picker having set it.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                songButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);

                playback.pausePlayback();

                progressView = findViewById(R.id.lin_progressview);
                progressView.setVisibility(View.VISIBLE);

                try {
                    RelativeLayout relativeLayout = findViewById(R.id.relAds);
                    // Ads are set up only when a network is present; offline, the ad container is
                    // collapsed to height 0 instead.
                    if (true == GlobalClass.isNetworkConnected(getApplicationContext())) {
                        d.d.b.b.a.p.a_2 configBuilder = AdLog.getRequestConfiguration().a();
                        configBuilder.b(1);
                        AdLog.setRequestConfiguration(configBuilder.a());
                        AdLog.initialize(VideoAnimationPreviewActivity.this, new PreviewAdListener(VideoAnimationPreviewActivity.this));
                        VideoAnimationPreviewActivity.this.loadNativeAd();
                    } else {
                        relativeLayout.getLayoutParams().height = 0;
                    }
                } catch (Exception unused) {
                }

                durationSeconds = globalState.videoDuration;
                audioListFile = new File(FileUtils.tempDir, "audio.txt");
                audioMp3File = new File(FileUtils.appDir, "audio.mp3");

                // Both files are removed before the loop because the list is written in append
                // mode, so stale lines from an earlier save would otherwise join the new list.
                audioMp3File.delete();
                audioListFile.delete();

                // Repeat the song in the concat list until it covers the video's duration
                for (int k = 0; ; k++) {
                    // A quote in the path is written as '\'' , the way the concat demuxer reads it.
                    String line = String.format("file '%s'", globalState.selectedSong.name.replace("'", "'\\''"));
                    // These checks run on every pass, but only the first pass creates the folder
                    // and file.
                    if (!FileUtils.tempDir.exists()) {
                        FileUtils.tempDir.mkdirs();
                    }
                    File listFile = new File(FileUtils.tempDir, "audio.txt");
                    if (!listFile.exists()) {
                        try {
                            listFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        // Each pass appends one line and closes the writer, so every line is on
                        // disk before ffmpeg reads the list.
                        FileWriter fileWriter = new FileWriter(listFile, true);
                        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                        bufferedWriter.append(line);
                        bufferedWriter.newLine();
                        bufferedWriter.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    StringBuilder stringBuilder2 = new StringBuilder(String.valueOf(k));
                    stringBuilder2.append(" is D  ");
                    stringBuilder2.append(durationSeconds * 1000.0f);
                    stringBuilder2.append("___");
                    stringBuilder2.append(((long) k) * globalState.selectedSong.durationMs);
                    Log.e("audio", stringBuilder2.toString());
                    // Example: a 10 s video and a 4000 ms song give 0, 4000 and 8000 for k = 0 to
                    // 2, all below 10000, and k = 3 gives 12000 and stops. Because the line is
                    // written before this check, the list holds four entries, 16 s of audio. The
                    // long product keeps large song lengths from overflowing int.
                    if (durationSeconds * 1000.0f <= ((float) (((long) k) * globalState.selectedSong.durationMs))) {
                        String outputFileName;

                        StringBuilder stringBuilder = null;
                        // Names the output with a prefix and an English-locale timestamp:
                        // ChangeMusic_ for toolType 5, VideoMerge_ for everything else.
                        File outputFile = FileUtils.appDir;
                        if (GlobalClass.toolType == 5) {
                            stringBuilder = new StringBuilder("ChangeMusic_");
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH);
                            stringBuilder.append(simpleDateFormat.format(new Date()));
                            stringBuilder.append(".mp4");
                            outputFileName = stringBuilder.toString();
                        }else if (GlobalClass.toolType == 10){
                            stringBuilder = new StringBuilder("VideoMerge_");
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH);
                            stringBuilder.append(simpleDateFormat.format(new Date()));
                            stringBuilder.append(".mp4");
                            outputFileName = stringBuilder.toString();
                        }else {
                            stringBuilder = new StringBuilder("VideoMerge_");
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH);
                            stringBuilder.append(simpleDateFormat.format(new Date()));
                            stringBuilder.append(".mp4");
                            outputFileName = stringBuilder.toString();
                        }

                        // outputPath is kept on the activity; the command below writes only
                        // audio.mp3, and ExportCallback receives that mp3 path.
                        outputPath = new File(outputFile, outputFileName).getAbsolutePath();

                        // A repeat count of -1 keeps the loader animation cycling until something
                        // else hides it.
                        loaderView.setAnimation(R.raw.losdsvings);
                        loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        loaderView.setVisibility(View.VISIBLE);
                        loaderView.playAnimation();
                        loaderView.setRepeatCount(-1);

                        // The concat demuxer reads the list file, -safe 0 lets it accept the
                        // absolute paths written there, and -c copy joins the repeats without
                        // re-encoding.
                        StringBuilder stringBuilder1 = new StringBuilder();
                        stringBuilder1.append("-f concat -safe 0 -i ");
                        stringBuilder1.append(audioListFile.getAbsolutePath());
                        stringBuilder1.append(" -c copy -preset ultrafast -ac 2 ");
                        stringBuilder1.append(audioMp3File.getAbsolutePath());
                        concatCommand = stringBuilder1.toString();

                        String filePath = audioMp3File.getAbsolutePath();
                        System.gc();
                        // The break ends the loop once the command has been handed to
                        // FFmpegExecutor with its callback.
                        FFmpegExecutor.execute(concatCommand, 0, new ExportCallback(VideoAnimationPreviewActivity.this, filePath));
                        break;
                    }
                }
            }
        });

        // Pauses before opening the picker so the song does not play behind it; the choice comes
        // back through onActivityResult under request code 101.
        songButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playback.pausePlayback();
                Intent intent = new Intent(VideoAnimationPreviewActivity.this, SongEditActivity.class);
                startActivityForResult(intent, 101);
            }
        });

        // A bad or unset path throws here and is swallowed, leaving the VideoView idle.
        try {
            if (GlobalClass.toolType == 10) {
                videoView.setVideoPath(mergeVideoPath);
                videoView.start();
            } else if (GlobalClass.toolType == 5) {
                videoView.setVideoPath(changeVideoPath);
                videoView.start();
            }
        } catch (Exception ignored) {
        }

        this.getWindow().addFlags(128);
        appContext = this;
        playPauseView = findViewById(R.id.ivPlayPause);
        durationList = findViewById(R.id.rvDuration);
        Glide.with(this);
        // This replaces the default speed, so the seek math and the checked SpeedPanel row follow
        // the shared ratio.
        speed = globalState.ratio;
        inflater = LayoutInflater.from(this);
        globalState = GlobalClass.instance;

        new LinearLayoutManager(this, 0, false);
        selectedAdapter = new SelectedAdapter(this);

        durationList.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, 1, false);
        durationList.setLayoutManager(linearLayoutManager2);
        durationList.setAdapter(new SpeedPanel(null));
        // addBottomSheetCallback keeps any callbacks already registered on the behavior, unlike
        // setBottomSheetCallback.
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        final PreviewSheetCallback sheetCallback = new PreviewSheetCallback(this);

        if (sheetBehavior == null) {
            throw null;
        }
        Log.w("BottomSheetBehavior", "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
        sheetBehavior.addBottomSheetCallback(sheetCallback);

        // With no song picked yet, the bundled song is extracted on a background thread, which
        // resumes playback when it is done.
        if (this.globalState.songSelected) {
            playback.resumePlayback();
        } else {
            new AudioExtractThread().start();
        }
        playback.resumePlayback();
        this.findViewById(R.id.video_clicker).setOnClickListener(this);

        // The duration sheet starts hidden; resumePlayback and back presses also collapse it when
        // it is expanded.
        try {
            if (sheetBehavior != null) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Releases the song's player and the current native ad. Failures are swallowed so
     * super.onDestroy always runs.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        try {
            k nativeAd;

            nativeAd = this.nativeAd;
            if (nativeAd != null) {
                nativeAd.a();
            }

        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Pausing here stops both song and video when the screen goes away. Exceptions are swallowed
     * so super.onPause still runs.
     */
    @Override
    public void onPause() {
        try {
            playback.pausePlayback();
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean b) {
        this.progress = progress;
        if (tracking) {
            // While dragging, the thumb is clamped to the secondary progress. The nested callback
            // this triggers carries the same clamped value, so it settles.
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
            try {
                if (mediaPlayer != null) {
                    try {
                        // Maps progress to a song position: progress 45 at speed 2.0 gives 45 / 30
                        // × 2.0 × 1000 = 3000 ms, and against a 2500 ms song the modulo wraps it
                        // to 500 ms.
                        mediaPlayer.seekTo(((int) (((((float) this.progress) / 30.0f) * this.speed) * 1000.0f)) % mediaPlayer.getDuration());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        this.tracking = true;
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        this.tracking = false;
    }

    public SelectedAdapter selectedAdapter;

    /**
     * Runs off the main thread because copying the resource and preparing a MediaPlayer both
     * block.
     */
    public class AudioExtractThread extends Thread {

        @Override
        public void run() {
            try {
                FileUtils.tempAudioDir.mkdirs();
                File file = new File(FileUtils.tempAudioDir, "temp.mp3");

                // An old temp.mp3 is removed first so the copy below starts from an empty file.
                if (file.exists()) {
                    FileUtils.deleteRecursively(file);
                }


                InputStream ins = getResources().openRawResource(R.raw.song_bithday_01);
                FileOutputStream out = new FileOutputStream(file);


                int read = 0;
                byte[] bytes = new byte[1024];

                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((read = ins.read(bytes)) > 0) {
                    out.write(bytes, 0, read);
                }
                ins.close();
                out.close();


                // This player only measures length: after a synchronous prepare, getDuration gives
                // the song length stored in the MediaItem.
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(file.getAbsolutePath());
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepare();

                final MediaItem mediaItem = new MediaItem();
                mediaItem.name = file.getAbsolutePath();
                mediaItem.durationMs = player.getDuration();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaItem.durationMs = mp.getDuration();
                        mp.stop();
                        mp.release();
                    }
                });

                // Publishing selectedSong is what later lets prepareMediaPlayer and the save loop
                // use the extracted file.
                globalState.selectedSong = mediaItem;


            } catch (Exception e) {
            }

            // Posted outside the try block, so it runs even after a failure; prepareMediaPlayer
            // then does nothing if no song was published.
            runOnUiThread(new StartPlaybackRunnable());
        }

        /**
         * Runs on the UI thread, where the player is rebuilt for the new selectedSong and playback
         * resumes.
         */
        public class StartPlaybackRunnable implements Runnable {

            @Override
            public void run() {
                try {
                    // Start playing audio
                    prepareMediaPlayer();
                    playback.resumePlayback();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Holds the paused flag and ties the media state to the play/pause icon: pausing fades the
     * icon in, and resuming fades it out and hides it.
     */
    public class PlaybackController implements Runnable {

        public boolean paused = false;

        public void pausePlayback() {
            paused = true;
            VideoAnimationPreviewActivity.pauseMedia(VideoAnimationPreviewActivity.this);

            // fillAfter keeps the icon fully opaque after the 500 ms fade, so it stays on screen
            // while paused.
            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            playPauseView.startAnimation(animation);
            animation.setAnimationListener(new ShowAnimationListener());
        }

        public void resumePlayback() {
            paused = false;
            VideoAnimationPreviewActivity.startMedia(VideoAnimationPreviewActivity.this);

            // Posts this controller on the main handler after speed × 50 ms, rounded; speed 2.0
            // gives 100 ms.
            handler.postDelayed(playback, Math.round(speed * 50));
            Animation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            animation.setAnimationListener(new HideAnimationListener());
            playPauseView.startAnimation(animation);

            // Resuming also clears the shared paused flag and collapses the duration sheet if it
            // is expanded.
            globalState.playbackPaused = false;
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }

        public void run() {

        }

        public class HideAnimationListener implements Animation.AnimationListener {

            /**
             * The icon becomes INVISIBLE only once the fade-out ends, so it stays visible while it
             * fades.
             */
            public void onAnimationEnd(Animation animation) {
                playPauseView.setVisibility(View.INVISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                playPauseView.setVisibility(View.VISIBLE);
            }
        }

        public class ShowAnimationListener implements Animation.AnimationListener {

            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            /**
             * Makes the icon visible as the fade-in starts, even if a previous fade-out left it
             * INVISIBLE.
             */
            public void onAnimationStart(Animation animation) {
                playPauseView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Lists one checkable row per entry in speeds and gives each row a SpeedClickListener holding
     * this adapter and the row's value.
     */
    public class SpeedPanel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public VideoAnimationPreviewActivity activity = VideoAnimationPreviewActivity.this;

        public SpeedPanel(PreviewDecoration decoration) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DurationViewHolder(inflater.inflate(R.layout.joiner_duration_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DurationViewHolder durationViewHolder = (DurationViewHolder) holder;
            float speed = speeds[position];
            // Formats with one decimal in the default locale; 2.5 shows as "2.5 Second".
            durationViewHolder.label.setText(String.format("%.1f Second", speed));
            // The row is checked when its value equals the activity's current speed exactly.
            durationViewHolder.label.setChecked(speed == VideoAnimationPreviewActivity.this.speed);
            durationViewHolder.label.setOnClickListener(new SpeedClickListener(this, speed));
        }

        @Override
        public int getItemCount() {
            return speeds.length;
        }
    }

    public class DurationViewHolder extends RecyclerView.ViewHolder {

        public CheckedTextView label;

        public DurationViewHolder(View itemView) {
            super(itemView);
            // The label is looked up by android.R.id.text1 inside joiner_duration_list_item, so
            // that layout must use this id for its CheckedTextView.
            label = (CheckedTextView) itemView.findViewById(android.R.id.text1);
        }
    }

    public class StayHereListener implements DialogInterface.OnClickListener {

        /**
         * Empty on purpose in effect: the dialog closes by itself and the user stays on the
         * preview.
         */
        public void onClick(final DialogInterface dialogInterface, final int n) {
        }
    }

    public class GoBackListener implements DialogInterface.OnClickListener {

        public void onClick(final DialogInterface dialogInterface, final int n) {
            // Leaving clears the selection, marks the preview closed, cancels notification 1001
            // and finishes the activity.
            GlobalClass.selectedVideos.clear();
            GlobalClass.previewClosed = true;
            ((NotificationManager)VideoAnimationPreviewActivity.this.getSystemService("notification")).cancel(1001);
            GlobalClass.previewClosed = true;
            VideoAnimationPreviewActivity.this.finish();
        }
    }

    /**
     * Constructing it is enough: the constructor connects, the connect callback requests the scan,
     * and the completion callback disconnects.
     */
    public static final class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public String path;
        public MediaScannerConnection connection;

        public MediaScannerClient(Context context, File file) {
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            this.connection.scanFile(this.path, (String)null);
        }

        public void onScanCompleted(String paramString, Uri paramUri) {
            this.connection.disconnect();
        }
    }

}
