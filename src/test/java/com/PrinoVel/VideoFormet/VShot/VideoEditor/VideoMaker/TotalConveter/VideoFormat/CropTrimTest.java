/*
 * Tests the crop-and-trim tool from end to end: the home tile, then the picker row, then
 * VideoCropActivity. The trim bar and crop window are moved with real touch drags, and the save
 * goes through ffmpeg and the result dialog to the player. The output file's length, frame size
 * and first frame are then measured. setUp grants storage, creates the app folder and a 6 s
 * 320x240 sample, then installs Host, and tearDown resets the static toolType. pickFromHome, trim
 * and save are the shared steps; save also checks where the output lands and how it is named.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.joiner.ui.FileUtils;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.cropview.window.CropVideoView;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.view.VideoSliceSeekBarH;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_MyVideoActivity;

import host.Host;
import host.Samples;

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

/** Issue 6: crop and trim (tool 3), from the home tile through the picker to the player. */
@RunWith(RobolectricTestRunner.class)
public class CropTrimTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private File sample;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // save checks that the output's parent is FileUtils.appDir, so the folder has to exist
        // before the tool writes to it.
        FileUtils.appDir.mkdirs();
        // Six seconds leaves room for the trim ranges the tests use, up to 4550 ms.
        sample = Samples.video(Samples.cameraDir(), "clip.mp4", 320, 240, 6, true);
        Host.install();
    }

    @After
    public void tearDown() {
        GlobalClass.toolType = 0;
    }

    /** Home tile "cut/trim" -> picker -> tap the row of the file: the intent the picker starts. */
    private Intent pickFromHome(File file) {
        Act_Slash home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        // The cut/trim tile must open the picker, and the picker's intent is then replayed into a
        // real picker activity.
        home.findViewById(R.id.linyer_timmer).performClick();
        Intent toPicker = shadowOf(home).getNextStartedActivity();
        assertEquals(Reverse_MyVideoActivity.class.getName(), toPicker.getComponent().getClassName());
        Reverse_MyVideoActivity picker = Robolectric.buildActivity(Reverse_MyVideoActivity.class, toPicker).setup().get();
        RecyclerView list = picker.findViewById(R.id.reverse_video_list);
        // A RecyclerView creates no rows until it is measured and laid out; an exact 480x800 size
        // gives it rows so findViewHolderForAdapterPosition can return a holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Rows are matched on the absolute path, because the picker may list other clips from the
        // same folder.
        for (int i = 0; i < picker.clips.size(); i++) {
            if (picker.clips.get(i).path.equals(file.getAbsolutePath())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                Intent next = shadowOf(picker).getNextStartedActivity();
                assertEquals(VideoCropActivity.class.getName(), next.getComponent().getClassName());
                return next;
            }
        }
        // Reached only when no listed clip has the file's path.
        throw new AssertionError("picker does not list " + file);
    }

    private VideoCropActivity openTool() {
        return Robolectric.buildActivity(VideoCropActivity.class, pickFromHome(sample)).setup().get();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // One down, one move at the midpoint and one up, 10 ms apart. The single move is the only
        // point the view sees between the start and the end.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static float thumbX(VideoSliceSeekBarH bar, long ms) {
        // Maps a time to an x position in proportion along the track. For example, a track
        // starting at 20 px that is 400 px wide, with maxValue 6000, puts 1500 ms at 20 + 400 ×
        // 1500 / 6000 = 120.
        return bar.trackStart() + bar.trackWidth() * ms / bar.maxValue;
    }

    /** Drags the left thumb, then the right one, as the user does. */
    private static void trim(VideoSliceSeekBarH bar, long leftMs, long rightMs) {
        float y = bar.getHeight() / 2f;
        // Each drag starts where the thumb currently sits, so the bar picks up that thumb and not
        // the other one.
        drag(bar, thumbX(bar, bar.getLeftProgress()), y, thumbX(bar, leftMs), y);
        drag(bar, thumbX(bar, bar.getRightProgress()), y, thumbX(bar, rightMs), y);
        // The bar must turn the drop position back into exactly the requested millisecond.
        assertEquals(leftMs, bar.getLeftProgress());
        assertEquals(rightMs, bar.getRightProgress());
    }

    /** Taps save, waits for ffmpeg, presses Ok on "Save Alert.!"; returns the file the player is opened on. */
    private static File save(VideoCropActivity tool) {
        tool.doneButton.performClick();
        // The progress overlay must be up while ffmpeg runs; finishFfmpeg then waits for the run
        // to end.
        assertEquals(View.VISIBLE, tool.progressLayout.getVisibility());
        SpeedToolsTest.finishFfmpeg();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing dialog means the run failed, and the ffmpeg log holds the reason.
        assertNotNull("no result dialog (see ffmpeg.log)", dialog);
        assertEquals("Save Alert.!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets whatever the Ok click queued run before the started intent
        // is read.
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(tool).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(tool.isFinishing());
        // The player receives the output path in EXTRA_TEXT.
        File out = new File(play.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(FileUtils.appDir, out.getParentFile());
        // Four digits, a capitalised three-letter word and four pairs of digits, with .mp4.
        assertTrue(out.getName(), out.getName().matches("CutandTrim_\\d{4}_[A-Z][a-z]{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}\\.mp4"));
        return out;
    }

    private static File frameAt(File video, String seconds, File png) {
        // -ss placed before -i seeks the input, and one frame is written as a PNG for comparison.
        Samples.ffmpeg("-ss", seconds, "-i", video.getPath(), "-frames:v", "1", png.getPath());
        return png;
    }

    @Test
    public void trimsAndCropsAFreeRectangle() throws Exception {
        VideoCropActivity tool = openTool();
        // the player's prepare set the range to the whole clip
        assertEquals(0, tool.seekBar.getLeftProgress());
        // Within 50 ms of the sample's measured length.
        assertEquals(Samples.durationMs(sample), tool.seekBar.getRightProgress(), 50);

        trim(tool.seekBar, 1500, 4000);
        // 1500 ms shows as 00:02, so the position label rounds half seconds up instead of
        // truncating. The second label shows the right thumb, 4000 ms, not the 2500 ms length.
        assertEquals("00:02", tool.progressText.getText().toString());
        assertEquals("00:04", tool.durationText.getText().toString());
        // Moving the left thumb also seeks the player to it.
        assertEquals(1500, tool.player.player.getCurrentPosition());

        tool.aspectRatioButton.performClick();
        // Custom leaves the window free of any ratio, so each corner can be dragged on its own.
        tool.aspectCustomText.performClick();
        CropVideoView crop = tool.cropView;
        RectF p = crop.pictureRect();
        // The top-left corner goes to a quarter of the picture and the bottom-right corner to
        // three quarters.
        drag(crop, p.left, p.top, p.left + p.width() / 4, p.top + p.height() / 4);
        drag(crop, p.right, p.bottom, p.left + p.width() * 3 / 4, p.top + p.height() * 3 / 4);
        Rect chosen = crop.getCropRect();
        // getCropRect holds the origin in left and top and the size in right and bottom. On
        // 320x240, the quarter and three-quarter points give x 80, y 60 and a 160x120 region, the
        // same size the output must have.
        assertEquals(new Rect(80, 60, 160, 120), chosen);

        File out = save(tool);
        // 4000 − 1500 = 2500 ms, within 100 ms.
        assertEquals(2500, Samples.durationMs(out), 100);
        int[] size = Samples.size(out);
        assertEquals(160, size[0]);
        assertEquals(120, size[1]);
    }

    @Test
    public void sixteenByNineCropKeepsTheWholeClip() throws Exception {
        VideoCropActivity tool = openTool();
        tool.aspectRatioButton.performClick();
        tool.aspect16by9Text.performClick();

        File out = save(tool);
        assertEquals(Samples.durationMs(sample), Samples.durationMs(out), 100);
        int[] size = Samples.size(out);
        // The tolerance is the change in ratio caused by one pixel of height, so the height may be
        // off by about one pixel.
        assertEquals(16.0 / 9, (double) size[0] / size[1], 16.0 / 9 / size[1]);
        // A 16:9 frame on 320x240 keeps the full width, giving 320x180.
        assertEquals(320, size[0]);
    }

    // Gone after the tool opened, the save fails: the overlay goes and the screen says so (first
    // commit: the overlay stayed). No path at all closes the tool (first commit: it went on and
    // crashed on the null path).
    @Test
    public void aFileGoneBeforeTheToolOpensClosesIt() {
        // The same intent is reused below, after the file has been deleted.
        Intent toTool = pickFromHome(sample);
        VideoCropActivity opened = Robolectric.buildActivity(VideoCropActivity.class, toTool).setup().get();
        // The file disappears after the tool has opened, so only the save can notice it.
        assertTrue(sample.delete());
        opened.doneButton.performClick();
        SpeedToolsTest.finishFfmpeg();
        assertEquals(View.GONE, opened.progressLayout.getVisibility());
        assertEquals("Something want wrong.", ShadowToast.getTextOfLatestToast());

        // Opening with the same intent now finds the file missing, and the tool closes at once.
        VideoCropActivity tool = Robolectric.buildActivity(VideoCropActivity.class, toTool).setup().get();
        assertEquals("File doesn't exists", ShadowToast.getTextOfLatestToast());
        assertTrue(tool.isFinishing());

        // An intent with a name but no path must be rejected before anything is run.
        VideoCropActivity none = Robolectric.buildActivity(VideoCropActivity.class, new Intent().putExtra("VideoName", "clip.mp4")).setup().get();
        assertEquals("input and output paths must be valid and not null", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    /** Start and length reach ffmpeg to the millisecond: 2050 ms is 2.05 s, not 2.5 s. */
    @Test
    public void trimTimesKeepTheirMilliseconds() throws Exception {
        VideoCropActivity tool = openTool();
        // 4550 − 2050 = 2500 ms, the length checked below.
        trim(tool.seekBar, 2050, 4550);
        File out = save(tool);
        assertEquals(2500, Samples.durationMs(out), 100);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File first = frameAt(out, "0", new File(dir, "out.png"));
        // The first output frame must look more like the source at 2.05 s than at 2.5 s. It would
        // not if the start were rounded to tenths of a second.
        double atStart = ReverseToolTest.ssim(first, frameAt(sample, "2.05", new File(dir, "at_2050.png")));
        double atRounded = ReverseToolTest.ssim(first, frameAt(sample, "2.5", new File(dir, "at_2500.png")));
        assertTrue(atStart + " vs " + atRounded, atStart > atRounded);
    }

    /** Play starts at the left thumb, the marker follows the player, and play stops at the right thumb. */
    @Test
    public void playRunsBetweenTheThumbs() {
        VideoCropActivity tool = openTool();
        trim(tool.seekBar, 1000, 3000);
        tool.playButton.performClick();
        assertTrue(tool.player.isPlaying());
        // Play starts from the left thumb, not from wherever the player last stood.
        assertEquals(1000, tool.player.player.getCurrentPosition());
        // The play button switches to the pause icon while playing.
        assertEquals(R.drawable.pause_trim, shadowOf(tool.playButton.getDrawable()).getCreatedFromResId());

        // After 1000 ms of main-looper time the bar's marker must be at 1000 + 1000 = 2000 ms,
        // tracking the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(tool.seekBar.playing);
        assertEquals(tool.seekBar.progressToPosition(2000), tool.seekBar.playPosition);

        // Another 1500 ms would carry playback to 3500 ms, past the right thumb, so the run has to
        // have stopped by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(tool.player.isPlaying());
        long stoppedAt = tool.player.player.getCurrentPosition();
        // The stop must fall at or after the right thumb, and within 1150 ms of it.
        assertTrue(String.valueOf(stoppedAt), stoppedAt >= 3000 && stoppedAt < 3000 + 1150);
        assertFalse(tool.seekBar.playing);
        assertEquals(R.drawable.play_trim, shadowOf(tool.playButton.getDrawable()).getCreatedFromResId());

        tool.playButton.performClick();
        // A second play restarts at the left thumb rather than resuming from where it stopped.
        assertEquals(1000, tool.player.player.getCurrentPosition());
    }

    /** The six aspect buttons on a 320x240 video, and a corner drag that keeps a fixed ratio. */
    @Test
    public void aspectButtonsFitTheLargestFrame() {
        VideoCropActivity tool = openTool();
        CropVideoView crop = tool.cropView;
        // Five fixed-ratio buttons; the sixth, custom, is used at the end.
        TextView[] buttons = {tool.aspectSquareText, tool.aspectPortraitText, tool.aspectLandscapeText, tool.aspect4by3Text,
                tool.aspect16by9Text};
        // Each expected value is x, y, width and height of the largest centred frame of that
        // ratio. Square gives 240x240 at x = (320 − 240) / 2 = 40, and 16:9 gives 320x180 at y =
        // (240 − 180) / 2 = 30.
        Rect[] expected = {new Rect(40, 0, 240, 240), new Rect(100, 0, 120, 240), new Rect(0, 40, 320, 160),
                new Rect(0, 0, 320, 240), new Rect(0, 30, 320, 180)};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(expected[i], crop.getCropRect());
        }

        RectF p = crop.pictureRect();
        tool.aspect4by3Text.performClick();
        // The corner is dropped at half the width but 0.9 of the height. A fixed 4:3 ratio follows
        // the x, giving 160 wide and therefore 120 high.
        drag(crop, p.right, p.bottom, p.left + p.width() / 2, p.top + p.height() * 0.9f);
        Rect fixed = crop.getCropRect();
        assertEquals(4.0 / 3, (double) fixed.right / fixed.bottom, 0.02);
        assertEquals(160, fixed.right, 1);

        tool.aspectCustomText.performClick();
        // With the ratio freed again, a drag from the picture's centre to its corner must give
        // back the whole 320x240 frame.
        drag(crop, p.left + p.width() / 2, p.top + p.height() / 2, p.right, p.bottom);
        assertEquals(new Rect(0, 0, 320, 240), crop.getCropRect());
    }
}
