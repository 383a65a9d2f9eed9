/*
 * Lets the user pick a speed factor from 2X to 10X and encode a copy of a video in which one span,
 * or the whole clip, plays faster, saved as an MP4 under FileUtils.appDir. onCreate reads the
 * VideoPath and VideoName extras, wires the VideoView and its listener objects, fills the speed
 * spinner and starts ad setup. The toolbar next button or the action_next menu item pauses
 * playback and calls encodeSlowVideo. That method turns trimRange, the spinner choice and the
 * audio check box into one of eight FFmpeg argument lists and passes it to FFmpegExecutor. On
 * success a dialog leads to media rescans and VideoPlayActivity, and on failure the seek bar
 * returns; ProgressHandler follows playback on the slice seek bar, and MediaScanner registers the
 * finished file.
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
import app.joiner.ui.FileUtils;
import app.joiner.selected.AdLog;
import app.joiner.selected.IntentLauncher;
import app.rating.video.ConvertCompletionListener;
import app.rating.video.ConvertErrorListener;
import app.rating.video.ConvertPreparedListener;
import app.rating.video.ConvertSpinnerAdapter;
import app.rating.video.ConvertTickRunnable;
import app.rating.video.ConvertTouchListener;
import app.rating.video.ConvertAdListener;
import app.rating.video.GlobalFlag;
import app.rating.video.SliceRange;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ffmpeg.ConversionListener;
import ffmpeg.FFmpegExecutor;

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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("NewApi")
public class ConvertFastVideoActivity extends Activity implements View.OnClickListener {
    /**
     * Acquired in onResume and released in onPause, so each visible period holds it exactly once.
     */
    public PowerManager.WakeLock wakeLock;
    public LinearLayout progressLayout;
    public LinearLayout seekBarLayout;
    public LottieAnimationView loaderView;
    public l interstitialAd;
    public k nativeAd;
    public TextView leftPointer;
    public TextView rightPointer;
    public Menu optionsMenu;
    public Bundle extras;
    public Button playButton;
    public Button editButton;
    public CheckBox audioCheckBox;
    /**
     * startTimeText and endTimeText are declared but never assigned or read in this class.
     */
    public String startTimeText;
    /**
     * Set to videoPath at the start of each encode and passed to FFmpeg as the -i input.
     */
    public String sourcePath;
    public ImageButton backButton;
    public ImageButton nextButton;
    /**
     * Assigned anew by every encodeSlowVideo call and read later by the success dialog, so a
     * second encode started before that dialog's Ok replaces the path it opens.
     */
    public String outputPath;
    public Spinner speedSpinner;
    public String endTimeText;
    public TextView toolbarTitle;
    public String videoName;
    public String videoPath;
    public VideoSliceSeekBar seekBar;
    public VideoView videoView;
    /**
     * The spinner labels "2X" to "10X"; encodeSlowVideo matches these exact strings, ignoring
     * case, so renaming a label needs a matching branch there.
     */
    public ArrayList<String> speedOptions;
    public PowerManager powerManager;
    /**
     * Its start and end are divided by 1000 in encodeSlowVideo and compared as strings with the
     * VideoView duration, so they must be in the same milliseconds unit as getDuration().
     */
    public SliceRange trimRange = new SliceRange();
    /**
     * Mirrors whether the VideoView is playing; every pause path here sets it back to false and
     * shows the play button again.
     */
    public Boolean isPlaying;
    public ProgressHandler progressHandler;

    /**
     * Both handlers are built in the constructor, so they bind to the thread that creates the
     * activity; the bare new Handler() result is not kept.
     */
    public ConvertFastVideoActivity() {
        new Handler();
        this.isPlaying = Boolean.FALSE;
        this.progressHandler = new ProgressHandler(this, null);
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, or the later calls on the returned
        // views throw.
        setContentView(R.layout.slow_activity_convertvideo);
        getWindow().addFlags(128);
        this.powerManager = (PowerManager) getSystemService("power");
        this.wakeLock = this.powerManager.newWakeLock(6, "My Tag");
        // The launching intent must carry extras; with none, getExtras() returns null and the next
        // line throws.
        this.extras = getIntent().getExtras();
        this.videoName = this.extras.getString("VideoName");
        this.videoPath = this.extras.getString("VideoPath");
        this.editButton = (Button) findViewById(R.id.btn_edit);
        this.editButton.setOnClickListener(this);
        this.videoView = (VideoView) findViewById(R.id.videoView);
        this.playButton = (Button) findViewById(R.id.btn_play);
        this.leftPointer = (TextView) findViewById(R.id.left_pointer);
        this.rightPointer = (TextView) findViewById(R.id.right_pointer);
        this.seekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
        this.audioCheckBox = (CheckBox) findViewById(R.id.cb_audio);
        this.speedSpinner = (Spinner) findViewById(R.id.spinner);
        this.speedOptions = new ArrayList<>();
        this.speedOptions.add("2X");
        this.speedOptions.add("3X");
        this.speedOptions.add("4X");
        this.speedOptions.add("5X");
        this.speedOptions.add("6X");
        this.speedOptions.add("7X");
        this.speedOptions.add("8X");
        this.speedOptions.add("9X");
        this.speedOptions.add("10X");
        // One layout serves as both the closed and the dropdown item view.
        ArrayAdapter<String> dataAdapter = new ConvertSpinnerAdapter(this, this, R.layout.slow_spinneritem, this.speedOptions);
        dataAdapter.setDropDownViewResource(R.layout.slow_spinneritem);
        this.speedSpinner.setAdapter(dataAdapter);
        // Index 2 preselects "4X", so an encode run without touching the spinner uses a factor of
        // 0.25.
        this.speedSpinner.setSelection(2);
        this.videoView.setVideoPath(this.videoPath);
        // Seeking to 100 ms lets the view show a frame before playback begins.
        this.videoView.seekTo(100);
        this.videoView.setOnErrorListener(new ConvertErrorListener(this));
        this.videoView.setOnCompletionListener(new ConvertCompletionListener(this));
        this.videoView.setOnTouchListener(new ConvertTouchListener(this));
        this.videoView.setOnPreparedListener(new ConvertPreparedListener(this));
        // The formatted string is discarded.
        formatTime(this.videoView.getDuration(), true);
        // Ad setup failures are swallowed so the editing screen still opens.
        try {
            AdLog.initialize(this, getResources().getString(R.string.ads_ids));
            this.interstitialAd = new l(this);
            this.interstitialAd.c(getString(R.string.ads_interstial));
            loadInterstitialAd();
        } catch (Exception e) {
        }
        this.backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        this.nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
        this.toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        this.toolbarTitle.setText(getResources().getString(R.string.slowportionvideo));
        // The back button is hidden, yet it keeps its listener in case the view is shown again.
        this.backButton.setVisibility(8);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ConvertFastVideoActivity.this.onBackPressed();
            }
        });
        // Unlike the menu item, this button stays active, so pressing it during an encode starts
        // another one with a new output path.
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (ConvertFastVideoActivity.this.videoView.isPlaying()) {
                    ConvertFastVideoActivity.this.videoView.pause();
                    ConvertFastVideoActivity.this.isPlaying = Boolean.valueOf(false);
                    ConvertFastVideoActivity.this.playButton.setVisibility(0);
                }
                ConvertFastVideoActivity.this.encodeSlowVideo();
            }
        });
        this.loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view);
        this.progressLayout = (LinearLayout) findViewById(R.id.lin_progressview);
        this.seekBarLayout = (LinearLayout) findViewById(R.id.liniarseekbar);
        this.progressLayout.setVisibility(8);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_convert, menu);
        this.optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is removed before encoding so the menu cannot start a second run.
        if (item.getItemId() == R.id.action_next) {
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
                this.isPlaying = Boolean.valueOf(false);
                this.playButton.setVisibility(0);
            }
            this.optionsMenu.removeItem(R.id.action_next);
            encodeSlowVideo();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.isPlaying = Boolean.valueOf(false);
            this.playButton.setVisibility(0);
        }
        // finish() after super.onBackPressed() ends the activity even if the default back handling
        // did not.
        super.onBackPressed();
        finish();
    }

    /**
     * Precondition: onCreate has run, since every view field used here is set there. The ad part
     * runs first inside its own try, so any ad failure still lets the encode go ahead.
     */
    public final void encodeSlowVideo() {
        // The progress panel replaces the trim seek bar until the encode ends; a failed one brings the bar back.
        this.progressLayout.setVisibility(0);
        this.seekBarLayout.setVisibility(8);
        this.toolbarTitle.setText(getResources().getString(R.string.slowportionvideo));
        this.loaderView.setAnimation(R.raw.losdsvings);
        this.loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.loaderView.setVisibility(0);
        this.loaderView.playAnimation();
        this.loaderView.setRepeatCount(-1);
        try {
            RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.relAds);
            // Without a network the ad container's height is set to 0 and no ad request is made.
            if (GlobalClass.isNetworkConnected(getApplicationContext())) {
                p.a_2 requestBuilder = AdLog.getRequestConfiguration().a();
                requestBuilder.b(1);
                AdLog.setRequestConfiguration(requestBuilder.a());
                AdLog.initialize(this, new c_2() {
                    @Override
                    public void a(b_2 status) {
                    }
                });
                loadNativeAd();
            } else {
                adLayout.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        this.sourcePath = this.videoPath;
        // The English locale keeps the month abbreviation in English on every device. Names only
        // change once per second, so two encodes in the same second share a path and -y lets the
        // later one overwrite it.
        this.outputPath = new File(FileUtils.appDir, AdViewBinder.appendTimestamp(new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH), AdViewBinder.startBuilder("FastMotion_"), ".mp4")).getAbsolutePath();
        // The value is a presentation-timestamp multiplier, 1 divided by the label's factor: 4X
        // gives 0.25, so each frame's time is cut to a quarter and that span plays four times
        // faster.
        float speed = 0.0f;
        String speeds = (String) this.speedSpinner.getSelectedItem();
        // Only a null selection skips encoding and reaches the toast below; any listed label sets
        // a factor.
        if (speeds != null) {
            if (speeds.equalsIgnoreCase("2X")) {
                speed = 0.5f;
            } else if (speeds.equalsIgnoreCase("3X")) {
                speed = 0.33333334f;
            } else if (speeds.equalsIgnoreCase("4X")) {
                speed = 0.25f;
            } else if (speeds.equalsIgnoreCase("5X")) {
                speed = 0.2f;
            } else if (speeds.equalsIgnoreCase("6X")) {
                speed = 0.16666667f;
            } else if (speeds.equalsIgnoreCase("7X")) {
                speed = 0.14285715f;
            } else if (speeds.equalsIgnoreCase("8X")) {
                speed = 0.125f;
            } else if (speeds.equalsIgnoreCase("9X")) {
                speed = 0.11111111f;
            } else if (speeds.equalsIgnoreCase("10X")) {
                speed = 0.1f;
            }
            // All three are whole-second strings, and the string comparisons below pick the
            // branch. For example, a 30500 ms video with a range of 5000 to 12000 gives "5", "12"
            // and "30", which is the three-segment case: 0 to 5 s normal, 5 to 12 s sped up, 12 s
            // to the end normal.
            String videotrim0 = "" + (this.trimRange.start / 1000);
            String videotrim = "" + (this.trimRange.end / 1000);
            String videotrim2 = "" + (this.videoView.getDuration() / 1000);
            String atempo = "";
            // atempo takes factors from 0.5 to 2.0, so the sound is sped up by exactly the chosen
            // speed with a chain of atempo=2.0 stages and one last stage for the rest. For example,
            // 10X gives atempo=2.0,atempo=2.0,atempo=2.0,atempo=1.25. The string stays empty when
            // the box is unchecked, and only the audio branches below use it.
            if (this.audioCheckBox.isChecked()) {
                // For 2X the rest is exactly 2, so the loop does not run and the chain is the
                // single stage atempo=2.0; for 3X one 2.0 stage runs and about 1.5 is left.
                float rest = 1 / speed;
                for (; rest > 2; rest /= 2) {
                    atempo += "atempo=2.0,";
                }
                atempo += "atempo=" + rest;
            }
            Float.parseFloat(videotrim2);
            // Each value is its own argument, so a path with spaces stays whole.
            String[] command;
            if (this.audioCheckBox.isChecked()) {
                // A range from 0 to the full duration speeds up the whole clip with plain
                // -filter:v and -filter:a, and -t limits the output to the source length in
                // seconds.
                if (videotrim0.equals("0") && videotrim.equals(videotrim2)) {
                    // Every branch writes 15 fps at a 2500k video bitrate, so changing the output
                    // quality means editing all eight commands.
                    command = new String[]{"-y", "-ss", videotrim0, "-i", this.sourcePath, "-filter:v", "setpts=" + speed + "*PTS", "-filter:a", atempo, "-r", "15", "-b:v", "2500k", "-strict", "experimental", "-t", videotrim2, this.outputPath};
                } else if (videotrim0.equals("0")) {
                    // setpts=PTS-STARTPTS restarts each trimmed segment at zero, so concat
                    // receives segments that each begin at timestamp zero. -map selects the
                    // labelled filter outputs, so only the concatenated video and audio are written.
                    command = new String[]{"-y", "-i", this.sourcePath, "-filter_complex", "[0:v]trim=0:" + videotrim + ",setpts=PTS-STARTPTS[v1];[0:v]trim=start=" + videotrim + ",setpts=PTS-STARTPTS[v2];[v1]setpts=PTS*" + speed + "[slowv];[slowv][v2]concat=n=2:v=1[out1];[0:a]atrim=0:" + videotrim + ",asetpts=PTS-STARTPTS[a1];[0:a]atrim=start=" + videotrim + ",asetpts=PTS-STARTPTS[a2];[a1]" + atempo + "[slowa];[slowa][a2]concat=v=0:a=1[out2]", "-map", "[out1]", "-map", "[out2]", "-r", "15", "-b:v", "2500k", "-strict", "experimental", this.outputPath};
                } else if (videotrim.equals(videotrim2)) {
                    // The range reaches the end, so the first segment stays at normal speed and
                    // the second, from the start mark on, is sped up before the two are joined.
                    command = new String[]{"-y", "-i", this.sourcePath, "-filter_complex", "[0:v]trim=0:" + videotrim0 + ",setpts=PTS-STARTPTS[v1];[0:v]trim=start=" + videotrim0 + ",setpts=PTS-STARTPTS[v2];[v2]setpts=PTS*" + speed + "[slowv];[v1][slowv]concat=n=2:v=1[out1];[0:a]atrim=0:" + videotrim0 + ",asetpts=PTS-STARTPTS[a1];[0:a]atrim=start=" + videotrim0 + ",asetpts=PTS-STARTPTS[a2];[a2]" + atempo + "[slowa];[a1][slowa]concat=v=0:a=1[out2]", "-map", "[out1]", "-map", "[out2]", "-r", "15", "-b:v", "2500k", "-strict", "experimental", this.outputPath};
                } else {
                    // Middle span sped up: the input is cut into three parts at both marks. Audio
                    // is joined in two steps, the first two parts into a4 and then a4 with the
                    // third, while video uses a single three-input concat.
                    command = new String[]{"-y", "-i", this.sourcePath, "-filter_complex", "[0:v]trim=0:" + videotrim0 + ",setpts=PTS-STARTPTS[v1];[0:v]trim=" + videotrim0 + ":" + videotrim + ",setpts=PTS-STARTPTS[v2];[0:v]trim=start=" + videotrim + ",setpts=PTS-STARTPTS[v3];[v2]setpts=PTS*" + speed + "[slowv];[v1][slowv][v3]concat=n=3:v=1[out1];[0:a]atrim=0:" + videotrim0 + ",asetpts=PTS-STARTPTS[a1];[0:a]atrim=" + videotrim0 + ":" + videotrim + ",asetpts=PTS-STARTPTS[a2];[0:a]atrim=start=" + videotrim + ",asetpts=PTS-STARTPTS[a3];[a2]" + atempo + "[slowa];[a1][slowa]concat=v=0:a=1[a4];[a4][a3]concat=v=0:a=1[out2]", "-map", "[out1]", "-map", "[out2]", "-r", "15", "-b:v", "2500k", "-strict", "experimental", this.outputPath};
                }
            } else if (videotrim0.equals("0") && videotrim.equals(videotrim2)) {
                command = new String[]{"-y", "-ss", videotrim0, "-i", this.sourcePath, "-filter:v", "setpts=" + speed + "*PTS", "-an", "-r", "15", "-ab", "128k", "-vcodec", "mpeg4", "-b:v", "2500k", "-sample_fmt", "s16", "-strict", "experimental", "-t", videotrim2, this.outputPath};
            } else if (videotrim0.equals("0")) {
                command = new String[]{"-y", "-i", this.sourcePath, "-filter_complex", "[0:v]trim=0:" + videotrim + ",setpts=PTS-STARTPTS[v1];[0:v]trim=start=" + videotrim + ",setpts=PTS-STARTPTS[v2];[v1]setpts=PTS*" + speed + "[slowv];[slowv][v2]concat=n=2:v=1[out]", "-map", "[out]", "-an", "-r", "15", "-ab", "128k", "-vcodec", "mpeg4", "-b:v", "2500k", "-sample_fmt", "s16", "-strict", "experimental", this.outputPath};
            } else if (videotrim.equals(videotrim2)) {
                command = new String[]{"-y", "-i", this.sourcePath, "-filter_complex", "[0:v]trim=0:" + videotrim0 + ",setpts=PTS-STARTPTS[v1];[0:v]trim=start=" + videotrim0 + ",setpts=PTS-STARTPTS[v2];[v2]setpts=PTS*" + speed + "[slowv];[v1][slowv]concat=n=2:v=1[out]", "-map", "[out]", "-an", "-r", "15", "-ab", "128k", "-vcodec", "mpeg4", "-b:v", "2500k", "-sample_fmt", "s16", "-strict", "experimental", this.outputPath};
            } else {
                command = new String[]{"-y", "-i", this.sourcePath, "-filter_complex", "[0:v]trim=0:" + videotrim0 + ",setpts=PTS-STARTPTS[v1];[0:v]trim=" + videotrim0 + ":" + videotrim + ",setpts=PTS-STARTPTS[v2];[0:v]trim=start=" + videotrim + ",setpts=PTS-STARTPTS[v3];[v2]setpts=PTS*" + speed + "[slowv];[v1][slowv][v3]concat=n=3:v=1[out]", "-map", "[out]", "-an", "-r", "15", "-ab", "128k", "-vcodec", "mpeg4", "-b:v", "2500k", "-sample_fmt", "s16", "-strict", "experimental", this.outputPath};
            }
            // System.gc() only requests a collection before the encode; the runtime may ignore it.
            System.gc();
            // The 0L argument and the callback thread are set by FFmpegExecutor, whose behaviour
            // is not in this class; the callbacks below touch views.
            FFmpegExecutor.execute(command, 0L, new ConversionListener() {
                @Override
                public void onSuccess() {
                    // a run that ends after the screen closed shows nothing
                    if (ConvertFastVideoActivity.this.isDestroyed()) {
                        return;
                    }
                    // Not cancelable, so Ok is the only way out, and it always moves on to the
                    // player.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ConvertFastVideoActivity.this);
                    builder.setTitle("Save Alert.!");
                    builder.setMessage("Your Creation is Save.. Click on ok button and go to share screen.");
                    builder.setCancelable(false);
                    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // The file is announced twice, through a MediaScannerConnection and
                            // through the scan-file broadcast, before the player opens.
                            FileUtils.rescanTempFiles(ConvertFastVideoActivity.this);
                            FileUtils.rescanMergeFiles(ConvertFastVideoActivity.this);
                            new MediaScanner(ConvertFastVideoActivity.this.getApplicationContext(), new File(ConvertFastVideoActivity.this.outputPath));
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            intent.setData(Uri.fromFile(new File(ConvertFastVideoActivity.this.outputPath)));
                            ConvertFastVideoActivity.this.sendBroadcast(intent);
                            Intent playIntent = new Intent(ConvertFastVideoActivity.this, VideoPlayActivity.class);
                            // VideoPlayActivity receives the output path under the standard
                            // EXTRA_TEXT key.
                            playIntent.putExtra("android.intent.extra.TEXT", ConvertFastVideoActivity.this.outputPath);
                            playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            IntentLauncher.launch(ConvertFastVideoActivity.this.loaderView, playIntent);
                            // The activity finishes before interstitialAd.e() is called, and e()
                            // is reached only when a() returns true.
                            ConvertFastVideoActivity.this.finish();
                            if (ConvertFastVideoActivity.this.interstitialAd != null && ConvertFastVideoActivity.this.interstitialAd.a()) {
                                ConvertFastVideoActivity.this.interstitialAd.e();
                            }
                        }
                    };
                    builder.setPositiveButton("Ok", okListener);
                    builder.create().show();
                }

                @Override
                public void onProgress(float percent) {
                }

                @Override
                public void onFailure() {
                    // The loader and panel are hidden and the trim bar comes back, so the user can
                    // change the range or speed and press next again.
                    ConvertFastVideoActivity.this.progressLayout.setVisibility(View.GONE);
                    ConvertFastVideoActivity.this.seekBarLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(ConvertFastVideoActivity.this.getApplicationContext(), "Something want wrong.", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // Reached only when the spinner has no selected item.
        Toast.makeText(getApplicationContext(), "please select Speed", 1).show();
    }

    /**
     * Each setup step on adClient has its own try block, so one RemoteException is logged and the
     * next step still runs. The loaded-ad callback fills fl_adplaceholder.
     */
    public final void loadNativeAd() {
        String unitId = getResources().getString(R.string.ads_native);
        Context context = this;
        AdLog.checkNotNull(context, "context cannot be null");
        nk2 clientFactory = yk2.j.b;
        xa adapterCreator = new xa();
        ml2 adClient = (ml2) new tk2(clientFactory, context, unitId, adapterCreator).b(context, false);
        k.a_2 nativeAdLoadedListener = new k.a_2() {
            @Override
            @SuppressLint("InflateParams")
            public void l(k nativeAd) {
                // Before the new ad is stored, a() is called on the one it replaces, so the field
                // holds a single ad at a time.
                if (ConvertFastVideoActivity.this.nativeAd != null) {
                    ConvertFastVideoActivity.this.nativeAd.a();
                }
                ConvertFastVideoActivity.this.nativeAd = nativeAd;
                FrameLayout frameLayout = (FrameLayout) ConvertFastVideoActivity.this.findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) ConvertFastVideoActivity.this.getLayoutInflater().inflate(R.layout.ad_unified_275, null);
                AdViewBinder.bindPrimaryViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body,
                        R.id.ad_call_to_action);
                AdViewBinder.bindSecondaryViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
                // Each optional field follows the same pattern: a null value hides its view,
                // otherwise the view is shown and filled.
                if (AdViewBinder.setHeadlineAndGetBody(nativeAd, (TextView) AdViewBinder.bindAdvertiserView(adView, R.id.ad_advertiser)) == null) {
                    adView.getBodyView().setVisibility(4);
                } else {
                    ((TextView) AdViewBinder.showBodyView(adView, 0)).setText(nativeAd.c());
                }
                if (nativeAd.d() == null) {
                    adView.getCallToActionView().setVisibility(4);
                } else {
                    ((Button) AdViewBinder.showCallToActionView(adView, 0)).setText(nativeAd.d());
                }
                d5 adImpl = (d5) nativeAd;
                // The icon comes from field c of the d5 implementation and not from a listener
                // method, so a nativeAd that is not a d5 makes this cast throw.
                if (adImpl.c == null) {
                    adView.getIconView().setVisibility(8);
                } else {
                    AdViewBinder.setIconImage((ImageView) adView.getIconView(), adImpl.c.b, adView, 0);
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
                adView.setNativeAd(nativeAd);
                r videoController = nativeAd.i();
                // A ConvertAdListener is attached only when videoController.a() returns true.
                if (videoController.a()) {
                    videoController.b(new ConvertAdListener(ConvertFastVideoActivity.this));
                }
                // Clearing the placeholder first keeps only the newest ad view on screen when
                // several loads complete.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        try {
            // lets the compiler accept the RemoteException handler
            if (false) {
                throw (RemoteException) null;
            }
            adClient.a7(new l5(nativeAdLoadedListener));
        } catch (RemoteException e) {
            AdLog.logError("Failed to add google native ad listener", e);
        }
        // Field a of the options builder is set to true, and the result becomes field e of the ad
        // options passed to x3.
        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = true;
        s videoOptions = videoOptionsBuilder.a();
        d.d.b.b.a.u.d_2.a_2 builder = new d.d.b.b.a.u.d_2.a_2();
        builder.e = videoOptions;
        d.d.b.b.a.u.d_2 options = builder.a();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adClient.x3(new o2(options));
        } catch (RemoteException e2) {
            AdLog.logError("Failed to specify native ad options", e2);
        }
        d.d.b.b.a.c_2 errorListener = new d.d.b.b.a.c_2() {
            @Override
            public void s(int errorCode) {
            }
        };
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adClient.j6(new uj2(errorListener));
        } catch (RemoteException e3) {
            AdLog.logError("Failed to set AdListener.", e3);
        }
        d.d.b.b.a.d_2 adLoader = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // If k7() throws, adLoader stays null and the load step below cannot run.
            adLoader = new d.d.b.b.a.d_2(context, adClient.k7());
        } catch (RemoteException e4) {
            AdLog.logWarning("Failed to build AdLoader.", e4);
        }
        ln2 settings = new ln2();
        settings.d.add("YOUR_TEST_DEVICE_ID");
        in2 request = new in2(settings);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader.b.X6(ck2.a(adLoader.a, request));
        } catch (RemoteException e5) {
            AdLog.logWarning("Failed to load ad.", e5);
        }
    }

    /**
     * Does nothing when a() already returns true, so calling it again does not start a second
     * request.
     */
    public final void loadInterstitialAd() {
        if (!this.interstitialAd.a()) {
            ArrayList<String> testDevices = new ArrayList<>();
            // The request configuration is replaced with a new one whose test-device list is empty
            // before the request is built.
            AdLog.setRequestConfiguration(new p(1, -1, null, testDevices, null));
            AdLog.initialize(this, new c_2() {
                @Override
                public void a(b_2 status) {
                }
            });
            e_2.a_2 requestBuilder = new e_2.a_2();
            e_2 adRequest = new e_2(requestBuilder);
            this.interstitialAd.b(adRequest);
        }
    }

    @Override
    public void onResume() {
        // Acquire and release must stay paired: releasing a lock that is not held throws, so
        // onPause must only run after a matching onResume.
        this.wakeLock.acquire();
        // Cleared each time the screen returns to the foreground.
        GlobalFlag.value = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        this.wakeLock.release();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only btn_edit is handled, and other ids fall through to default.
        switch (v.getId()) {
            case R.id.btn_edit:
                if (this.videoView.isPlaying()) {
                    this.videoView.pause();
                    this.isPlaying = Boolean.valueOf(false);
                    this.playButton.setVisibility(0);
                }
                // CutVideoActivity opens on top of this one with the same path and name; this
                // screen is not finished, so back returns here.
                Intent intent = new Intent(this, CutVideoActivity.class);
                intent.putExtra("VideoPath", this.videoPath);
                intent.putExtra("VideoName", this.videoName);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    /**
     * Produces h:mm:ss text from milliseconds. Seconds use the total minutes, so they stay in 0 to
     * 59. For example, 3725000 ms gives hours 1, minutes 62 and seconds (3725000 - 3720000) / 1000
     * = 5, so "01:02:05" with includeMinute and "1:2:05" without. Seconds are always padded to two
     * digits. Negative input such as -1 yields "00:00:00".
     */
    public static String formatTime(int duration, boolean includeMinute) {
        int hours = duration / 3600000;
        int minutes = duration / 60000;
        int seconds = (duration - minutes * 60 * 1000) / 1000;
        StringBuilder durationBuilder = new StringBuilder();
        if (includeMinute && hours < 10) {
            durationBuilder.append("0");
        }
        durationBuilder.append(hours);
        durationBuilder.append(":");
        if (includeMinute && minutes % 60 < 10) {
            durationBuilder.append("0");
        }
        durationBuilder.append(minutes % 60);
        durationBuilder.append(":");
        String str = durationBuilder.toString();
        if (seconds < 10) {
            return str + "0" + seconds;
        }
        return AdViewBinder.concatStringInt(str, seconds);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Both onCreateView overrides only pass through to the superclass.
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // Clears the same window flag that onCreate added.
        getWindow().clearFlags(128);
        // Errors here are swallowed so super.onDestroy() always runs.
        try {
            if (this.nativeAd != null) {
                this.nativeAd.a();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Creating an instance is enough to scan a file: the constructor connects, the connected
     * callback scans the stored path, and completion disconnects. The connection holds the only
     * reference after construction.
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
            // A null MIME type leaves the media scanner to work out the type from the file.
            this.connection.scanFile(this.path, null);
        }

        @Override
        public void onScanCompleted(String scannedPath, Uri uri) {
            this.connection.disconnect();
        }
    }

    // Follows playback on the slice seek bar and pauses once the right bound is reached
    public class ProgressHandler extends Handler {
        /**
         * Cleared at the start of every handleMessage call.
         */
        public boolean scheduled = false;
        /**
         * Built with both this handler and the activity, and reposted after a 50 ms delay while
         * playback is inside the slice.
         */
        public Runnable updateRunnable = new ConvertTickRunnable(this, ConvertFastVideoActivity.this);

        /**
         * Both arguments are ignored; the instance works through the enclosing activity.
         */
        public ProgressHandler(ConvertFastVideoActivity activity, ProgressHandler handler) {
        }

        @Override
        public void handleMessage(Message message) {
            this.scheduled = false;
            // The seek bar marker moves on every tick, including the last one before playback
            // stops.
            ConvertFastVideoActivity.this.seekBar.updatePlayProgress(ConvertFastVideoActivity.this.videoView.getCurrentPosition());
            // Playback keeps being followed only while the video plays and is before the right
            // bound; either condition failing ends the loop.
            if (ConvertFastVideoActivity.this.videoView.isPlaying() && ConvertFastVideoActivity.this.videoView.getCurrentPosition()
                    < ConvertFastVideoActivity.this.seekBar.getRightProgress()) {
                postDelayed(this.updateRunnable, 50L);
                return;
            }
            // Reaching the right bound pauses the video and restores the play button, keeping
            // isPlaying in step with the view.
            if (ConvertFastVideoActivity.this.videoView.isPlaying()) {
                ConvertFastVideoActivity.this.videoView.pause();
                ConvertFastVideoActivity.this.isPlaying = Boolean.FALSE;
                ConvertFastVideoActivity.this.playButton.setVisibility(0);
            }
            // After stopping, the slice handles are unblocked and the play marker is removed,
            // whether playback hit the bound or had already stopped.
            ConvertFastVideoActivity.this.seekBar.setSliceBlocked(false);
            ConvertFastVideoActivity.this.seekBar.removePlayProgress();
        }
    }
}
