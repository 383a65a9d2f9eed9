/*
 * Lets the user preview a video, pick a target video bitrate from a spinner, and re-encode the
 * clip with FFmpeg into a new MP4 in the app folder. onCreate reads the VideoPath extra, wires the
 * VideoView and spinner, and prepares an interstitial ad. The next button or the next menu item
 * pauses playback and calls startCompression, which maps the spinner label to an FFmpeg bitrate,
 * builds the output path and runs the command through RxFFmpegInvoke. The subscriber for that run
 * is kept so onDestroy can dispose it. On success a dialog triggers media rescans and opens
 * VideoPlayActivity with the new file, while an error restores the next button.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo;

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
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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

import app.rating.video.CompressAdListener;
import app.rating.video.CompressCompletionListener;
import app.rating.video.CompressErrorListener;
import app.rating.video.CompressPreparedListener;
import app.rating.video.CompressSpinnerAdapter;
import app.rating.video.CompressTickRunnable;
import app.rating.video.CompressTouchListener;
import app.rating.video.GlobalFlag;

import app.joiner.ui.FileUtils;
import app.joiner.selected.AdLog;
import app.joiner.selected.IntentLauncher;

import app.ads.util.AdViewBinder;

import d.d.b.b.a.e_2;
import d.d.b.b.a.l;
import d.d.b.b.a.p;
import d.d.b.b.a.r;
import d.d.b.b.a.s;
import d.d.b.b.a.u.k;
import d.d.b.b.a.x.b_2;
import d.d.b.b.a.x.c_2;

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

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Suppresses lint's API-level warnings for the whole class, so calls above the declared minimum
 * SDK are not flagged anywhere in it.
 */
@SuppressLint("NewApi")
public class CompressVideoActivity extends Activity implements View.OnClickListener {
    /**
     * Path of the clip to preview and compress, read from the VideoPath intent extra in onCreate;
     * startCompression copies it into inputPath before building the command.
     */
    public String videoPath;
    public VideoView videoView;
    public Button playButton;
    /**
     * Spinner labels; startCompression compares the selected label against these exact strings,
     * ignoring case, to choose the FFmpeg bitrate.
     */
    public ArrayList<String> speedOptions;
    public ImageButton nextButton;
    public ImageButton backButton;
    public String inputPath;
    /**
     * Absolute path of the MP4 that FFmpeg writes, set anew on every startCompression call and
     * read later by the success dialog for scanning and playback.
     */
    public String outputPath;
    public LinearLayout progressView;

    public PowerManager powerManager;
    /**
     * Created in onCreate, acquired in onResume and released in onPause; the activity lifecycle
     * always runs onResume before onPause, so each release follows an acquire.
     */
    public PowerManager.WakeLock wakeLock;

    public Bundle extras;
    public LottieAnimationView loaderView;
    public Spinner speedSpinner;
    /**
     * Mirrors whether the preview is playing; every pause path in this class sets it false and
     * shows playButton in the same step.
     */
    public Boolean isPlaying = Boolean.valueOf(false);
    public TextView toolbarTitle;
    /**
     * Saved by onCreateOptionsMenu so that onOptionsItemSelected can remove the next item once
     * compression starts.
     */
    public Menu menu;
    public l interstitialAd;
    public k nativeAd;
    /**
     * Subscriber of the current FFmpeg run, kept so onDestroy can dispose it; each new
     * startCompression call overwrites it.
     */
    public RxFFmpegSubscriber subscriber;

    public CompressVideoActivity() {
        new Handler();
    }

    /**
     * Handler that keeps posting tickRunnable while the VideoView is playing; tickRunnable is
     * built with both this handler and the activity.
     */
    public class PlaybackHandler extends Handler {
        public Runnable tickRunnable = new CompressTickRunnable(this, CompressVideoActivity.this);
        public boolean scheduled = false;

        public PlaybackHandler(CompressVideoActivity activity, PlaybackHandler other) {
        }

