/*
 * Hosts a screen where the user picks a crop rectangle and a time range of a local video, and it
 * also fills a native ad slot and prepares an interstitial ad. onCreate reads the input path from
 * the intent, builds a timestamped output path, and wires the views to listener objects that call
 * back into this activity. It loads the video only once write-storage permission is held, either
 * directly or later from onRequestPermissionsResult. loadVideo attaches a player to the crop view
 * and passes the video's size and rotation to it, and from then on the range seek bar drives the
 * player through seekBarValueChanged and togglePlay. The lifecycle methods pause and resume
 * playback through the shared wasPlaying flag, and onDestroy releases the player and ad and
 * disposes the save subscription.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.cropview.window.CropVideoView;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.view.ProgressView;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.view.VideoSliceSeekBarH;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.player.PlayerController;
import app.crop.listener.CropAdCallback;
import app.crop.listener.CropPrimaryActionListener;
import app.crop.listener.CropSecondaryActionListener;
import app.crop.listener.FreeAspectRatioListener;
import app.crop.listener.SquareAspectRatioListener;
import app.crop.listener.PortraitAspectRatioListener;
import app.crop.listener.LandscapeAspectRatioListener;
import app.crop.listener.FourThreeAspectRatioListener;
import app.crop.listener.SixteenNineAspectRatioListener;
import app.crop.listener.CropSaveClickListener;
import app.crop.listener.CropSaveSubscriber;
import app.joiner.selected.AdLog;
import app.joiner.ui.FileUtils;
import d.d.b.a.c0;
import d.d.b.a.d1.f_2;
import d.d.b.a.g1.p;
import d.d.b.a.g1.s;
import d.d.b.a.k1.q;
import d.d.b.a.l1.a0;
import d.d.b.a.m0;
import d.d.b.a.r;
import d.d.b.a.w0;
import d.d.b.a.x0;
import d.d.b.a.z0.a_2;
import d.d.b.b.a.e_2;
import d.d.b.b.a.l;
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

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

//this class is used for crop and trim and cut the vodeo
public class VideoCropActivity extends Activity implements PlayerController.SeekListener, VideoSliceSeekBarH.SeekBarListener {

  public CropVideoView cropView;
  public VideoSliceSeekBarH seekBar;
  public AppCompatImageView playButton, aspectRatioButton, doneButton;
  public TextView aspectCustomText, aspectSquareText, aspectPortraitText, aspectLandscapeText,
      aspect4by3Text, aspect16by9Text, cropProgressText;
  public View aspectMenu;
  public ProgressView cropProgressView;
  /**
   * The native ad currently shown in the placeholder; it is kept so it can be destroyed when a
   * newer ad replaces it or when the screen is destroyed.
   */
  public k nativeAd;
  /**
   * Set from outside this class when a save starts; onDestroy disposes it if it is present.
   */
  public CropSaveSubscriber saveSubscriber;
  /**
   * Holds the state playback should be in, recorded by togglePlay before it toggles; onStart
   * resumes playback when it is true.
   */
  public boolean wasPlaying = false;
  /**
   * Whether the aspect-ratio menu is shown; toggleAspectMenu flips it and then animates the menu
   * to match the new value.
   */
  public boolean aspectMenuVisible = false;
  public PlayerController player;
  public l interstitialAd;
  /**
   * outputPath is built in onCreate as a timestamped file in the app directory, so each visit to
   * the screen gets a new name.
   */
  public String videoPath, outputPath;

  public LinearLayout progressLayout;
  public LottieAnimationView downloadLoaderView;

  /**
   * The builder and formatter are created together in onCreate and reused for every time label, so
   * onCreate must run before seekBarValueChanged formats anything.
   */
  public StringBuilder formatBuilder;
  public TextView progressText;

  public TextView durationText;
  public Formatter formatter;

  /**
   * Static entry point that lets the click listeners start or stop playback without reaching into
   * togglePlay directly.
   */
  public static void togglePlayback(VideoCropActivity activity) {
    activity.togglePlay();
  }

  /**
   * Slides the menu fully into place when it is shown and 400 dp below its resting spot when it is
   * hidden, fading it in or out at the same time. For example, at density 2.0 the hidden offset is
   * 800 px. Showing uses a decelerating curve and hiding an accelerating one.
   */
  public static void toggleAspectMenu(VideoCropActivity activity) {
    activity.aspectMenuVisible = !activity.aspectMenuVisible;

    BaseInterpolator interpolator = activity.aspectMenuVisible ? new DecelerateInterpolator() : new AccelerateInterpolator();
    activity.aspectMenu.animate()
        .translationY(activity.aspectMenuVisible ? 0f : 400f * Resources.getSystem().getDisplayMetrics().density)
        .alpha(activity.aspectMenuVisible ? 1f : 0f)
        .setInterpolator(interpolator)
        .start();
  }

  /**
   * Stops the screen with RESULT_CANCELED when the file is absent, so no player is created and the
   * null checks in onStop and onDestroy are needed.
   */
  public final void loadVideo(String videoPath) {
    if (!(new File(videoPath)).exists()) {
      Toast.makeText(this, "File doesn't exists", Toast.LENGTH_SHORT).show();
      setResult(RESULT_CANCELED);
      finish();
      return;
    }
    // The crop view draws frames from the same player instance that the controller wraps.
    player = new PlayerController(this);
    cropView.setPlayer(player.player);

    // prepare the player with a progressive media source for the file
    q dataSourceFactory = new q(this, a0.E(this, "ExoPlayer"));
    f_2 extractorsFactory = new f_2();
    d.d.b.a.g1.l mediaSource = new p(Uri.parse(videoPath), dataSourceFactory, extractorsFactory, null, null);
    w0 exoPlayer = player.player;
    exoPlayer.k();
    s previousSource = exoPlayer.A;
    if (previousSource != null) {
      previousSource.g(exoPlayer.l);
      a_2 analyticsCollector = exoPlayer.l;
      for (a_2.a_3 periodInfo : new ArrayList<>(analyticsCollector.e.a)) {
        analyticsCollector.u(periodInfo.c, periodInfo.a);
      }
    }
    exoPlayer.A = mediaSource;
    mediaSource.i(exoPlayer.d_4, exoPlayer.l);
    r audioFocusManager = exoPlayer.m;
    boolean playWhenReady = exoPlayer.m0();
    int playerCommand;
    if (playWhenReady) {
      if (audioFocusManager.d_4 != 0) {
        audioFocusManager.a(true);
      }
      playerCommand = 1;
    } else {
      playerCommand = -1;
    }
    exoPlayer.j(exoPlayer.m0(), playerCommand);
    c0 exoPlayerImpl = exoPlayer.c;
    exoPlayerImpl.u_2 = 0;
    exoPlayerImpl.v = 0;
    exoPlayerImpl.w = 0L;
    s.a_2 periodId = exoPlayerImpl.t.e(exoPlayerImpl.n, exoPlayerImpl.a, exoPlayerImpl.i_2);
    m0 playbackInfo = new m0(x0.a, periodId, 0L, -9223372036854775807L, 2, null, false, d.d.b.a.g1.c0.e,
        exoPlayerImpl.b, periodId, 0L, 0L, 0L);
    exoPlayerImpl.p = true;
    exoPlayerImpl.o++;
    exoPlayerImpl.f.h.a.obtainMessage(0, 1, 1, mediaSource).sendToTarget();
    exoPlayerImpl.n(playbackInfo, false, 4, 1, false);
    // The controller adds itself to the player's f collection, and its seek callbacks are routed
    // to this activity, which implements PlayerController.SeekListener.
    player.player.f.add(player);
    player.seekListener = this;

    // Reads the encoded width, height and rotation; Integer.parseInt throws NumberFormatException
    // if any of these keys yields null or a non-numeric value.
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    retriever.setDataSource((new File(videoPath)).getAbsolutePath());
    int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
    int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    int rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
    // An IOException from release is ignored because the three values have already been read.
    try {
      retriever.release();
    } catch (IOException ignored) {
    }

    // Width and height are stored as encoded and the rotation separately, so the crop view
    // receives all three and combines them.
    cropView.videoWidth = width;
    cropView.videoHeight = height;
    cropView.videoRotation = rotation;
  }

  /**
   * wasPlaying is set to the opposite of the current state before anything changes, so it records
   * where playback is headed.
   */
  public final void togglePlay() {
    wasPlaying = !player.isPlaying();
    boolean playing = player.isPlaying();

    // Pausing passes !isPlaying(), which is false while playing, and unblocks the slice so the
    // thumbs can be dragged again.
    if (playing) {
      player.setPlayWhenReady(!player.isPlaying());
      seekBar.setSliceBlocked(false);
      seekBar.playing = false;
      seekBar.invalidate();
      playButton.setImageResource(R.drawable.play_trim);
    } else {
      // Playback always restarts from the left thumb, and the seek bar's play marker is moved to
      // that thumb's position so the drawn marker matches the player.
      player.seekTo(seekBar.getLeftProgress());
      player.setPlayWhenReady(!player.isPlaying());
      seekBar.playing = true;
      seekBar.playPosition = seekBar.progressToPosition(seekBar.getLeftProgress());
      seekBar.invalidate();
      playButton.setImageResource(R.drawable.pause_trim);
    }
  }

  // A moved thumb shows the range's start and end times and seeks the player to the start.
  @Override
  public void seekBarValueChanged(long leftThumb, long rightThumb) {
    // The left thumb is shown in the progress label and the right thumb in the duration label.
    progressText.setText(a0.B(formatBuilder, formatter, leftThumb));
    durationText.setText(a0.B(formatBuilder, formatter, rightThumb));
    player.seekTo(leftThumb);
  }

  /**
   * InflateParams is suppressed because the ad layout is inflated with no parent and attached to
   * the placeholder afterwards.
   */
  @SuppressLint("InflateParams")
  public final void loadNativeAd() {
    String adUnitId = getResources().getString(R.string.ads_native);

    AdLog.checkNotNull(this, "context cannot be null");
    nk2 clientFactory = yk2.j.b;
    xa adapterCreator = new xa();
    d.d.b.b.a.d_2 adLoader = null;
    // The builder is configured in a fixed order: the loaded-ad listener, then the ad options,
    // then the ad listener. Only after that is the loader built from it with k7() and the request
    // sent.
    ml2 builder = (ml2) new tk2(clientFactory, this, adUnitId, adapterCreator).b(this, false);
    k.a_2 adLoadedListener = new k.a_2() {
      // OnUnifiedNativeAdLoadedListener implementation.
      @Override
      public void l(k unifiedNativeAd) {
        // destroy the previously loaded ad before replacing it
        if (nativeAd != null) {
          nativeAd.a();
        }

        nativeAd = unifiedNativeAd;
        // removeAllViews before addView keeps a single ad in the placeholder when a newer ad
        // arrives.
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);

        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_275, null);
        populateUnifiedNativeAdView(unifiedNativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

      }

    };
    try {
      builder.a7(new l5(adLoadedListener));
    } catch (RemoteException e) {
      AdLog.logWarning("Failed to add google native ad listener", e);
    }

    // Native ad options built here wrap the video options, and they reach the builder through x3.
    d.d.b.b.a.s.a_2 videoOptionsBuilder = new d.d.b.b.a.s.a_2();
    videoOptionsBuilder.a = true;
    d.d.b.b.a.s videoOptions = videoOptionsBuilder.a();

    d.d.b.b.a.u.d_2.a_2 adOptionsBuilder = new d.d.b.b.a.u.d_2.a_2();
    adOptionsBuilder.e = videoOptions;
    d.d.b.b.a.u.d_2 adOptions = adOptionsBuilder.a();

    try {
      builder.x3(new o2(adOptions));
    } catch (RemoteException e) {
      AdLog.logWarning("Failed to specify native ad options", e);
    }

    // Load failures are received here and ignored, so the placeholder keeps whatever it showed
    // before.
    d.d.b.b.a.c_2 adListener = new d.d.b.b.a.c_2() {
      @Override
      public void s(int errorCode) {
      }
    };
    try {
      builder.j6(new uj2(adListener));
    } catch (RemoteException e) {
      AdLog.logWarning("Failed to set AdListener.", e);
    }
    try {
      adLoader = new d.d.b.b.a.d_2(this, builder.k7());
    } catch (RemoteException e) {
      AdLog.logError("Failed to build AdLoader.", e);
    }

    // The request carries one device id in requestBuilder.d before it is sent through the loader.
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
   * Registers each asset view with the ad view, then fills each asset. A missing text asset leaves
   * its view INVISIBLE so the layout keeps its space, while a missing icon becomes GONE.
   */
  private void populateUnifiedNativeAdView(k nativeAd, UnifiedNativeAdView adView) {
    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
    adView.setPriceView(adView.findViewById(R.id.ad_price));
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setStoreView(adView.findViewById(R.id.ad_store));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

    ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

    if (nativeAd.c() == null) {
      adView.getBodyView().setVisibility(View.INVISIBLE);
    } else {
      adView.getBodyView().setVisibility(View.VISIBLE);
      ((TextView) adView.getBodyView()).setText(nativeAd.c());
    }

    if (nativeAd.d() == null) {
      adView.getCallToActionView().setVisibility(View.INVISIBLE);
    } else {
      adView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) adView.getCallToActionView()).setText(nativeAd.d());
    }

    // The icon drawable is read from the d5 field c, so this cast requires the ad object to be a
    // d5.
    d5 nativeAdData = (d5) nativeAd;

    // If there's an app icon, populate the icon view and make it visible. Else hide it.
    if (nativeAdData.c == null) {
      adView.getIconView().setVisibility(View.GONE);
    } else {
      ((ImageView) adView.getIconView()).setImageDrawable(nativeAdData.c.b);
      adView.getIconView().setVisibility(View.VISIBLE);
    }

    if (nativeAd.f() == null) {
      adView.getPriceView().setVisibility(View.INVISIBLE);
    } else {
      adView.getPriceView().setVisibility(View.VISIBLE);
      ((TextView) adView.getPriceView()).setText(nativeAd.f());
    }

    if (nativeAd.h() == null) {
      adView.getStoreView().setVisibility(View.INVISIBLE);
    } else {
      adView.getStoreView().setVisibility(View.VISIBLE);
      ((TextView) adView.getStoreView()).setText(nativeAd.h());
    }

    if (nativeAd.g() == null) {
      adView.getStarRatingView().setVisibility(View.INVISIBLE);
    } else {
      ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
      adView.getStarRatingView().setVisibility(View.VISIBLE);
    }

    // The ad object is attached only after every asset view is filled.
    if (nativeAd.b() == null) {
      adView.getAdvertiserView().setVisibility(View.INVISIBLE);
    } else {
      ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
      adView.getAdvertiserView().setVisibility(View.VISIBLE);
    }

    adView.setNativeAd(nativeAd);

    d.d.b.b.a.r vc = nativeAd.i();

    // CropAdCallback is registered only when i().a() returns true.
    if (vc.a()) {
      vc.b(new CropAdCallback(this));
    }

  }

  /**
   * A request is built and sent only when interstitialAd.a() returns false. The request
   * configuration and initialization happen before it, and the initialization callback does
   * nothing.
   */
  public final void loadInterstitialAd() {
    if (!interstitialAd.a()) {
      ArrayList<String> testDevices = new ArrayList<>();

      AdLog.setRequestConfiguration(new d.d.b.b.a.p(1, -1, null, testDevices, null));

      AdLog.initialize(this, new d.d.b.b.a.x.c_2() {
        @Override
        public void a(d.d.b.b.a.x.b_2 initializationStatus) {

        }
      });

      e_2.a_2 adRequestBuilder = new e_2.a_2();
      e_2 request = new e_2(adRequestBuilder);

      interstitialAd.b(request);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.crop_trim_activity_crop);

    this.formatBuilder = new StringBuilder();
    Locale locale = Locale.getDefault();
    this.formatter = new Formatter(formatBuilder, locale);

    videoPath = getIntent().getExtras().getString("VideoPath");
    // The SimpleDateFormat pattern yields year, English month abbreviation, day, hour, minute and
    // second, joined by underscores. Locale.ENGLISH keeps the month text the same on every device
    // locale.
    outputPath = new File(FileUtils.appDir, "CutandTrim_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();

    if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(outputPath)) {
      Toast.makeText(this, "input and output paths must be valid and not null", Toast.LENGTH_SHORT).show();
      setResult(RESULT_CANCELED);
      finish();
      return;
    }

    // Any exception during ad setup is swallowed, so the editing screen still opens without ads.
    try {
      AdLog.initialize(this, getResources().getString(R.string.ads_ids));
      interstitialAd = new l(VideoCropActivity.this);
      interstitialAd.c(getString(R.string.ads_interstial));
      loadInterstitialAd();
    }catch (Exception e){

    }

    // Views must be looked up before loadVideo runs below, because it uses cropView.
    cropView = findViewById(R.id.cropVideoView);
    playButton = findViewById(R.id.ivPlay);
    aspectRatioButton = findViewById(R.id.ivAspectRatio);
    doneButton = findViewById(R.id.ivDone);
    progressText = findViewById(R.id.tvProgress);
    durationText = findViewById(R.id.tvDuration);
    seekBar = findViewById(R.id.tmbProgress);
    aspectMenu = findViewById(R.id.aspectMenu);
    aspectCustomText = findViewById(R.id.tvAspectCustom);
    aspectSquareText = findViewById(R.id.tvAspectSquare);
    aspectPortraitText = findViewById(R.id.tvAspectPortrait);
    aspectLandscapeText = findViewById(R.id.tvAspectLandscape);
    aspect4by3Text = findViewById(R.id.tvAspect4by3);
    aspect16by9Text = findViewById(R.id.tvAspect16by9);
    cropProgressView = findViewById(R.id.pbCropProgress);
    cropProgressText = findViewById(R.id.tvCropProgress);

    //set listeners
    playButton.setOnClickListener(new CropPrimaryActionListener(this));
    aspectRatioButton.setOnClickListener(new CropSecondaryActionListener(this));
    aspectCustomText.setOnClickListener(new FreeAspectRatioListener(this));
    aspectSquareText.setOnClickListener(new SquareAspectRatioListener(this));
    aspectPortraitText.setOnClickListener(new PortraitAspectRatioListener(this));
    aspectLandscapeText.setOnClickListener(new LandscapeAspectRatioListener(this));
    aspect4by3Text.setOnClickListener(new FourThreeAspectRatioListener(this));
    aspect16by9Text.setOnClickListener(new SixteenNineAspectRatioListener(this));
    doneButton.setOnClickListener(new CropSaveClickListener(this));

    // Request code 100 is matched in onRequestPermissionsResult, which loads the video once the
    // permission is granted.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    } else {
      loadVideo(videoPath);
    }

    downloadLoaderView = (LottieAnimationView) findViewById(R.id.download_loader_view);

    // The progress layout starts hidden.
    progressLayout = findViewById(R.id.lin_progressview);
    progressLayout.setVisibility(View.GONE);


  }

  @Override
  public void onDestroy() {

    // Destroying the ad is wrapped so a failure there cannot stop the player from being released
    // below.
    try {
      if (nativeAd != null) {
        nativeAd.a();
      }
    } catch (Exception e) {

    }
    // the player is missing when the video could not be loaded
    if (player != null) {
      player.player.release();
    }
    // a save that ends after the screen closed shows nothing
    if (saveSubscriber != null) {
      saveSubscriber.dispose();
    }

    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Denial, or an empty result array, ends the screen with RESULT_CANCELED, because no video is
    // loaded without the permission.
    switch (requestCode) {
      case 100:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          loadVideo(videoPath);
        } else {
          Toast.makeText(this, "You must grant a write storage permission to use this functionality", Toast.LENGTH_SHORT).show();
          setResult(RESULT_CANCELED);
          finish();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // wasPlaying becomes true only through togglePlay, which already needs a loaded player, so
    // player is non-null here whenever the flag is set.
    if (wasPlaying) {
      player.setPlayWhenReady(true);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // the player is missing when the video could not be loaded
    if (player != null) {
      // Pausing leaves wasPlaying unchanged, so onStart can resume playback if it was running
      // before the stop.
      player.setPlayWhenReady(false);
    }
  }

  /**
   * Connects to the media scanner as soon as it is constructed, scans the single file once the
   * connection is up, and disconnects when that scan completes, so it needs no further calls from
   * the caller.
   */
  public static final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public String path;
    public MediaScannerConnection connection;

    public MediaScanner(Context context, File file) {
      this.path = file.getAbsolutePath();
      this.connection = new MediaScannerConnection(context, this);
      this.connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
      connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
      connection.disconnect();
    }
  }
}
