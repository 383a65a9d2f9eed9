/*
 * Drives the slow-motion, fast-motion and cut screens end to end under Robolectric, with real
 * ffmpeg runs. Each test writes a sample clip, has Host.install pick it up, opens the tool through
 * the picker and marks its VideoView prepared. It then drags the slice bar with synthetic touches,
 * taps Next and measures the output with ffprobe against the chosen speed. ffmpeg runs off the
 * main thread, so the helpers poll the main looper every 50 ms, up to 1200 rounds (about a
 * minute), until a dialog, a started activity or an empty run queue shows up. The static
 * GlobalClass.toolType picks the tool the picker opens and is reset after every test.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertFastVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertSlowVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CutVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.VideoSliceSeekBar;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_MyVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.joiner.ui.FileUtils;
import ffmpeg.FFmpegRunner;
import host.Host;
import host.MediaFacts;
import host.Samples;

/**
 * Slow motion, cut and fast motion (tools 1 and 2), from the picker, with the VideoView prepared
 * as the phone's player would, real ffmpeg runs on a 6 s 320x240 clip.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedToolsTest {
    /**
     * The clip the picker must list. setUp writes it with sound; tests that replace it call
     * Host.install again before opening the picker.
     */
    private File clip;

    @Before
    public void setUp() {
        clip = Samples.video(Samples.cameraDir(), "clip.mp4", 320, 240, 6, true);
        Host.install();
        // Both storage permissions are granted up front, so every test starts past the permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // toolType is static and would otherwise carry the last tool into the next test.
        GlobalClass.toolType = 0;
    }

    @Test
    public void slowMotionOfWholeClipAt3XWithAudioIsThreeTimesAsLong() {
        ConvertSlowVideoActivity slow = openSlowScreen();
        // With the player prepared, the default range spans the whole clip, from 0 to the clip's
        // length in ms.
        assertEquals(0, slow.sliceSeekBar.getLeftProgress());
        assertEquals(Samples.durationMs(clip), slow.sliceSeekBar.getRightProgress());
        assertEquals("4X", slow.speedSpinner.getSelectedItem());
        // Index 1 is 3X and index 0 is 2X, as the other tests show: 6000 ms × 3 = 18000 ms
        // expected below.
        slow.speedSpinner.setSelection(1);
        slow.audioCheckBox.performClick();

        File out = saveAndOpenPlayer(slow, slow.nextButton);

        // The name is SlowMotion_ followed by a four-digit group, a three-character group and four
        // two-digit groups, and it must sit directly in FileUtils.appDir.
        assertTrue(out.getName().matches("SlowMotion_\\d{4}_\\w{3}_\\d{2}_\\d{2}_\\d{2}_\\d{2}\\.mp4"));
        assertEquals(FileUtils.appDir, out.getParentFile());
        // The 600 ms allowance covers encoder rounding of the 18 s length.
        assertEquals(18000, Samples.durationMs(out), 600);
        // The sound is slowed by 3 too (first commit: by 2, so it stopped at 12 s).
        assertEquals(streamMs(out, "v:0"), streamMs(out, "a:0"), 140);
    }

    @Test
    public void slowMotionOfDraggedMiddleRangeAt2XWithoutAudio() {
        ConvertSlowVideoActivity slow = openSlowScreen();
        layOut(slow);
        // The user drags the right thumb to 4.2 s, then the left one to 2.2 s.
        drag(slow.sliceSeekBar, 6000, 4200);
        // The right thumb moves first; each drag starts at the current value of the thumb it
        // should grab.
        drag(slow.sliceSeekBar, 0, 2200);
        // The range is kept in ms and checked by integer division: 2200 / 1000 = 2 and 4200 / 1000
        // = 4, matching the whole-second pointer labels.
        assertEquals(2, slow.sliceRange.start / 1000);
        assertEquals(4, slow.sliceRange.end / 1000);
        assertEquals("00:00:02", slow.leftPointer.getText().toString());
        assertEquals("00:00:04", slow.rightPointer.getText().toString());
        slow.speedSpinner.setSelection(0);

        File out = saveAndOpenPlayer(slow, slow.nextButton);

        // The 2 s from 2 to 4 s play twice as long: 6 + 2 = 8 s.
        assertEquals(8000, Samples.durationMs(out), 400);
        // The audio box is never clicked here, while the tests that keep sound click it once, so
        // the output has no audio stream.
        assertFalse(Samples.streams(out).contains("audio"));
    }

    @Test
    public void cutReopensSlowMotionOnTheCutRange() {
        ConvertSlowVideoActivity slow = openSlowScreen();
        ConvertSlowVideoActivity again = (ConvertSlowVideoActivity) cutAndReopen(slow, slow.editButton, ConvertSlowVideoActivity.class);
        // The reopened screen works on the trimmed file, so its right end equals that file's
        // length (about 3 s), not the original 6 s.
        assertEquals(Samples.durationMs(new File(again.videoPath)), again.sliceSeekBar.getRightProgress());
    }

    // First commit: the cut always reopened slow motion.
    @Test
    public void cutFromFastMotionReopensFastMotion() {
        GlobalClass.toolType = 2;
        ConvertFastVideoActivity fast = (ConvertFastVideoActivity) pickClip(clip, ConvertFastVideoActivity.class);
        MediaFacts.prepared(fast.videoView);
        // The fast screen names its bar seekBar rather than sliceSeekBar.
        ConvertFastVideoActivity again = (ConvertFastVideoActivity) cutAndReopen(fast, fast.editButton, ConvertFastVideoActivity.class);
        assertEquals(Samples.durationMs(new File(again.videoPath)), again.seekBar.getRightProgress());
    }

    /** Edit opens the cut screen, the user keeps 1.5 .. 4.7 s and taps Next; returns the reopened tool, prepared. */
    private Activity cutAndReopen(Activity tool, View edit, Class<? extends Activity> expected) {
        // Edit must start CutVideoActivity, and the same intent is then used to build it, so the
        // extras it carries reach the cut screen.
        edit.performClick();
        Intent cutIntent = shadowOf(tool).getNextStartedActivity();
        assertEquals(CutVideoActivity.class.getName(), cutIntent.getComponent().getClassName());
        CutVideoActivity cut = Robolectric.buildActivity(CutVideoActivity.class, cutIntent).setup().get();
        MediaFacts.prepared(cut.videoView);
        // The cut screen has to be laid out before drag can turn ms values into x positions.
        layOut(cut);
        // Left thumb from 0 to 1.5 s, then right thumb from the 6 s end to 4.7 s.
        drag(cut.seekBar, 0, 1500);
        drag(cut.seekBar, 6000, 4700);

        cut.nextButton.performClick();
        // Next starts the trim in ffmpeg; the tool reopens only from its callback, so the helper
        // polls for it.
        Intent reopened = waitForStartedActivity(cut);

        assertEquals(expected.getName(), reopened.getComponent().getClassName());
        // The trimmed file's path comes back in the VideoPath extra and must lie in
        // FileUtils.tempDir.
        File trimmed = new File(reopened.getStringExtra("VideoPath"));
        assertEquals(FileUtils.tempDir, trimmed.getParentFile());
        assertTrue(trimmed.getName().startsWith("CutVideoTemp_"));
        // Start and length are whole seconds: from 1 s, 3 s long.
        assertEquals(3000, Samples.durationMs(trimmed), 200);
        // VideoName is passed through the cut unchanged.
        assertEquals(cutIntent.getStringExtra("VideoName"), reopened.getStringExtra("VideoName"));
        Activity again = Robolectric.buildActivity(expected, reopened).setup().get();
        // The concrete screen type isn't known here, so the VideoView is found by id before it is
        // marked prepared.
        MediaFacts.prepared((VideoView) again.findViewById(R.id.videoView));
        return again;
    }

    @Test
    public void fastMotionOfWholeClipAt3XWithAudioIsAThirdAsLong() {
        GlobalClass.toolType = 2;
        ConvertFastVideoActivity fast = (ConvertFastVideoActivity) pickClip(clip, ConvertFastVideoActivity.class);
        MediaFacts.prepared(fast.videoView);
        // 3X on a 6 s clip: 6000 / 3 = 2000 ms, within 300 ms.
        fast.speedSpinner.setSelection(1);
        fast.audioCheckBox.performClick();

        File out = saveAndOpenPlayer(fast, fast.nextButton);

        assertTrue(out.getName().startsWith("FastMotion_"));
        assertEquals(2000, Samples.durationMs(out), 300);
        // The sound is sped up by 3 too (first commit: by 2, so it ran on to 3 s).
        assertEquals(streamMs(out, "v:0"), streamMs(out, "a:0"), 140);
    }

    // Without audio, a range that runs to the end has its own filter graph (first commit: a space
    // inside it broke the command in two).
    @Test
    public void fastMotionOfRangeToEndWithoutAudio() {
        GlobalClass.toolType = 2;
        ConvertFastVideoActivity fast = (ConvertFastVideoActivity) pickClip(clip, ConvertFastVideoActivity.class);
        MediaFacts.prepared(fast.videoView);
        layOut(fast);
        // Only the left thumb moves, to 2.3 s; the right one stays at the clip's end, so the range
        // runs to the end.
        drag(fast.seekBar, 0, 2300);
        fast.speedSpinner.setSelection(0);

        File out = saveAndOpenPlayer(fast, fast.nextButton);

        // 2 s as they were, then 4 s at twice the speed.
        assertEquals(4000, Samples.durationMs(out), 300);
    }

    // A folder name with a space, as user media often has (first commit: the path was split into
    // several arguments and ffmpeg failed): the cut, slow motion and fast motion.
    @Test
    public void clipInAFolderWithASpace() {
        // The clip is rewritten inside a My Clips subfolder, whose name holds a space, and
        // Host.install runs again so the picker lists it.
        clip = Samples.video(new File(Samples.cameraDir(), "My Clips"), "clip.mp4", 320, 240, 6, true);
        Host.install();
        ConvertSlowVideoActivity slow = openSlowScreen();
        cutAndReopen(slow, slow.editButton, ConvertSlowVideoActivity.class);
        // The speed is set on the screen opened first, whose range still spans the whole 6 s: 6 ×
        // 2 = 12 s.
        slow.speedSpinner.setSelection(0);
        assertEquals(12000, Samples.durationMs(saveAndOpenPlayer(slow, slow.nextButton)), 600);
        GlobalClass.toolType = 2;
        ConvertFastVideoActivity fast = (ConvertFastVideoActivity) pickClip(clip, ConvertFastVideoActivity.class);
        MediaFacts.prepared(fast.videoView);
        fast.speedSpinner.setSelection(0);
        // Fast at 2X over the whole clip: 6 / 2 = 3 s.
        assertEquals(3000, Samples.durationMs(saveAndOpenPlayer(fast, fast.nextButton)), 300);
    }

    // A range of a clip without sound while "audio" is ticked: ffmpeg fails, and the screen says so
    // and gives the range and the button back (first commit: the loader spun on).
    @Test
    public void aFailedRunGivesTheScreenBack() {
        // The last argument false writes the clip without a sound stream, so asking for audio
        // makes ffmpeg fail.
        clip = Samples.video(Samples.cameraDir(), "silent.mp4", 320, 240, 6, false);
        Host.install();
        ConvertSlowVideoActivity slow = openSlowScreen();
        layOut(slow);
        // The right thumb moves to 3 s so the run is on a range rather than the whole clip.
        drag(slow.sliceSeekBar, 6000, 3000);
        slow.audioCheckBox.performClick();
        slow.nextButton.performClick();
        // No save dialog comes on failure, so the test waits for the run queue to empty instead.
        finishFfmpeg();
        assertEquals(View.VISIBLE, slow.nextButton.getVisibility());
        assertEquals(View.VISIBLE, slow.seekBarLayout.getVisibility());
        assertEquals(View.GONE, slow.progressLayout.getVisibility());
        assertEquals("Something want wrong.", ShadowToast.getTextOfLatestToast());

        GlobalClass.toolType = 2;
        ConvertFastVideoActivity fast = (ConvertFastVideoActivity) pickClip(clip, ConvertFastVideoActivity.class);
        MediaFacts.prepared(fast.videoView);
        layOut(fast);
        drag(fast.seekBar, 6000, 3000);
        fast.audioCheckBox.performClick();
        // Clears the slow screen's toast so the next check can only pass on the fast screen's own
        // toast.
        ShadowToast.reset();
        fast.nextButton.performClick();
        finishFfmpeg();
        assertEquals(View.VISIBLE, fast.seekBarLayout.getVisibility());
        assertEquals(View.GONE, fast.progressLayout.getVisibility());
        assertEquals("Something want wrong.", ShadowToast.getTextOfLatestToast());
    }

    // Preview: playing locks the thumbs and shows the marker; reaching the right thumb stops it.
    @Test
    public void previewStopsAtRightThumbAndUnlocksTheRange() {
        ConvertSlowVideoActivity slow = openSlowScreen();
        layOut(slow);
        drag(slow.sliceSeekBar, 6000, 3000);
        VideoSliceSeekBar bar = slow.sliceSeekBar;

        slow.playButton.performClick();
        assertTrue(slow.videoView.isPlaying());
        assertEquals(View.GONE, slow.playButton.getVisibility());
        assertTrue(bar.sliceBlocked);
        assertTrue(bar.playVisible);
        // While the preview plays, sliceBlocked makes the bar ignore the drag and the right thumb
        // stays at 3000.
        drag(bar, 3000, 5000);
        assertEquals(3000, bar.getRightProgress());

        // The player moves on past the right thumb; the next 50 ms tick stops the preview.
        slow.videoView.seekTo(3040);
        // 60 ms of looper time covers at least one 50 ms tick, which sees the position past 3000
        // and stops playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertFalse(slow.videoView.isPlaying());
        assertEquals(View.VISIBLE, slow.playButton.getVisibility());
        assertFalse(bar.playVisible);
        // Once stopped, the bar takes drags again and the right thumb reaches 5000, within 100 ms.
        drag(bar, 3000, 5000);
        assertEquals(5000, bar.getRightProgress(), 100);
    }

    /**
     * Sets tool 1 before picking so the picker opens the slow screen, then marks the VideoView
     * prepared, after which the bar's range is known.
     */
    private ConvertSlowVideoActivity openSlowScreen() {
        GlobalClass.toolType = 1;
        ConvertSlowVideoActivity slow = (ConvertSlowVideoActivity) pickClip(clip, ConvertSlowVideoActivity.class);
        MediaFacts.prepared(slow.videoView);
        return slow;
    }

    /** Picker: tap the clip's row, then start the activity the picker asked for. */
    static Activity pickClip(File clip, Class<? extends Activity> expected) {
        // The activity is built from the picker's own intent, so whatever extras the picker puts
        // in reach the tool.
        return Robolectric.buildActivity(expected, pickIntent(clip, expected)).setup().get();
    }

    /** Picker: tap the clip's row; returns the intent it starts. */
    static Intent pickIntent(File clip, Class<? extends Activity> expected) {
        Reverse_MyVideoActivity picker = Robolectric.buildActivity(Reverse_MyVideoActivity.class).setup().get();
        // The picker needs layout before its RecyclerView binds rows; without it
        // findViewHolderForAdapterPosition returns null.
        layOut(picker);
        int row = 0;
        // Rows are matched on absolute path, so the file must be listed exactly under the path it
        // was written to.
        while (!picker.clips.get(row).path.equals(clip.getAbsolutePath())) {
            row++;
        }
        picker.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out the whole window at 720 × 1280 exactly, so every view, including
        // the slice bars, gets a real size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    /** A finger drag on the bar from the spot of one value (ms) to that of another. */
    static void drag(VideoSliceSeekBar bar, int fromMs, int toMs) {
        // Touches land at half the bar's height; the bar must already be laid out, or the height
        // is 0.
        float y = bar.getHeight() / 2f;
        float from = bar.valueToX(fromMs);
        float to = bar.valueToX(toMs);
        long t = SystemClock.uptimeMillis();
        // DOWN at the x of fromMs picks the thumb there, two MOVEs go via the midpoint to the
        // target, then UP, 20 ms apart.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** Taps Next, waits for the "Save Alert.!" dialog, taps Ok; returns the output the player opens on. */
    static File saveAndOpenPlayer(Activity tool, View next) {
        next.performClick();
        // Waits until ffmpeg has finished and the save dialog is showing.
        AlertDialog dialog = waitForDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the Ok click posted, so the player is started and the tool finished before
        // they are checked.
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(tool).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(tool.isFinishing());
        // The player gets the output path in EXTRA_TEXT, and the file must exist.
        File out = new File(play.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(out.isFile());
        return out;
    }

    /** Lets the running ffmpeg commands, and any that their callbacks start, finish. */
    static void finishFfmpeg() {
        // At most 1200 rounds of 50 ms. Each round idles first so callbacks can start follow-on
        // commands before pending() is read again.
        for (int i = 0; i < 1200 && FFmpegRunner.pending() > 0; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        // A last idle runs the callback posted by the final command, which restores the screen or
        // shows the toast.
        ShadowLooper.idleMainLooper();
    }

    static long streamMs(File f, String stream) {
        // ffprobe prints the stream's duration in seconds with no header; ×1000 and rounded, 18.02
        // gives 18020 ms.
        return Math.round(Double.parseDouble(Samples.ffprobe("-select_streams", stream, "-show_entries", "stream=duration", "-of", "csv=p=0", f.getPath())) * 1000);
    }

    static AlertDialog waitForDialog() {
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            Dialog latest = ShadowDialog.getLatestDialog();
            // The dialog is checked before pending(), because the last command can finish and post
            // the dialog within the same round.
            if (latest instanceof AlertDialog && latest.isShowing()) {
                assertEquals("Save Alert.!", shadowTitle((AlertDialog) latest));
                return (AlertDialog) latest;
            }
            // Fails at once when nothing is left running and no dialog came, instead of waiting
            // out the full minute.
            if (FFmpegRunner.pending() == 0) {
                throw new AssertionError("ffmpeg finished without the save dialog (see ffmpeg.log in java.io.tmpdir)");
            }
            sleep();
        }
        throw new AssertionError("no save dialog: ffmpeg did not finish (see the ffmpeg.log in java.io.tmpdir)");
    }

    static String shadowTitle(AlertDialog dialog) {
        // Reads the title from appcompat's alertTitle view; null when the dialog has none.
        View title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : ((android.widget.TextView) title).getText().toString();
    }

    static Intent waitForStartedActivity(Activity activity) {
        // Unlike waitForDialog, there is no early exit on an empty queue, so a failed run waits
        // the full 1200 rounds.
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            sleep();
        }
        throw new AssertionError("nothing started: ffmpeg did not finish");
    }

    static void sleep() {
        try {
            // 50 ms between polls; an interrupt becomes a test failure rather than being
            // swallowed.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
