/*
 * Lets the user slow down one part of a video. onCreate loads the clip named in the launching
 * intent into a VideoView, fills the speed spinner with 2X to 10X and wires the buttons.
 * PlaybackHandler keeps the slice seek bar's play marker in step and stops playback at the slice's
 * right edge. The next button or the menu's next item pauses playback and calls exportSlowVideo,
 * which turns the chosen range, speed and audio checkbox into an FFmpeg argument list and runs it
 * through RxFFmpegInvoke. The stored subscriber restores the screen on error, or on finish asks
 * the user to confirm, rescans the new file and opens VideoPlayActivity with its path.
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
import android.widget.CheckBox;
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

import app.rating.video.SliceRange;
import app.rating.video.CenteredSpinnerAdapter;
import app.rating.video.ConvertSlowAdListener;
import app.rating.video.GlobalFlag;
import app.rating.video.SlowPlaybackTickRunnable;
import app.rating.video.SlowPlayerCompletionListener;
import app.rating.video.SlowPlayerErrorListener;
import app.rating.video.SlowPlayerPreparedListener;
import app.rating.video.SlowPlayerTouchListener;
import app.joiner.ui.FileUtils;
import app.joiner.selected.IntentLauncher;
import app.joiner.selected.AdLog;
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

@SuppressLint({"NewApi"})
public class ConvertSlowVideoActivity extends Activity implements View.OnClickListener {
    public l interstitialAd;
    public ImageButton backButton;
    public ImageButton nextButton;
    public TextView toolbarTitle;
    public VideoView videoView;
    public Button playButton;
    public Spinner speedSpinner;
    public TextView leftPointer;
    public TextView rightPointer;
    public String startTimeText;
    public String endTimeText;
    public PowerManager powerManager;
    // Created in onCreate, acquired in every onResume and released in every onPause, so it is held
    // only while the activity is in the foreground.
    public PowerManager.WakeLock wakeLock;
    public String videoName;
    public String videoPath;
    public Menu optionsMenu;
    // Set by exportSlowVideo to a new file under FileUtils.appDir; the finish dialog reads it to
    // rescan the file and hand it to VideoPlayActivity.
    public String outputPath;
    public String inputPath;
    public ArrayList<String> speedItems;
    public Bundle extras;
    public k nativeAd;
    // Holds the subscriber of the latest export so onDestroy can dispose it; each call to
    // exportSlowVideo replaces it.
    public RxFFmpegSubscriber subscriber;
    public VideoSliceSeekBar sliceSeekBar;
    public PlaybackHandler playbackHandler;
    public Button editButton;
    public LottieAnimationView downloadLoaderView;
    public CheckBox audioCheckBox;
    // Every place in this class that pauses the VideoView also sets this to false and shows
    // playButton again, so the two stay in agreement.
    public Boolean isPlaying = Boolean.valueOf(false);

    public LinearLayout progressLayout, seekBarLayout;
    // start and end are divided by 1000 and compared with the VideoView duration divided by 1000,
    // so they are kept in milliseconds like that duration.
    public SliceRange sliceRange = new SliceRange();

    // A Handler made with no Looper binds to the thread that runs this constructor, so
    // playbackHandler exists, tied to that thread, before onCreate runs.
    public ConvertSlowVideoActivity() {
        new Handler();
        this.playbackHandler = new PlaybackHandler(this, null);
    }

    // Splits a millisecond count into hours, total minutes and leftover seconds; minutes are
    // printed modulo 60, and seconds are always padded to two digits whatever the flag says.
    // Example: 3725000 with the flag gives hours 1, minutes 62 shown as 02, seconds 5, so
    // "01:02:05".
    public static String formatTime(int millis, boolean withLeadingZero) {
        int hours = millis / 3600000;
        int minutes = millis / 60000;
        // Subtracting the whole minutes first leaves only the sub-minute part, so seconds stays
        // within 0 to 59 for non-negative input.
        int seconds = (millis - minutes * 60 * 1000) / 1000;
        String stringBuilder = new StringBuilder().append(withLeadingZero && hours < 10 ? "0" : "").append(hours).append(":")
                .append(withLeadingZero && minutes % 60 < 10 ? "0" : "").append(minutes % 60).append(":").toString();
        if (seconds < 10) {
            return stringBuilder + "0" + seconds;
        }
        return AdViewBinder.concatStringInt(stringBuilder, seconds);
    }

    // Needs the views looked up in onCreate and reads the spinner, sliceRange, the VideoView
    // duration and audioCheckBox at the moment it is called, so later changes to them do not
    // affect a run already started.
    public final void exportSlowVideo() {

        // Hides the export button and seek bar for the length of the run. A failed run shows them
        // again; a finished one ends the activity once the user confirms the dialog.
        nextButton.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        seekBarLayout.setVisibility(View.GONE);
        downloadLoaderView.setAnimation(R.raw.losdsvings);
        downloadLoaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        downloadLoaderView.setVisibility(View.VISIBLE);
        downloadLoaderView.playAnimation();
        downloadLoaderView.setRepeatCount(-1);
        // Any exception while setting up ads is swallowed here, so the export below still goes
        // ahead.
        try {
            RelativeLayout adrel = (RelativeLayout) findViewById(R.id.relAds);
            if (GlobalClass.isNetworkConnected(getApplicationContext())) {

                p.a_2 builder = AdLog.getRequestConfiguration().a();
                builder.b(1);
                p params = builder.a();
                AdLog.setRequestConfiguration(params);
                AdLog.initialize(ConvertSlowVideoActivity.this, new c_2() {
                    @Override
                    public void a(b_2 adEvent) {

                    }
                });
                loadNativeAd();

            } else {
                // Without a network the ad container's height is set to 0 so it takes no room on
                // the export screen.
                adrel.getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {
        }


        inputPath = videoPath;
        File mFileTemp = FileUtils.appDir;
        // The output name is "SlowMotion_" joined with a timestamp in the given pattern and
        // ".mp4", so two exports in the same second would get the same name.
        String mFileName = AdViewBinder.appendTimestamp(new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH), AdViewBinder.startBuilder("SlowMotion_"), ".mp4");
        outputPath = new File(mFileTemp, mFileName).getAbsolutePath();
        // The spinner only offers 2X to 10X, so the default of 1 is kept only when the selected
        // text matches none of the branches below.
        float speed = 1;
        String spedd = (String) speedSpinner.getSelectedItem();
        // With nothing selected no command is built and the user is only shown a toast.
        if (spedd != null) {
            if (spedd.equalsIgnoreCase("2X")) {
                speed = 2;
            } else if (spedd.equalsIgnoreCase("3X")) {
                speed = 3;
            } else if (spedd.equalsIgnoreCase("4X")) {
                speed = 4;
            } else if (spedd.equalsIgnoreCase("5X")) {
                speed = 5;
            } else if (spedd.equalsIgnoreCase("6X")) {
                speed = 6;
            } else if (spedd.equalsIgnoreCase("7X")) {
                speed = 7;
            } else if (spedd.equalsIgnoreCase("8X")) {
                speed = 8;
            } else if (spedd.equalsIgnoreCase("9X")) {
                speed = 9;
            } else if (spedd.equalsIgnoreCase("10X")) {
                speed = 10;
            }


            // The range ends and the duration are turned into text, and the branches below compare
            // that text, so the full-clip case is taken only when the start reads "0" and the end
            // text equals the duration text exactly.
            String startTime = "" + (sliceRange.start / 1000);
            String endTime = "" + (sliceRange.end / 1000);
            String duration = "" + (videoView.getDuration() / 1000);
            // atempo takes factors from 0.5 to 2.0, so the sound is slowed by exactly 1/speed with a
            // chain of atempo=0.5 stages and one last stage for the rest. For example, 3X gives
            // atempo=0.5,atempo=0.6666667, so the sound lasts as long as the slowed picture.
            String tempo = "";
            if (audioCheckBox.isChecked()) {
                float rest = speed;
                // Example for 10X: rest goes 10, 5, 2.5, 1.25, giving three atempo=0.5 stages and
                // a last atempo=0.8; 0.5 × 0.5 × 0.5 × 0.8 is 0.1, that is 1/10.
                for (; rest > 2; rest /= 2) {
                    tempo += "atempo=0.5,";
                }
                tempo += "atempo=" + (1 / rest);
            }
            Float.parseFloat(duration);
            // Only the selected range is slowed down; the parts before and after it are joined back unchanged
            // Each value is its own argument, so a path with spaces stays whole.
            String[] command;
            if (audioCheckBox.isChecked()) {

                // Whole-clip case: one filter stretches every timestamp by the speed factor and
                // the audio chain is applied to the whole track.
                if (startTime.equals("0") && endTime.equals(duration)) {
                    command = new String[]{"-y", "-ss", startTime, "-i", inputPath, "-filter:v", "setpts=" + speed + "*PTS", "-filter:a", tempo, "-r", "15", "-b:v", "2500k", "-strict", "experimental", outputPath};
                } else {
                    if (startTime.equals("0")) {
                        // Range starts at 0: the head up to endTime is slowed and the untouched
                        // rest is appended; setpts=PTS-STARTPTS restarts each piece at zero so
                        // concat can join them back to back.
                        command = new String[]{"-y", "-i", inputPath, "-filter_complex", "[0:v]trim=0:" + endTime + ",setpts=PTS-STARTPTS[v1];[0:v]trim=start=" + endTime + ",setpts=PTS-STARTPTS[v2];[v1]setpts=PTS*" + speed + "[slowv];[slowv][v2]concat=n=2:v=1[out1];[0:a]atrim=0:" + endTime + ",asetpts=PTS-STARTPTS[a1];[0:a]atrim=start=" + endTime + ",asetpts=PTS-STARTPTS[a2];[a1]" + tempo + "[slowa];[slowa][a2]concat=v=0:a=1[out2]", "-map", "[out1]", "-map", "[out2]", "-r", "15", "-b:v", "2500k", "-strict", "experimental", outputPath};
                    } else if (endTime.equals(duration)) {
                        // Range runs to the end: the head before startTime stays unchanged and the
                        // tail from startTime is slowed and appended after it.
                        command = new String[]{"-y", "-i", inputPath, "-filter_complex", "[0:v]trim=0:" + startTime + ",setpts=PTS-STARTPTS[v1];[0:v]trim=start=" + startTime + ",setpts=PTS-STARTPTS[v2];[v2]setpts=PTS*" + speed + "[slowv];[v1][slowv]concat=n=2:v=1[out1];[0:a]atrim=0:" + startTime + ",asetpts=PTS-STARTPTS[a1];[0:a]atrim=start=" + startTime + ",asetpts=PTS-STARTPTS[a2];[a2]" + tempo + "[slowa];[a1][slowa]concat=v=0:a=1[out2]", "-map", "[out1]", "-map", "[out2]", "-r", "15", "-b:v", "2500k", "-strict", "experimental", outputPath};
                    } else {
                        // Middle range in three pieces. Example: a 30 s clip with range 10 to 20
                        // at 3X keeps 0 to 10, stretches 10 to 20 into 30 s and keeps 20 to 30, so
                        // the output runs about 50 s; the audio pieces are joined in two concat
                        // steps.
                        command = new String[]{"-y", "-i", inputPath, "-filter_complex", "[0:v]trim=0:" + startTime + ",setpts=PTS-STARTPTS[v1];[0:v]trim=" + startTime + ":" + endTime + ",setpts=PTS-STARTPTS[v2];[0:v]trim=start=" + endTime + ",setpts=PTS-STARTPTS[v3];[v2]setpts=PTS*" + speed + "[slowv];[v1][slowv][v3]concat=n=3:v=1[out1];[0:a]atrim=0:" + startTime + ",asetpts=PTS-STARTPTS[a1];[0:a]atrim=" + startTime + ":" + endTime + ",asetpts=PTS-STARTPTS[a2];[0:a]atrim=start=" + endTime + ",asetpts=PTS-STARTPTS[a3];[a2]" + tempo + "[slowa];[a1][slowa]concat=v=0:a=1[a4];[a4][a3]concat=v=0:a=1[out2]", "-map", "[out1]", "-map", "[out2]", "-r", "15", "-b:v", "2500k", "-strict", "experimental", outputPath};
                    }
                }
            } else {
                if (startTime.equals("0") && endTime.equals(duration)) {
                    // With the box unchecked, -an drops the sound, so no atempo chain is needed
                    // and every branch here builds video-only output encoded with mpeg4.
                    command = new String[]{"-y", "-ss", startTime, "-i", inputPath, "-filter:v", "setpts=" + speed + "*PTS", "-an", "-r", "15", "-ab", "128k", "-vcodec", "mpeg4", "-b:v", "2500k", "-sample_fmt", "s16", "-strict", "experimental", outputPath};
                } else {
                    if (startTime.equals("0")) {
                        command = new String[]{"-y", "-i", inputPath, "-filter_complex", "[0:v]trim=0:" + endTime + ",setpts=PTS-STARTPTS[v1];[0:v]trim=start=" + endTime + ",setpts=PTS-STARTPTS[v2];[v1]setpts=PTS*" + speed + "[slowv];[slowv][v2]concat=n=2:v=1[out]", "-map", "[out]", "-an", "-r", "15", "-ab", "128k", "-vcodec", "mpeg4", "-b:v", "2500k", "-sample_fmt", "s16", "-strict", "experimental", outputPath};
                    } else if (endTime.equals(duration)) {
                        command = new String[]{"-y", "-i", inputPath, "-filter_complex", "[0:v]trim=0:" + startTime + ",setpts=PTS-STARTPTS[v1];[0:v]trim=start=" + startTime + ",setpts=PTS-STARTPTS[v2];[v2]setpts=PTS*" + speed + "[slowv];[v1][slowv]concat=n=2:v=1[out]", "-map", "[out]", "-an", "-r", "15", "-ab", "128k", "-vcodec", "mpeg4", "-b:v", "2500k", "-sample_fmt", "s16", "-strict", "experimental", outputPath};
                    } else {
                        command = new String[]{"-y", "-i", inputPath, "-filter_complex", "[0:v]trim=0:" + startTime + ",setpts=PTS-STARTPTS[v1];[0:v]trim=" + startTime + ":" + endTime + ",setpts=PTS-STARTPTS[v2];[0:v]trim=start=" + endTime + ",setpts=PTS-STARTPTS[v3];[v2]setpts=PTS*" + speed + "[slowv];[v1][slowv][v3]concat=n=3:v=1[out]", "-map", "[out]", "-an", "-r", "15", "-ab", "128k", "-vcodec", "mpeg4", "-b:v", "2500k", "-sample_fmt", "s16", "-strict", "experimental", outputPath};
                    }
                }
            }
            System.gc();
            // onDestroy disposes the subscriber, so a run that ends after the screen closed shows nothing.
            RxFFmpegInvoke.getInstance().runCommandRxJava(command).e(this.subscriber = new RxFFmpegSubscriber() {
                @Override
                public void onError(String message) {
                    // A failed run puts back the export button and seek bar and hides the progress
                    // view, so the user can try again.
                    nextButton.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    seekBarLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "Something want wrong.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    // The dialog cannot be dismissed without pressing Ok, so the rescans and the
                    // hand-off below always run before the screen leaves.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ConvertSlowVideoActivity.this);
                    builder.setTitle("Save Alert.!");
                    builder.setMessage("Your Creation is Save.. Click on ok button and go to share screen.");
                    builder.setCancelable(false);
                    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // The file is made known to the media store in two ways, through a
                            // MediaScannerConnection and through a scan broadcast, before the
                            // player is opened.
                            FileUtils.rescanTempFiles(ConvertSlowVideoActivity.this);
                            FileUtils.rescanMergeFiles(ConvertSlowVideoActivity.this);
                            new MediaScanner(getApplicationContext(), new File(outputPath));
                            Intent media = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            media.setData(Uri.fromFile(new File(outputPath)));
                            sendBroadcast(media);
                            final Intent shareIntent = new Intent(ConvertSlowVideoActivity.this, VideoPlayActivity.class);
                            // The player receives the output path under EXTRA_TEXT, so that is the
                            // key it has to read.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, outputPath);
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            IntentLauncher.launch(ConvertSlowVideoActivity.this.downloadLoaderView, shareIntent);
                            // The export screen closes itself once the player has been launched.
                            finish();
                            if (interstitialAd != null) {
                                if (interstitialAd.a()) {
                                    interstitialAd.e();
                                }
                            }
                        }
                    };
                    builder.setPositiveButton("Ok", okListener);
                    builder.create().show();
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                }

                @Override
                public void onCancel() {
                }
            });

        } else {
            Toast.makeText(this.getApplicationContext(), "please select Speed", 1).show();
        }
    }

    // Builds a native ad loader for the unit id in R.string.ads_native, registers the listener
    // that fills the placeholder, sets the options and an empty failure listener, then requests
    // one ad. Each step catches RemoteException and only logs it, so the later steps still run.
    public final void loadNativeAd() {
        String ads_native = this.getResources().getString(R.string.ads_native);
        AdLog.checkNotNull(this, "context cannot be null");
        nk2 clientFactory = yk2.j.b;
        xa adapterCreator = new xa();
        d.d.b.b.a.d_2 adLoader = null;
        ml2 builder = (ml2) new tk2(clientFactory, this, ads_native, adapterCreator).b(this, false);

        k.a_2 adLoadedListener = new k.a_2() {
            @SuppressLint("InflateParams")
            @Override
            public void l(k unifiedNativeAd) {
                // A newly loaded ad replaces the one held in nativeAd; onDestroy makes the same
                // call on whichever ad is held last.
                if (nativeAd != null) {
                    nativeAd.a();
                }
                nativeAd = unifiedNativeAd;


                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_275, null);

                MediaView mediaView = adView.findViewById(R.id.ad_media);
                AdViewBinder.bindPrimaryViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
                AdViewBinder.bindSecondaryViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);

                TextView advertiserView = (TextView) AdViewBinder.bindAdvertiserView(adView, R.id.ad_advertiser);
                // Each optional asset that is null is hidden with INVISIBLE, which keeps its space
                // in the layout so the card keeps the same shape.
                if (AdViewBinder.setHeadlineAndGetBody(unifiedNativeAd, advertiserView) == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    TextView bodyView = (TextView) AdViewBinder.showBodyView(adView, 0);
                    bodyView.setText(unifiedNativeAd.c());
                }

                if (unifiedNativeAd.d() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    Button callToActionView = (Button) AdViewBinder.showCallToActionView(adView, 0);
                    callToActionView.setText(unifiedNativeAd.d());
                }
                d5 unifiedNativeAdImpl = (d5) unifiedNativeAd;

                // The icon is the only asset hidden with GONE, so a missing icon collapses its
                // space instead of leaving a gap.
                if (unifiedNativeAdImpl.c == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    AdViewBinder.setIconImage((ImageView) adView.getIconView(), unifiedNativeAdImpl.c.b, adView, 0);
                }
                if (unifiedNativeAd.f() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    TextView priceView = (TextView) AdViewBinder.showPriceView(adView, 0);
                    priceView.setText(unifiedNativeAd.f());
                }
                if (unifiedNativeAd.h() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    TextView storeView = (TextView) AdViewBinder.showStoreView(adView, 0);
                    storeView.setText(unifiedNativeAd.h());
                }
                if (unifiedNativeAd.g() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    AdViewBinder.bindStarRating(unifiedNativeAd, (RatingBar) adView.getStarRatingView(), adView, 0);
                }
                if (unifiedNativeAd.b() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    AdViewBinder.bindAdvertiserText(unifiedNativeAd, (TextView) adView.getAdvertiserView(), adView, 0);
                }
                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                adView.setNativeAd(unifiedNativeAd);

                r mc = unifiedNativeAd.i();
                if (mc.a()) {
                    mc.b(new ConvertSlowAdListener(ConvertSlowVideoActivity.this));
                }
                // Clearing the placeholder first means only the latest ad view is shown.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        };
        try {
            builder.a7(new l5(adLoadedListener));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to add google native ad listener", e);
        }


        s.a_2 adRequestBuilder = new s.a_2();
        adRequestBuilder.a = true;
        s adRequest = adRequestBuilder.a();
        d.d.b.b.a.u.d_2.a_2 adOptionsBuilder = new d.d.b.b.a.u.d_2.a_2();
        adOptionsBuilder.e = adRequest;
        d.d.b.b.a.u.d_2 adOptions = adOptionsBuilder.a();
        try {
            builder.x3(new o2(adOptions));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to specify native ad options", e);
        }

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
            // If building the loader throws, adLoader stays null and the request below cannot be
            // sent.
            adLoader = new d.d.b.b.a.d_2(this, builder.k7());
        } catch (RemoteException e) {
            AdLog.logError("Failed to build AdLoader.", e);
        }
        ln2 adSettingsCompat = new ln2();
        adSettingsCompat.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        in2 adRequestConfig = new in2(adSettingsCompat);
        try {
            adLoader.b.X6(ck2.a(adLoader.a, adRequestConfig));
        } catch (RemoteException e) {
            AdLog.logError("Failed to load ad.", e);
        }
    }

    // Sets the request configuration and initialises the SDK through AdLog, then passes a fresh
    // request to interstitialAd; onCreate calls this right after the ad unit id has been set.
    public final void loadInterstitialAd() {
        if (!interstitialAd.a()) {

            ArrayList adTargetingConfigParent = new ArrayList<>();

            p params = new p(1, -1, null, adTargetingConfigParent, null);
            AdLog.setRequestConfiguration(params);

            AdLog.initialize(ConvertSlowVideoActivity.this, new c_2() {
                @Override
                public void a(b_2 adEvent) {

                }
            });

            e_2.a_2 builder = new e_2.a_2();
            final e_2 adRequest = new e_2(builder);

            interstitialAd.b(adRequest);
        }

    }

    // Pauses playback and restores the play button before leaving, so isPlaying and the button
    // agree with the player.
    public void onBackPressed() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.isPlaying = Boolean.valueOf(false);
            this.playButton.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
        finish();
    }

    // btn_edit is the only view that uses this activity as its click listener; it opens
    // CutVideoActivity with the same VideoPath and VideoName keys this screen was started with.
    public void onClick(View view) {
        if (view.getId() == R.id.btn_edit) {
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
                this.isPlaying = Boolean.valueOf(false);
                this.playButton.setVisibility(View.VISIBLE);
            }
            Intent gotocut = new Intent(this, CutVideoActivity.class);
            gotocut.putExtra("VideoPath", this.videoPath);
            gotocut.putExtra("VideoName", this.videoName);
            startActivity(gotocut);
        }
    }

    @SuppressLint({"InvalidWakeLockTag"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slow_activity_convertvideo);
        // The same window flag is cleared in onDestroy.
        getWindow().addFlags(128);
        this.powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        this.extras = getIntent().getExtras();
        this.videoName = this.extras.getString("VideoName");
        this.videoPath = this.extras.getString("VideoPath");
        this.editButton = (Button) findViewById(R.id.btn_edit);
        this.editButton.setOnClickListener(this);
        this.videoView = (VideoView) findViewById(R.id.videoView);
        this.playButton = (Button) findViewById(R.id.btn_play);
        this.leftPointer = (TextView) findViewById(R.id.left_pointer);
        this.rightPointer = (TextView) findViewById(R.id.right_pointer);
        this.sliceSeekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
        this.audioCheckBox = (CheckBox) findViewById(R.id.cb_audio);
        this.speedSpinner = (Spinner) findViewById(R.id.spinner);

        this.speedItems = new ArrayList();
        this.speedItems.add("2X");
        this.speedItems.add("3X");
        this.speedItems.add("4X");
        this.speedItems.add("5X");
        this.speedItems.add("6X");
        this.speedItems.add("7X");
        this.speedItems.add("8X");
        this.speedItems.add("9X");
        this.speedItems.add("10X");
        ArrayAdapter<String> adp_resolution = new CenteredSpinnerAdapter(this, this, R.layout.slow_spinneritem, this.speedItems);
        adp_resolution.setDropDownViewResource(R.layout.slow_spinneritem);
        this.speedSpinner.setAdapter(adp_resolution);
        // Index 2 of the list built above is "4X", so that is the speed used if the user never
        // changes the spinner.
        this.speedSpinner.setSelection(2);

        this.videoView.setVideoPath(this.videoPath);
        // Seeking to 100 ms makes the VideoView show a frame near the start before the user
        // presses play.
        this.videoView.seekTo(100);
        this.videoView.setOnErrorListener(new SlowPlayerErrorListener(this));
        this.videoView.setOnCompletionListener(new SlowPlayerCompletionListener(this));
        this.videoView.setOnTouchListener(new SlowPlayerTouchListener(this));
        this.videoView.setOnPreparedListener(new SlowPlayerPreparedListener(this));
        formatTime(this.videoView.getDuration(), true);
        this.backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        this.nextButton = (ImageButton) findViewById(R.id.ivBtnNext);

        this.toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        this.toolbarTitle.setText(getResources().getString(R.string.slowvideo));
        // The back button is hidden, but its listener is still set, so showing it again would
        // route through onBackPressed.
        backButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Playback is paused before the export starts, so the preview and the FFmpeg run do not
        // overlap.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    isPlaying = false;
                    playButton.setVisibility(View.VISIBLE);
                }
                exportSlowVideo();
            }
        });

        // A failure while setting up the interstitial is swallowed, so the lookups below still run
        // and the export views are always assigned.
        try {
            AdLog.initialize(this, getResources().getString(R.string.ads_ids));
            interstitialAd = new l(ConvertSlowVideoActivity.this);
            interstitialAd.c(getString(R.string.ads_interstial));
            loadInterstitialAd();
        } catch (Exception e) {

        }

        downloadLoaderView = (LottieAnimationView) findViewById(R.id.download_loader_view);
        progressLayout = (LinearLayout) findViewById(R.id.lin_progressview);
        seekBarLayout = (LinearLayout) findViewById(R.id.liniarseekbar);

        // The progress view stays hidden until exportSlowVideo shows it.
        progressLayout.setVisibility(View.GONE);
    }

    // The menu is kept so onOptionsItemSelected can remove the next item later.
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_convert, menu);
        this.optionsMenu = menu;
        return true;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    // Disposing the subscriber stops a running export from updating this screen after it is gone;
    // nativeAd gets the same call as when it is replaced in loadNativeAd.
    public void onDestroy() {
        getWindow().clearFlags(128);
        if (subscriber != null) {
            subscriber.dispose();
        }
        try {
            if (nativeAd != null) {
                nativeAd.a();
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    // Connects to the media scanner as soon as it is built, scans the one file once connected and
    // disconnects when that scan completes.
    public static final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public String filePath;
        public MediaScannerConnection connection;

        public MediaScanner(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            this.connection.scanFile(this.filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            this.connection.disconnect();
        }
    }

    // Drives the play marker on the slice seek bar while the preview plays; pending is cleared
    // each time a message is handled.
    public class PlaybackHandler extends Handler {
        public boolean pending = false;
        public Runnable progressTask;

        public PlaybackHandler(ConvertSlowVideoActivity activity, PlaybackHandler handler) {
            this.progressTask = new SlowPlaybackTickRunnable(PlaybackHandler.this, ConvertSlowVideoActivity.this);
        }


        /**
         * While the video plays and has not reached the slice's right edge, it reposts
         * progressTask after 50 ms; otherwise it pauses playback, unblocks the slice and clears
         * the play marker.
         */
        public void handleMessage(Message msg) {
            this.pending = false;
            sliceSeekBar.setPlayProgress(videoView.getCurrentPosition());
            if (videoView.isPlaying()) {
                if (videoView.getCurrentPosition() < sliceSeekBar.getRightProgress()) {
                    postDelayed(this.progressTask, 50);
                    return;
                }
            }
            if (videoView.isPlaying()) {
                videoView.pause();
                isPlaying = false;
                playButton.setVisibility(View.VISIBLE);
            }
            sliceSeekBar.setSliceBlocked(false);
            sliceSeekBar.clearPlayProgress();
        }
    }


    @Override
    public void onPause() {
        // Releases the wake lock acquired in onResume; the two calls pair up across each
        // foreground period.
        wakeLock.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        wakeLock.acquire();
        // GlobalFlag.value is reset to false every time this screen comes to the front.
        GlobalFlag.value = false;
        super.onResume();
    }

    // Removing the next item before exporting leaves this menu with no second export entry while
    // the first one runs.
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            if (videoView.isPlaying()) {
                videoView.pause();
                isPlaying = false;
                playButton.setVisibility(View.VISIBLE);
            }
            this.optionsMenu.removeItem(R.id.action_next);
            exportSlowVideo();
        }
        return super.onOptionsItemSelected(item);
    }

}
