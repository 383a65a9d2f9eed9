/*
 * Runs the side by side tool from the home tile under Robolectric. Each thumbnail tap starts a
 * system chooser, which the test answers with the clip's MediaStore Uri, and the screen copies the
 * clip in the background into the static firstVideoPath or secondVideoPath. After both picks, Next
 * runs ffmpeg, and the save dialog leads to VideoPlayActivity on the output. ffmpeg's signalstats
 * tells the output's halves apart: the test pattern on the left has a wide luma range, while the
 * plain red clip on the right has a narrow one and a high V average.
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
import android.view.View;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.joiner.ui.FileUtils;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoDuets.SidebySide_MergeVideo;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;

import host.Host;
import host.MediaStoreProvider;
import host.Samples;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Issue 9: side by side, from the home tile, with the system's video chooser answered from the MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class SideBySideTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private File pattern;
    private File colour;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        FileUtils.appDir.mkdirs();
        // A 2 s landscape pattern clip and a 2 s portrait red clip, both with sound; Host.install
        // runs after they are written.
        pattern = Samples.video(Samples.cameraDir(), "pattern.mp4", 320, 240, 2, true);
        colour = Samples.colorVideo(Samples.cameraDir(), "red.mp4", "red", 240, 320, 2, true);
        Host.install();
    }

    @After
    public void tearDown() {
        // SidebySide_MergeVideo keeps the picked paths and the pick state in static fields, which
        // would carry into the next test without this reset.
        SidebySide_MergeVideo.firstVideoPath = null;
        SidebySide_MergeVideo.secondVideoPath = null;
        SidebySide_MergeVideo.pendingVideoPath = null;
        SidebySide_MergeVideo.isSecondPick = false;
    }

    private static SidebySide_MergeVideo openFromHome() {
        Act_Slash home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.findViewById(R.id.linyer_side).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SidebySide_MergeVideo.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SidebySide_MergeVideo.class, next).setup().get();
    }

    /** Taps a thumbnail and answers its chooser as the system does: the video's MediaStore Uri; waits for the copy. */
    private static void choose(SidebySide_MergeVideo screen, int thumbnailId, int requestCode, File video) throws InterruptedException {
        screen.findViewById(thumbnailId).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());
        assertEquals(requestCode, chooser.requestCode);
        // receiveResult delivers RESULT_OK with the Uri back to the screen, as if the chosen app
        // had returned it.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(MediaStoreProvider.uriOf(video)));
        // PrepareVideosTask copies the file in the background behind a "Please Wait..." dialog
        for (int i = 0; i < 200; i++) {
            // Up to 200 rounds of 50 ms, about 10 s; the wait ends only once a dialog has appeared
            // and is no longer showing.
            ShadowLooper.idleMainLooper();
            Dialog wait = ShadowDialog.getLatestDialog();
            if (wait != null && !wait.isShowing())
                return;
            Thread.sleep(50);
        }
        throw new AssertionError("the copy did not end");
    }

    /** signalstats of one half of the first frame: {YHIGH - YLOW, VAVG}. */
    private static double[] half(File video, boolean left) {
        // Crops the left or right half of the first frame, runs signalstats on it and prints the
        // frame metadata to stdout for value to parse.
        String stats = Samples.ffmpeg("-i", video.getPath(), "-frames:v", "1", "-vf",
                "crop=iw/2:ih:" + (left ? "0" : "iw/2") + ":0,signalstats,metadata=print:file=-", "-f", "null", "-");
        return new double[]{value(stats, "YHIGH") - value(stats, "YLOW"), value(stats, "VAVG")};
    }

    private static double value(String stats, String key) {
        // Reads the number after lavfi.signalstats.<key>=; a missing key fails the test with the
        // whole ffmpeg output as the message.
        Matcher m = Pattern.compile("lavfi\\.signalstats\\." + key + "=([0-9.]+)").matcher(stats);
        assertTrue(stats, m.find());
        return Double.parseDouble(m.group(1));
    }

    @Test
    public void putsThePatternLeftAndTheColourRight() throws Exception {
        SidebySide_MergeVideo screen = openFromHome();
        choose(screen, R.id.videoimage, 1, pattern);
        choose(screen, R.id.videoimage1, 2, colour);
        // Both copies must exist as files before Next is pressed.
        assertTrue(new File(SidebySide_MergeVideo.firstVideoPath).isFile());
        assertTrue(new File(SidebySide_MergeVideo.secondVideoPath).isFile());

        screen.nextButton.performClick();
        SpeedToolsTest.finishFfmpeg();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no result dialog (see ffmpeg.log)", dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("Save Alert.!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        File out = new File(play.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(FileUtils.appDir, out.getParentFile());
        assertTrue(out.getName(), out.getName().matches("VideoDuets_\\d{4}_[A-Z][a-z]{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}\\.mp4"));
        int[] size = Samples.size(out);
        // The output must be 960 by 480 and keep both a video and an audio stream.
        assertEquals(960, size[0]);
        assertEquals(480, size[1]);
        assertEquals("[video, audio]", Samples.streams(out).toString());
        double[] left = half(out, true);
        double[] right = half(out, false);
        // the pattern spans many levels; the plain red one does not, and is red (high V)
        assertTrue("left " + left[0], left[0] > 60);
        assertTrue("right " + right[0], right[0] < 15);
        assertTrue("right V " + right[1], right[1] > 200);
        assertTrue("left V " + left[1], left[1] < 170);
    }

    // A clip without sound fails its step (-map 0:a): the loader goes and the save button comes back
    // with a message (first commit: the loader spun on).
    @Test
    public void aFailedStepGivesTheSaveButtonBack() throws Exception {
        // A 1 s clip made with the sound flag set to false; Host.install is repeated after writing
        // it.
        File silent = Samples.video(Samples.cameraDir(), "silent.mp4", 320, 240, 1, false);
        Host.install();
        SidebySide_MergeVideo screen = openFromHome();
        choose(screen, R.id.videoimage, 1, pattern);
        choose(screen, R.id.videoimage1, 2, silent);
        screen.nextButton.performClick();
        SpeedToolsTest.finishFfmpeg();
        // After the failed step, the save button must be visible again, the progress layout gone
        // and the error toast shown.
        assertEquals(View.VISIBLE, screen.nextButton.getVisibility());
        assertEquals(View.GONE, screen.progressLayout.getVisibility());
        assertEquals("Something want wrong.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextStaysDisabledUntilTheSecondVideo() throws Exception {
        SidebySide_MergeVideo screen = openFromHome();
        // Before any pick, Next and the second thumbnail are both disabled, so the second clip can
        // only be chosen after the first.
        assertFalse(screen.nextButton.isEnabled());
        assertFalse(screen.secondImage.isEnabled());

        choose(screen, R.id.videoimage, 1, pattern);
        // The first pick shows the addsecond message, puts a picture in the first thumbnail and
        // enables the second thumbnail while Next stays disabled.
        assertEquals(screen.getString(R.string.addsecond), ShadowToast.getTextOfLatestToast());
        assertNotNull(screen.firstImage.getDrawable());
        assertFalse(screen.nextButton.isEnabled());
        assertTrue(screen.secondImage.isEnabled());

        choose(screen, R.id.videoimage1, 2, colour);
        assertTrue(screen.nextButton.isEnabled());
    }
}