        public void handleMessage(Message msg) {
            // Cleared on every message before deciding whether another tick is posted.
            this.scheduled = false;
            if (CompressVideoActivity.this.videoView.isPlaying()) {
                // A 50 ms delay gives about 20 ticks per second while the video plays; once
                // playback stops, this branch no longer posts a tick.
                postDelayed(this.tickRunnable, 50L);
            } else if (CompressVideoActivity.this.videoView.isPlaying()) {
                CompressVideoActivity.this.videoView.pause();
                CompressVideoActivity.this.isPlaying = Boolean.valueOf(false);
                CompressVideoActivity.this.playButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public PlaybackHandler playbackHandler = new PlaybackHandler(this, null);


    public void onClick(View view) {
        view.getId();
    }

    /**
     * Reads the extras, fills the spinner, prepares the preview and the interstitial, then wires
     * the toolbar buttons; the progress panel starts hidden until startCompression shows it.
     */
    @SuppressLint({"InvalidWakeLockTag"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compress_activity_video);
        // Window flag 128 is added here and cleared again in onDestroy.
        getWindow().addFlags(128);


        this.powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        this.wakeLock = this.powerManager.newWakeLock(6, "My Tag");

        // The launching intent must carry extras, with VideoPath naming the clip to preview and
        // compress.
        this.extras = getIntent().getExtras();
        this.extras.getString("VideoName");
        this.videoPath = this.extras.getString("VideoPath");
        this.videoView = (VideoView) findViewById(R.id.videoView_compress);
        this.playButton = (Button) findViewById(R.id.btn_play_compress);
        this.speedSpinner = (Spinner) findViewById(R.id.spinner_compress);
        // Nine labels, from 16KB to 1280KB; their order matters because setSelection below picks
        // by position.
        this.speedOptions = new ArrayList();
        this.speedOptions.add("16KB");
        this.speedOptions.add("32KB");
        this.speedOptions.add("64KB");
        this.speedOptions.add("128KB");
        this.speedOptions.add("256KB");
        this.speedOptions.add("512KB");
        this.speedOptions.add("768KB");
        this.speedOptions.add("1024KB");
        this.speedOptions.add("1280KB");
        ArrayAdapter<String> dataAdapter = new CompressSpinnerAdapter(this, this, R.layout.compress_spinner_items, this.speedOptions);
        dataAdapter.setDropDownViewResource(R.layout.compress_spinner_items);
        this.speedSpinner.setAdapter(dataAdapter);
        // Position 2 preselects "64KB", which startCompression turns into "64k".
        this.speedSpinner.setSelection(2);
        this.videoView.setVideoPath(this.videoPath);
        // seekTo takes milliseconds, so the preview shows a frame from 100 ms into the clip rather
        // than the very first frame.
        this.videoView.seekTo(100);
        // Error, completion, touch and prepared events are handled by separate listener classes,
        // each given this activity.
        this.videoView.setOnErrorListener(new CompressErrorListener(this));
        this.videoView.setOnCompletionListener(new CompressCompletionListener(this));
        this.videoView.setOnTouchListener(new CompressTouchListener(this));
        this.videoView.setOnPreparedListener(new CompressPreparedListener(this));

        // Ad setup is wrapped so that any exception is swallowed and the view wiring below still
        // runs.
        try {
            AdLog.initialize(this, getResources().getString(R.string.ads_ids));
            // The interstitial is created and loaded here; the success dialog's Ok handler later
            // calls e() on it when it is non-null and a() returns true.
            interstitialAd = new l(this);
            interstitialAd.c(getString(R.string.ads_interstial));
            loadInterstitialAd();
        } catch (Exception e) {
        }
        this.backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        this.nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
        this.toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        this.toolbarTitle.setText(getResources().getString(R.string.slowportionvideo));
        this.toolbarTitle.setTextColor(-1);
        // The toolbar back button stays hidden, so leaving the screen goes through the system back
        // path and onBackPressed.
        this.backButton.setVisibility(View.GONE);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CompressVideoActivity.this.onBackPressed();
            }
        });
        // Pausing first stops the preview and brings back the play button before the encoder
        // starts reading the same file.
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (CompressVideoActivity.this.videoView.isPlaying()) {
                    CompressVideoActivity.this.videoView.pause();
                    CompressVideoActivity.this.isPlaying = Boolean.valueOf(false);
                    CompressVideoActivity.this.playButton.setVisibility(View.VISIBLE);
                }
                CompressVideoActivity.this.startCompression();
            }
        });
        this.loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view);
        this.progressView = (LinearLayout) findViewById(R.id.lin_progressview);
        // The progress panel stays hidden until startCompression reveals it; onError hides it
        // again.
        this.progressView.setVisibility(View.GONE);
    }

    /**
     * Builds a native ad loader step by step; each step catches RemoteException, logs it and moves
     * on, so a failed listener or option does not stop the remaining setup.
     */
    public final void loadNativeAd() {
        String adUnitId = getResources().getString(R.string.ads_native);
        AdLog.checkNotNull(this, "context cannot be null");
        nk2 clientFactory = yk2.j.b;
        xa adapterCreator = new xa();
        d.d.b.b.a.d_2 adLoader = null;
        ml2 adLoaderBuilder = (ml2) new tk2(clientFactory, this, adUnitId, adapterCreator).b(this, false);
        try {
            adLoaderBuilder.a7(new l5(new k.a_2() {
                @SuppressLint({"InflateParams"})
                public void l(k nativeAd) {
                    if (CompressVideoActivity.this.nativeAd != null) {
                        CompressVideoActivity.this.nativeAd.a();
                    }
                    CompressVideoActivity.this.nativeAd = nativeAd;
                    FrameLayout frameLayout = (FrameLayout) CompressVideoActivity.this.findViewById(R.id.fl_adplaceholder);
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) CompressVideoActivity.this.getLayoutInflater().inflate(R.layout.ad_unified_275, null);
                    CompressVideoActivity.this.populate275NativeAdView(nativeAd, adView);
                    // Old children are removed first, so the placeholder holds only the newest ad
                    // view.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to add google native ad listener", e);
        }
        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = true;
        s videoOptions = videoOptionsBuilder.a();
        d.d.b.b.a.u.d_2.a_2 nativeOptionsBuilder = new d.d.b.b.a.u.d_2.a_2();
        nativeOptionsBuilder.e = videoOptions;
        d.d.b.b.a.u.d_2 nativeAdOptions = nativeOptionsBuilder.a();
        try {
            adLoaderBuilder.x3(new o2(nativeAdOptions));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to specify native ad options", e);
        }
        // The error callback receives the code and does nothing with it, so a failed load leaves
        // the placeholder as it was.
        d.d.b.b.a.c_2 adListener = new d.d.b.b.a.c_2() {
            public void s(int errorCode) {
            }
        };
        try {
            adLoaderBuilder.j6(new uj2(adListener));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to set AdListener.", e);
        }
        try {
            adLoader = new d.d.b.b.a.d_2(this, adLoaderBuilder.k7());
        } catch (RemoteException e) {
            AdLog.logError("Failed to build AdLoader.", e);
        }
        ln2 settings = new ln2();
        settings.d.add("YOUR_TEST_DEVICE_ID");
        in2 adRequest = new in2(settings);
        try {
            adLoader.b.X6(ck2.a(adLoader.a, adRequest));
        } catch (RemoteException e) {
            AdLog.logError("Failed to load ad.", e);
        }
    }

    /**
     * Starts one FFmpeg run: it shows the looping loader, loads a native ad when online, names the
     * output file, maps the spinner choice to a bitrate and subscribes to the encoder result.
     */
    public final void startCompression() {
        String bitrate;
        // Hiding next keeps the button from starting a second run while this one is in progress;
        // onError shows it again.
        this.nextButton.setVisibility(View.GONE);
        this.progressView.setVisibility(View.VISIBLE);
        this.loaderView.setAnimation((int) R.raw.losdsvings);
        this.loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.loaderView.setVisibility(View.VISIBLE);
        this.loaderView.playAnimation();
        // A repeat count of -1 loops the animation indefinitely, so the loader keeps spinning
        // until the panel is hidden or the screen closes.
        this.loaderView.setRepeatCount(-1);
        // Ad work is wrapped so that any exception is ignored and compression still goes ahead.
        try {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relAds);
            if (GlobalClass.isNetworkConnected(getApplicationContext())) {
                p.a_2 requestParamsBuilder = AdLog.getRequestConfiguration().a();
                requestParamsBuilder.b(1);
                AdLog.setRequestConfiguration(requestParamsBuilder.a());
                AdLog.initialize(this, new c_2() {
                    public void a(b_2 adEvent) {
                    }
                });
                loadNativeAd();
            } else {
                // When offline, the ad container's height is set to 0 so it takes up no space.
                relativeLayout.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        this.inputPath = this.videoPath;
        // Output goes to FileUtils.appDir, under a name that AdViewBinder assembles from the
        // VideoCompress_ prefix, the English-locale timestamp formatter and the .mp4 suffix.
        this.outputPath = new File(FileUtils.appDir, AdViewBinder.appendTimestamp(new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH), AdViewBinder.startBuilder("VideoCompress_"), ".mp4")).getAbsolutePath();
        // Null when nothing is selected; in that case the toast at the end runs and no encoding
        // starts.
        String selectedItem_Spinner = (String) this.speedSpinner.getSelectedItem();
        if (selectedItem_Spinner != null) {
            // For example, the label "256KB" becomes "256k", which FFmpeg reads as 256 kbit/s for
            // -b:v; any label not in the list falls back to "64k".
            if (selectedItem_Spinner.equalsIgnoreCase("16KB")) {
                bitrate = "16k";
            } else if (selectedItem_Spinner.equalsIgnoreCase("32KB")) {
                bitrate = "32k";
            } else if (selectedItem_Spinner.equalsIgnoreCase("64KB")) {
                bitrate = "64k";
            } else if (selectedItem_Spinner.equalsIgnoreCase("128KB")) {
                bitrate = "128k";
            } else if (selectedItem_Spinner.equalsIgnoreCase("256KB")) {
                bitrate = "256k";
            } else if (selectedItem_Spinner.equalsIgnoreCase("512KB")) {
                bitrate = "512k";
            } else if (selectedItem_Spinner.equalsIgnoreCase("768KB")) {
                bitrate = "768k";
            } else if (selectedItem_Spinner.equalsIgnoreCase("1024KB")) {
                bitrate = "1024k";
            } else if (selectedItem_Spinner.equalsIgnoreCase("1280KB")) {
                bitrate = "1280k";
            } else {
                bitrate = "64k";
            }

            // Requests a garbage collection before encoding, which the JVM may ignore. The command
            // below overwrites any existing output file (-y), re-encodes the video with h264 at
            // the chosen -b:v rate, and copies the audio stream unchanged (-acodec copy).
            System.gc();
            // Each argument is passed on its own so paths containing spaces stay intact
            String[] command = {"-y", "-i", String.valueOf(this.inputPath), "-vcodec", "h264", "-b:v", bitrate, "-acodec", "copy", this.outputPath};
            // onFinish offers the result; onError takes the loader away and gives the next button
            // back. Progress and cancel leave the UI as it is. onDestroy disposes the subscriber.
            RxFFmpegInvoke.getInstance().runCommandRxJava(command).e(this.subscriber = new RxFFmpegSubscriber() {
                // Runs when FFmpeg reports success; the dialog cannot be dismissed with back or an
                // outside tap, so pressing Ok is the only way forward.
                public void onFinish() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CompressVideoActivity.this);
                    builder.setTitle("Save Alert.!");
                    builder.setMessage("Your Creation is Save.. Click on ok button and go to share screen.");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // The output is rescanned in three ways before the player opens: two
                            // FileUtils helpers, a MediaScanner connection for the new file, and
                            // the scan-file broadcast.
                            FileUtils.rescanTempFiles(CompressVideoActivity.this);
                            FileUtils.rescanMergeFiles(CompressVideoActivity.this);
                            new MediaScanner(CompressVideoActivity.this.getApplicationContext(), new File(CompressVideoActivity.this.outputPath));
                            Intent scanFileIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            scanFileIntent.setData(Uri.fromFile(new File(CompressVideoActivity.this.outputPath)));
                            CompressVideoActivity.this.sendBroadcast(scanFileIntent);
                            Intent intent = new Intent(CompressVideoActivity.this, VideoPlayActivity.class);
                            // The player receives the output path under EXTRA_TEXT.
                            intent.putExtra("android.intent.extra.TEXT", CompressVideoActivity.this.outputPath);
                            intent.addFlags(335544320);
                            IntentLauncher.launch(CompressVideoActivity.this.loaderView, intent);
                            // finish() runs before the interstitial block, which calls e() only
                            // when interstitialAd is non-null and a() returns true.
                            CompressVideoActivity.this.finish();
                            l interstitial = CompressVideoActivity.this.interstitialAd;
                            if (interstitial != null && interstitial.a()) {
                                CompressVideoActivity.this.interstitialAd.e();
                            }
                        }
                    });
                    builder.create().show();
                }

                public void onProgress(int progress, long progressTime) {
                }

                public void onCancel() {
                }

                public void onError(String message) {
                    CompressVideoActivity.this.progressView.setVisibility(View.GONE);
                    CompressVideoActivity.this.nextButton.setVisibility(View.VISIBLE);
                    Toast.makeText(CompressVideoActivity.this.getApplicationContext(), "Something want wrong.", Toast.LENGTH_SHORT).show();
                }
            });
            // Returning here skips the toast that is meant for an empty selection.
            return;
        }
        // Reached only when the spinner has no selected item.
        Toast.makeText(getApplicationContext(), "please select Speed", Toast.LENGTH_LONG).show();
    }

    /**
     * Binds the asset views of the inflated layout through AdViewBinder, then fills or hides each
     * one depending on whether the ad supplies that asset.
     */
    private void populate275NativeAdView(k nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        AdViewBinder.bindPrimaryViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        AdViewBinder.bindSecondaryViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        TextView advertiser = (TextView) AdViewBinder.bindAdvertiserView(adView, R.id.ad_advertiser);
        // When the helper returns null the body view is hidden; otherwise it is shown and given
        // the text from c().
        if (AdViewBinder.setHeadlineAndGetBody(nativeAd, advertiser) == null) {
            adView.getBodyView().setVisibility(4);
        } else {
            ((TextView) AdViewBinder.showBodyView(adView, 0)).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(4);
        } else {
            ((Button) AdViewBinder.showCallToActionView(adView, 0)).setText(nativeAd.d());
        }
        // The icon is read through a cast to d5, so the ad passed in must be a d5 instance or the
        // cast throws.
        if (((d5) nativeAd).c == null) {
            adView.getIconView().setVisibility(8);
        } else {
            AdViewBinder.setIconImage((ImageView) adView.getIconView(), ((d5) nativeAd).c.b, adView, 0);
        }
        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(4);
        } else {
            ((TextView) AdViewBinder.showPriceView(adView, 0)).setText(nativeAd.f());
        }
        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(4);
        } else {
            ((TextView) AdViewBinder.showStoreView(adView, 0)).setText(nativeAd.h());
        }
        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(4);
        } else {
            AdViewBinder.bindStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, 0);
        }
        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(4);
        } else {
            AdViewBinder.bindAdvertiserText(nativeAd, (TextView) adView.getAdvertiserView(), adView, 0);
        }
        // setNativeAd is called only after every asset view has been bound and either filled or
        // hidden.
        adView.setNativeAd(nativeAd);
        r videoController = nativeAd.i();
        // A CompressAdListener is attached to the controller only when a() returns true.
        if (videoController.a()) {
            videoController.b(new CompressAdListener(this));
        }
    }

    /**
     * Does nothing when a() on the interstitial returns true; otherwise it sets the request
     * configuration, initializes with an empty status callback, and calls b() with a fresh
     * request.
     */
    public final void loadInterstitialAd() {
        if (!this.interstitialAd.a()) {
            AdLog.setRequestConfiguration(new p(1, -1, null, new ArrayList(), null));
            AdLog.initialize(CompressVideoActivity.this, new c_2() {
                public void a(b_2 adEvent) {
                }
            });
            this.interstitialAd.b(new e_2(new e_2.a_2()));
        }
    }

    /**
     * Inflates menu_convert and keeps the Menu for later removal of the next item; returning true
     * makes the menu show.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_convert, menu);
        this.menu = menu;
        return true;
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * The next item pauses playback, removes itself so it cannot be chosen again on this screen,
     * and starts compression; every item then goes on to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
                this.isPlaying = Boolean.valueOf(false);
                this.playButton.setVisibility(View.VISIBLE);
            }
            this.menu.removeItem(R.id.action_next);
            startCompression();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Playback is paused before leaving so that isPlaying and the play button stay consistent, and
     * finish() also runs after the default back handling.
     */
    public void onBackPressed() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.isPlaying = Boolean.valueOf(false);
            this.playButton.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Releases the wake lock taken in onResume before the default pause handling runs.
     */
    public void onPause() {
        this.wakeLock.release();
        super.onPause();
    }

    /**
     * Takes the wake lock each time the screen returns to the foreground and resets
     * GlobalFlag.value to false.
     */
    public void onResume() {
        this.wakeLock.acquire();
        GlobalFlag.value = false;
        super.onResume();
    }

    /**
     * Undoes the window flag added in onCreate and disposes a running compression's subscriber, so
     * its result no longer reaches this screen. Any exception from releasing the native ad is
     * ignored so super.onDestroy always runs.
     */
    public void onDestroy() {
        // Skipping the dispose would let a still-running encode deliver onFinish or onError to a
        // destroyed screen.
        getWindow().clearFlags(128);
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

    /**
     * Scans one file at a time: the constructor connects, onMediaScannerConnected asks for the
     * scan, and onScanCompleted disconnects, so each connection serves only that file.
     */
    public static final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public MediaScannerConnection mConnection;
        public String path;

        public MediaScanner(Context context, File imageFile) {
            this.path = imageFile.getAbsolutePath();
            this.mConnection = new MediaScannerConnection(context, this);
            this.mConnection.connect();
        }

        public void onMediaScannerConnected() {
            // The scan has to wait for this callback, because the connection is not ready when
            // connect() returns; a null MIME type lets the scanner infer the type from the file
            // extension.
            this.mConnection.scanFile(this.path, null);
        }

        public void onScanCompleted(String path, Uri uri) {
            this.mConnection.disconnect();
        }
    }
}
