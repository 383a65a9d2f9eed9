/*
 * onCreate reads the VideoPath extra and sets up the preview, the four-format spinner and the
 * interstitial, then wires Next to startConversion. startConversion shows the loader, loads a
 * native ad when online, builds a timestamped output path in FileUtils.appDir and runs ffmpeg
 * through RxFFmpegInvoke. On success the subscriber shows a save dialog that rescans media and
 * opens VideoPlayActivity on the result; on error it brings Next back. The wake lock is held from
 * onResume to onPause. isPlaying and playbackHandler are the state the player listeners and
 * ConvertHandlerTask work on.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoConvertFormat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ads.util.AdViewBinder;
import app.convert.listener.ConvertAdCallback;
import app.convert.listener.ConvertFormatAdapter;
import app.convert.listener.ConvertHandlerTask;
import app.convert.listener.PlaybackCompletionListener;
import app.convert.listener.PlayerErrorListener;
import app.convert.listener.PlayerPreparedListener;
import app.convert.listener.PlayerTouchListener;
import app.joiner.selected.AdLog;
import app.joiner.selected.IntentLauncher;
import app.joiner.ui.FileUtils;
import d.d.b.b.a.e_2;
import d.d.b.b.a.l;
import d.d.b.b.a.p;
import d.d.b.b.a.r;
import d.d.b.b.a.u.k;
import d.d.b.b.a.x.b_2;
import d.d.b.b.a.x.c_2;
import d.d.b.b.e.a.ck2;
import d.d.b.b.e.a.in2;
import d.d.b.b.e.a.l5;
import d.d.b.b.e.a.ln2;
import d.d.b.b.e.a.ml2;
import d.d.b.b.e.a.tk2;
import d.d.b.b.e.a.xa;
import d.d.b.b.e.a.yk2;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Convert format screen (tool 6), the twin of CompressVideoActivity: a preview with play/pause
 * and a spinner of target containers. Next rewrites the video into the chosen container, letting
 * ffmpeg pick that container's default codecs.
 */
@SuppressLint("NewApi")
public class ConvertVideoFormatActivity extends Activity {
    /**
     * From the "VideoPath" extra; the preview plays it and startConversion copies it into
     * inputPath.
     */
    public String videoPath;
    public String inputPath;
    /**
     * Set anew by each run and read later by the save dialog's OK handler, so a second run before
     * that tap would change which file is opened.
     */
    public String outputPath;
    public VideoView videoView;
    public Button playButton;
    public Spinner formatSpinner;
    public ArrayList<String> formatOptions;
    public ImageButton nextButton;
    public ImageButton backButton;
    public TextView toolbarTitle;
    public LinearLayout progressView;
    public LottieAnimationView loaderView;
    /**
     * Created in onCreate, acquired in onResume and released in onPause; the two calls must stay
     * paired.
     */
    public PowerManager.WakeLock wakeLock;
    public Bundle extras;
    public l interstitialAd;
    /**
     * The native ad currently shown; a newer one calls a() on it before replacing it, and so does
     * onDestroy.
     */
    public k nativeAd;
    /**
     * Kept so onDestroy can dispose the running job's subscription; each run replaces it.
     */
    public RxFFmpegSubscriber subscriber;
    // True while the preview plays (the play button is hidden then), as the listeners use it.
    public boolean isPlaying = false;
    public PlaybackHandler playbackHandler = new PlaybackHandler();

    /**
     * Ticks every 50 ms while the preview plays, through ConvertHandlerTask.
     */
    public class PlaybackHandler extends Handler {
        /**
         * Guards against queuing more than one message; it is cleared at the start of
         * handleMessage so the next tick can be requested.
         */
        public boolean scheduled = false;
        public Runnable tickRunnable = new ConvertHandlerTask(this, ConvertVideoFormatActivity.this);

        /**
         * Each message schedules the next tick 50 ms later, but only while the preview plays; once
         * playback stops no runnable is posted and the chain ends until something sends again.
         */
        public void handleMessage(Message msg) {
            this.scheduled = false;
            if (ConvertVideoFormatActivity.this.videoView.isPlaying()) {
                postDelayed(this.tickRunnable, 50L);
            }
        }
    }

