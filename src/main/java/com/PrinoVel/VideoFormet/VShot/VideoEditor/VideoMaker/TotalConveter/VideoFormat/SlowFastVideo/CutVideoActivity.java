/*
 * Lets the user play a video, pick a time slice on a VideoSliceSeekBar, and cut that slice into a
 * temporary MP4 with FFmpeg stream copy, then hands the file to the fast or slow speed screen.
 * onCreate reads the VideoPath and VideoName extras and wires the VideoView, the next button and
 * the next menu action. The button and the menu action both pause playback and then call
 * cutAndConvert. While the video plays, ProgressHandler keeps the seek bar in step and pauses at
 * the slice's right edge. The slice bounds come from trimRange in milliseconds, and the wake lock
 * is held only between onResume and onPause.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo;

import ffmpeg.ConversionListener;
import ffmpeg.FFmpegExecutor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.airbnb.lottie.LottieAnimationView;

import app.ads.util.AdViewBinder;
import app.joiner.selected.IntentLauncher;
import app.joiner.ui.FileUtils;
import app.rating.video.CutPlayerCompletionListener;
import app.rating.video.CutPlayerErrorListener;
import app.rating.video.CutPlayerPreparedListener;
import app.rating.video.CutPlayerTouchListener;
import app.rating.video.PlaybackTickRunnable;
import app.rating.video.GlobalFlag;
import app.rating.video.SliceRange;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressLint("NewApi")
public class CutVideoActivity extends Activity {
    public Button playButton;
    public PowerManager powerManager;
    public TextView rightPointer;
    public TextView toolbarTitle;

    /**
     * Acquired in onResume and released in onPause. Keeping that pairing keeps the lock count
     * balanced, since releasing a lock that is not held throws.
     */
    public PowerManager.WakeLock wakeLock;

    public VideoView videoView;
    public VideoSliceSeekBar seekBar;
    public LottieAnimationView loaderView;
    public ImageButton backButton,nextButton;
    public Bundle intentExtras;
    public String videoName,videoPath;
    public String sourcePath;
    public String outputPath;
    public LinearLayout progressLayout,seekBarLayout;
    /**
     * Slice bounds in milliseconds. cutAndConvert divides both by 1000 to get the seconds it
     * passes to FFmpeg.
     */
    public SliceRange trimRange=new SliceRange();
    public ProgressHandler progressHandler ;
    public String endTimeText,startTimeText;
    public TextView leftPointer;
    public Boolean playing;
    public CutVideoActivity() {
        new Handler();
        this.playing = false;
        // The handler is created during construction, which runs on the main thread. Its
        // no-argument Handler therefore binds to the main looper, so handleMessage may touch
        // views.
        this.progressHandler = new ProgressHandler();
    }

    /**
     * Minutes are counted in total and then reduced modulo 60, and seconds are always padded to
     * two digits. For example, 3725000 ms gives hours 1, minutes 62 and seconds (3725000 -
     * 3720000) / 1000 = 5, so the result is "01:02:05" with the leading zero and "1:2:05" without
     * it.
     */
    public static String formatTime(final int millis, final boolean withLeadingZero) {
        final int hours = millis / 3600000;
        final int minutes = millis / 60000;
        final int seconds = (millis - minutes * 60 * 1000) / 1000;
        String time = ((withLeadingZero && hours < 10) ? "0" : "") + hours + ":" + ((withLeadingZero && minutes % 60 < 10) ? "0" : "") + minutes % 60 + ":";
        if (seconds < 10) {
            time = time + "0" + seconds;
        }
        else {
            time = time + seconds;
        }
        return time;
    }

    // Copies the selected range into a temporary file without re-encoding, then opens the next screen.
    public final void cutAndConvert() {
        this.progressLayout.setVisibility(View.VISIBLE);
        this.seekBarLayout.setVisibility(View.GONE);
        this.loaderView.setAnimation(R.raw.losdsvings);
        this.loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loaderView.setVisibility(View.VISIBLE);
        loaderView.playAnimation();
        loaderView.setRepeatCount(-1);

        this.sourcePath = videoPath;
        File file=FileUtils.tempDir;
        StringBuilder stringBuilder=AdViewBinder.startBuilder("CutVideoTemp_");
        this.outputPath = new File(file, AdViewBinder.appendTimestamp(new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH),stringBuilder,".mp4")).getAbsolutePath();
        // Math.ceil returns a double, so the arguments read like "12.0". For example, start 12000
        // and end 20000 give -ss 12.0 and -t 8.0. Because -ss comes before -i, FFmpeg seeks the
        // input, and with stream copy the cut begins at a keyframe near that time.
        String startingPoint=""+Math.ceil(trimRange.start/1000);
        String length=""+Math.ceil((trimRange.end-trimRange.start)/1000);
        Float.parseFloat(length);
        // each value is its own argument so a path with spaces stays whole
        String[] cmd={"-y", "-ss", startingPoint, "-i", sourcePath, "-vcodec", "copy", "-acodec", "copy", "-t", length, outputPath};
        System.gc();
        FFmpegExecutor.execute(cmd,0L,new ConversionListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFailure(){
                // A failed cut closes this screen without showing any message and without opening
                // the next screen.
                finish();
            }

            @Override
            public void onSuccess(){
                // toolType 2 selects the fast screen, and any other value selects the slow one.
                // The next screen gets the temporary file's path but still receives the original
                // video name.
                Intent i=new Intent(CutVideoActivity.this,GlobalClass.toolType == 2 ? ConvertFastVideoActivity.class : ConvertSlowVideoActivity.class);
                i.putExtra("VideoPath",outputPath);
                i.putExtra("VideoName",videoName);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                i.addFlags(335544320);
                IntentLauncher.launch(loaderView,i);
                finish();
            }
        });
    }
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called. Playback is paused and then finish is the only way
		// out.
		if (videoView.isPlaying()) {
			videoView.pause();
		}
		finish();
	}
	@Override
    @SuppressLint("InvalidWakeLockTag")
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.act_cut_video);
        // FLAG_KEEP_SCREEN_ON
        this.getWindow().addFlags(128);
        this.powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Level 6 is SCREEN_DIM_WAKE_LOCK. The lock is only created here and is first acquired in
        // onResume.
        this.wakeLock = this.powerManager.newWakeLock(6, "My Tag");
        this.intentExtras = this.getIntent().getExtras();
        // Both extras are required. getExtras returns null when the launching intent carries none,
        // and these reads would then throw.
        this.videoName = this.intentExtras.getString("VideoName");
        this.videoPath = this.intentExtras.getString("VideoPath");
        this.videoView = (VideoView) this.findViewById(R.id.videoView);
        this.playButton = (Button) this.findViewById(R.id.btn_play);
        this.leftPointer = (TextView) this.findViewById(R.id.left_pointer);
        this.rightPointer = (TextView) this.findViewById(R.id.right_pointer);
        this.seekBar = (VideoSliceSeekBar) this.findViewById(R.id.seek_bar);
        this.videoView.setVideoPath(videoPath);
        this.videoView.seekTo(100);
        this.videoView.setOnErrorListener(new CutPlayerErrorListener(this));
        this.videoView.setOnCompletionListener(new CutPlayerCompletionListener(this));
        this.videoView.setOnTouchListener(new CutPlayerTouchListener(this));
        this.videoView.setOnPreparedListener(new CutPlayerPreparedListener(this));
        formatTime(this.videoView.getDuration(), true);
        this.backButton = (ImageButton) this.findViewById(R.id.ivBtnBack);
        this.nextButton = (ImageButton) this.findViewById(R.id.ivBtnNext);
        this.toolbarTitle = (TextView) this.findViewById(R.id.toolbar_title);
        // The back button is hidden but keeps its listener, so showing it needs only a visibility
        // change.
        this.backButton.setVisibility(View.GONE);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onBackPressed();
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                Log.e("", "Trim Video Converted");
                // Pausing here also resets playing and shows the play button, which is the same
                // state ProgressHandler leaves at the slice end.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    CutVideoActivity.this.playing = false;
                    CutVideoActivity.this.playButton.setVisibility(View.VISIBLE);
                }

                cutAndConvert();
            }
        });
        // cutAndConvert drives this view, so it must be found here before any next click can
        // arrive.
        loaderView=(LottieAnimationView)findViewById(R.id.download_loader_view);

        this.progressLayout = (LinearLayout) this.findViewById(R.id.lin_progressview);
        this.seekBarLayout = (LinearLayout) this.findViewById(R.id.liniarseekbar);
        // Stays hidden until cutAndConvert swaps it in for the seek bar layout.
        this.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_convert, menu);
        return true;
    }

    @Override
    public View onCreateView(final View view, final String s, final Context context, final AttributeSet set) {
        return super.onCreateView(view, s, context, set);
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag that onCreate added.
        this.getWindow().clearFlags(128);

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Does the same as the next button: it pauses playback if needed and then cuts. The call
        // still falls through to super.
        if (menuItem.getItemId() == R.id.action_next) {
            Log.e("", "Trim Video Converted");
            if (videoView.isPlaying()) {
                videoView.pause();
                CutVideoActivity.this.playing = false;
                CutVideoActivity.this.playButton.setVisibility(View.VISIBLE);
            }
            cutAndConvert();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // Must pair with the acquire in onResume, since pause and resume alternate.
        this.wakeLock.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        this.wakeLock.acquire();
        GlobalFlag.value = true;
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(final String s, final Context context, final AttributeSet set) {
        return super.onCreateView(s, context, set);
    }

    // Moves the seek bar with playback and stops at the right edge of the selected slice.
    public class ProgressHandler extends Handler {
        /**
         * Reset to false at the start of every handled message.
         */
        public boolean scheduled;
        public Runnable progressTicker;

        public ProgressHandler() {
            super();
            this.scheduled = false;
            // Built with both this handler and the activity. handleMessage reposts it every 50 ms
            // while playback continues inside the slice.
            this.progressTicker = new PlaybackTickRunnable(this, CutVideoActivity.this);
        }

        @Override
        public void handleMessage(final Message message) {
            this.scheduled = false;
            CutVideoActivity.this.seekBar.updatePlaybackProgress(CutVideoActivity.this.videoView.getCurrentPosition());
            // Ticking stops when playback has already stopped or has reached the right thumb. For
            // example, with the right thumb at 8000 ms, a position of 8030 pauses the video, while
            // a position of 7990 schedules another tick.
            if (!CutVideoActivity.this.videoView.isPlaying() || CutVideoActivity.this.videoView.getCurrentPosition() >= CutVideoActivity.this.seekBar.getRightProgress()) {
                if (CutVideoActivity.this.videoView.isPlaying()) {
                    CutVideoActivity.this.videoView.pause();
                    CutVideoActivity.this.playing = false;
                    CutVideoActivity.this.playButton.setVisibility(View.VISIBLE);
                }
                // In both stop cases the slice is unblocked and the seek bar's playback marker
                // stops, whether or not a pause was needed.
                CutVideoActivity.this.seekBar.setSliceBlocked(false);
                CutVideoActivity.this.seekBar.stopPlaybackProgress();
                return;
            }
            // Nothing is reposted after the early return, so a stopped video produces no further
            // ticks until another post happens.
            this.postDelayed(this.progressTicker, 50L);
        }
    }
}