    @SuppressLint({"InvalidWakeLockTag"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convert_activity_format);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only created here; onResume acquires it.
        this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        this.extras = getIntent().getExtras();
        // Precondition: the intent carries extras; with no bundle at all this line throws
        // NullPointerException.
        this.videoPath = this.extras.getString("VideoPath");
        this.videoView = (VideoView) findViewById(R.id.videoView);
        this.playButton = (Button) findViewById(R.id.btn_play);
        this.formatSpinner = (Spinner) findViewById(R.id.spinner);
        // The labels are also the output file extensions, lower-cased.
        this.formatOptions = new ArrayList<>();
        this.formatOptions.add("MP4");
        this.formatOptions.add("MKV");
        this.formatOptions.add("AVI");
        this.formatOptions.add("MOV");
        // ConvertFormatAdapter receives the activity twice, as both context and owner; the same
        // row layout serves both the closed and the dropdown view.
        ArrayAdapter<String> dataAdapter = new ConvertFormatAdapter(this, this, R.layout.compress_spinner_items, this.formatOptions);
        dataAdapter.setDropDownViewResource(R.layout.compress_spinner_items);
        this.formatSpinner.setAdapter(dataAdapter);
        this.videoView.setVideoPath(this.videoPath);
        // Shows the frame at 100 ms in the view before playback starts.
        this.videoView.seekTo(100);
        this.videoView.setOnErrorListener(new PlayerErrorListener(this));
        this.videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        this.videoView.setOnTouchListener(new PlayerTouchListener(this));
        this.videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        // Any exception during ad setup is dropped, so the screen opens without an interstitial.
        try {
            // Under AdLog's code this overload has no effect; the interstitial below is set up
            // whether or not it runs.
            AdLog.initialize(this, getResources().getString(R.string.ads_ids));
            this.interstitialAd = new l(this);
            this.interstitialAd.c(getString(R.string.ads_interstial));
            if (!this.interstitialAd.a()) {
                // The shared configuration is replaced just before the load request is built.
                AdLog.setRequestConfiguration(new p(1, -1, null, new ArrayList<String>(), null));
                this.interstitialAd.b(new e_2(new e_2.a_2()));
            }
        } catch (Exception e) {
        }
        this.backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        this.nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
        this.toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        this.toolbarTitle.setText(getResources().getString(R.string.tool_convert));
        this.backButton.setVisibility(View.GONE);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The preview is paused before conversion, and isPlaying and the play button are
                // set to match, as the player listeners expect.
                if (ConvertVideoFormatActivity.this.videoView.isPlaying()) {
                    ConvertVideoFormatActivity.this.videoView.pause();
                    ConvertVideoFormatActivity.this.isPlaying = false;
                    ConvertVideoFormatActivity.this.playButton.setVisibility(View.VISIBLE);
                }
                ConvertVideoFormatActivity.this.startConversion();
            }
        });
        this.loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view);
        this.progressView = (LinearLayout) findViewById(R.id.lin_progressview);
        // Hidden until a run starts; startConversion shows it and onError hides it again.
        this.progressView.setVisibility(View.GONE);
    }

    public final void startConversion() {
        this.nextButton.setVisibility(View.GONE);
        this.progressView.setVisibility(View.VISIBLE);
        this.loaderView.setAnimation(R.raw.losdsvings);
        this.loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.loaderView.setVisibility(View.VISIBLE);
        this.loaderView.playAnimation();
        // -1 is Lottie's infinite repeat, so the animation runs until this screen goes away or
        // onError hides its container.
        this.loaderView.setRepeatCount(-1);
        try {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relAds);
            // Offline, the ad row is given height 0 so it takes no space; a failure here is
            // dropped and conversion goes ahead.
            if (GlobalClass.isNetworkConnected(getApplicationContext())) {
                AdLog.initialize(this, new c_2() {
                    public void a(b_2 adEvent) {
                    }
                });
                loadNativeAd();
            } else {
                relativeLayout.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        // null only when the spinner holds no item; with the four options filled in onCreate, the
        // selected label is returned.
        String format = (String) this.formatSpinner.getSelectedItem();
        if (format == null) {
            Toast.makeText(getApplicationContext(), "please select Format", Toast.LENGTH_LONG).show();
            return;
        }
        this.inputPath = this.videoPath;
        // The name comes from the "VideoConvert_" prefix, a timestamp in the yyyy_MMM_dd_HH_mm_ss
        // pattern and the lower-cased label, so MKV gives a .mkv file in FileUtils.appDir.
        this.outputPath = new File(FileUtils.appDir, AdViewBinder.appendTimestamp(new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH), AdViewBinder.startBuilder("VideoConvert_"), "." + format.toLowerCase(Locale.ENGLISH))).getAbsolutePath();
        // Each argument is passed on its own so paths containing spaces stay intact.
        String[] command = {"-y", "-i", this.inputPath, this.outputPath};
        // onDestroy disposes the subscriber, so a run that ends after the screen closed shows nothing.
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).e(this.subscriber = new RxFFmpegSubscriber() {
            public void onFinish() {
                // Not cancelable, so OK is the only way out, and it always opens the player.
                AlertDialog.Builder builder = new AlertDialog.Builder(ConvertVideoFormatActivity.this);
                builder.setTitle("Save Alert.!");
                builder.setMessage("Your Creation is Save.. Click on ok button and go to share screen.");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The new file is made known to the media store twice: by
                        // MediaScannerConnection and by the legacy scan broadcast.
                        FileUtils.rescanTempFiles(ConvertVideoFormatActivity.this);
                        FileUtils.rescanMergeFiles(ConvertVideoFormatActivity.this);
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{outputPath}, null, null);
                        Intent scanFileIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        scanFileIntent.setData(Uri.fromFile(new File(outputPath)));
                        sendBroadcast(scanFileIntent);
                        Intent intent = new Intent(ConvertVideoFormatActivity.this, VideoPlayActivity.class);
                        intent.putExtra(Intent.EXTRA_TEXT, outputPath);
                        // NEW_TASK allows the start from the loader view's context, and CLEAR_TOP
                        // removes any copy of the player already in the stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        IntentLauncher.launch(loaderView, intent);
                        // This screen closes right after the player starts, so Back from the
                        // player does not return here.
                        finish();
                        if (interstitialAd != null && interstitialAd.a()) {
                            interstitialAd.e();
                        }
                    }
                });
                builder.create().show();
            }

            // Progress is ignored; the looping animation is the only feedback while ffmpeg runs.
            public void onProgress(int progress, long progressTime) {
            }

            public void onCancel() {
            }

            // On a failed run the screen comes back so the user can pick another format.
            public void onError(String message) {
                progressView.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Video Convert Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One native ad into fl_adplaceholder; its video controller gets a ConvertAdCallback.
     */
    public final void loadNativeAd() {
        // this is never null, so the check always passes.
        AdLog.checkNotNull(this, "context cannot be null");
        ml2 adLoaderBuilder = (ml2) new tk2(yk2.j.b, this, getResources().getString(R.string.ads_native), new xa()).b(this, false);
        d.d.b.b.a.d_2 adLoader = null;
        try {
            adLoaderBuilder.a7(new l5(new k.a_2() {
                @SuppressLint({"InflateParams"})
                public void l(k ad) {
                    // The earlier ad is released before the new one takes its place, so at most
                    // one is held.
                    if (nativeAd != null) {
                        nativeAd.a();
                    }
                    nativeAd = ad;
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    // Inflated with no parent and added to the placeholder below, after the old
                    // view is removed.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_275, null);
                    AdViewBinder.bindPrimaryViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
                    adView.setNativeAd(ad);
                    r videoController = ad.i();
                    // The callback is attached only when the check on the video controller passes.
                    if (videoController.a()) {
                        videoController.b(new ConvertAdCallback(ConvertVideoFormatActivity.this));
                    }
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }));
            adLoader = new d.d.b.b.a.d_2(this, adLoaderBuilder.k7());
            adLoader.b.X6(ck2.a(adLoader.a, new in2(new ln2())));
        } catch (RemoteException e) {
            // On a RemoteException the ad is skipped and the error is logged under the "Ads" tag;
            // conversion is not affected.
            AdLog.logError("Failed to load ad.", e);
        }
    }

    public void onBackPressed() {
        // Same pause-and-show-play steps as Next, so the listeners' state is consistent before the
        // screen goes.
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.isPlaying = false;
            this.playButton.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
    }

    public void onPause() {
        // The lifecycle always runs onResume before onPause, so the lock acquired there is held
        // when it is released here.
        this.wakeLock.release();
        super.onPause();
    }

    public void onResume() {
        this.wakeLock.acquire();
        super.onResume();
    }

    public void onDestroy() {
        // Undoes onCreate's keep-screen-on flag, then frees the ffmpeg subscription and the native
        // ad; an error while releasing the ad is dropped so super.onDestroy still runs.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.subscriber != null) {
            this.subscriber.dispose();
        }
        try {
            if (this.nativeAd != null) {
                this.nativeAd.a();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
