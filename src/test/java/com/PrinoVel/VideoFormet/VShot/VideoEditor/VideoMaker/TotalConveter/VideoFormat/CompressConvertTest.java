/*
 * Drives the compress and format-convert screens through Robolectric the way a user does: pick a
 * clip, let the preview become prepared, tap next and save. Each test then checks the produced
 * file with Samples' media queries. Every test makes its own source clip with ffmpeg and sets the
 * static GlobalClass.toolType to choose the tool, and tearDown puts it back to 0 so no later test
 * inherits it. Picking, saving and waiting for the ffmpeg run all go through SpeedToolsTest's
 * helpers, so these tests depend on how those helpers behave.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CompressVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoConvertFormat.ConvertVideoFormatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import host.Host;
import host.MediaFacts;
import host.Samples;

/**
 * Compress (tool 4) and convert format (tool 6), from the picker, real ffmpeg runs on 4 s clips.
 */
@RunWith(RobolectricTestRunner.class)
public class CompressConvertTest {

    @Before
    public void setUp() {
        // Storage access is granted before any screen is built; without it a tool card only asks
        // for permission and opens nothing, as HomeScreensTest.toolCardsWaitForStorageAccess
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // toolType is static and outlives the test, so it is reset here even when an assertion
        // fails.
        GlobalClass.toolType = 0;
    }

    @Test
    public void compressAt64KBLowersTheVideoBitrateToNearIt() {
        // A noisy picture, so the sample's bitrate is high (about 2.5 Mbit/s).
        File clip = new File(Samples.cameraDir(), "noisy.mp4");
        // Noise added to every frame makes the picture hard to compress, so the source bitrate
        // sits far above the 64 kbit/s target. The sine input gives the clip an audio track that
        // must survive compression, and -shortest ends the file when the shorter stream ends, here
        // both at 4 s.
        Samples.ffmpeg("-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=4,noise=alls=60:allf=t+u",
                "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=44100:duration=4",
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", clip.getPath());
        Host.install();
        GlobalClass.toolType = 4;
        CompressVideoActivity compress = (CompressVideoActivity) SpeedToolsTest.pickClip(clip, CompressVideoActivity.class);
        MediaFacts.prepared(compress.videoView);
        // The test does not choose a rate: it relies on "64KB" being the spinner's default
        // selection.
        assertEquals("64KB", compress.speedSpinner.getSelectedItem());

        File out = SpeedToolsTest.saveAndOpenPlayer(compress, compress.nextButton);

        assertTrue(out.getName().matches("VideoCompress_.*\\.mp4"));
        long rate = videoBitRate(out);
        // The bounds are half and one and a half times 64000 bit/s, so "64KB" is read as about 64
        // kbit/s of video with a 50% margin.
        assertTrue("video bitrate " + rate, rate > 32000 && rate < 96000);
        // With the source near 2.5 Mbit/s, this demands less than about 250 kbit/s, which also
        // proves the source really was high-rate.
        assertTrue(rate < videoBitRate(clip) / 10);
        // Compression must not cut or stretch the clip: lengths agree within 100 ms.
        assertEquals(Samples.durationMs(clip), Samples.durationMs(out), 100);
        assertTrue(Samples.streams(out).contains("audio"));
    }

    @Test
    public void convertToMkvAndToAvi() {
        File clip = Samples.video(Samples.cameraDir(), "clip.mp4", 320, 240, 4, true);
        Host.install();
        GlobalClass.toolType = 6;
        // Each case holds the spinner label, the expected file extension and the container name
        // that Samples.formatName must report for it.
        String[][] cases = {{"MKV", "mkv", "matroska,webm"}, {"AVI", "avi", "avi"}};
        for (String[] c : cases) {
            // A fresh screen is opened for each case from the same unchanged clip, so the second
            // run does not depend on the first screen's state.
            ConvertVideoFormatActivity convert = (ConvertVideoFormatActivity) SpeedToolsTest.pickClip(clip, ConvertVideoFormatActivity.class);
            MediaFacts.prepared(convert.videoView);
            // Selecting by label rather than by position keeps the test valid if the spinner's
            // order changes.
            convert.formatSpinner.setSelection(convert.formatOptions.indexOf(c[0]));

            File out = SpeedToolsTest.saveAndOpenPlayer(convert, convert.nextButton);

            // The name must be four digits, three word characters and four pairs of digits, then
            // the chosen extension.
            assertTrue(out.getName(), out.getName().matches("VideoConvert_\\d{4}_\\w{3}_\\d{2}_\\d{2}_\\d{2}_\\d{2}\\." + c[1]));
            assertEquals(c[2], Samples.formatName(out));
            assertEquals(Samples.durationMs(clip), Samples.durationMs(out), 150);
            // Conversion must keep exactly the source's set of streams, audio included.
            assertEquals(Samples.streams(clip), Samples.streams(out));
        }
    }

    // The play button, a touch on the video and the end of the clip share one "playing" flag
    // (first commit: the screen declared it as isPaused, its listeners as isPlaying).
    @Test
    public void compressPreviewPlayPauseFollowsOneFlag() {
        File clip = Samples.video(Samples.cameraDir(), "clip.mp4", 320, 240, 2, true);
        Host.install();
        GlobalClass.toolType = 4;
        CompressVideoActivity compress = (CompressVideoActivity) SpeedToolsTest.pickClip(clip, CompressVideoActivity.class);
        MediaFacts.prepared(compress.videoView);

        // Play starts the preview and hides the play button.
        compress.playButton.performClick();
        assertTrue(compress.videoView.isPlaying());
        assertEquals(View.GONE, compress.playButton.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A touch down at (10, 10) on the video must pause it and bring the button back.
        compress.videoView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(compress.videoView.isPlaying());
        assertEquals(View.VISIBLE, compress.playButton.getVisibility());

        compress.playButton.performClick();
        assertTrue(compress.videoView.isPlaying());
        assertEquals(View.GONE, compress.playButton.getVisibility());
        // The end of the clip must leave the same paused state as a touch, so the click that
        // follows plays again instead of being read as a pause.
        MediaFacts.completed(compress.videoView);
        assertFalse(compress.videoView.isPlaying());
        assertEquals(View.VISIBLE, compress.playButton.getVisibility());
        compress.playButton.performClick();
        assertTrue(compress.videoView.isPlaying());
    }

    // A camera .mov with PCM sound can't be copied into mp4: the screen says so and gives the next
    // button back (first commit: the loader spun on). Back during a run: its end no longer reaches
    // the closed screen (first commit: the save dialog was shown on the destroyed activity).
    @Test
    public void compressFailureAndBackDuringTheRun() {
        File mov = new File(Samples.cameraDir(), "camera.mov");
        Samples.ffmpeg("-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=2", "-f", "lavfi", "-i", "sine=duration=2",
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "pcm_s16le", "-shortest", mov.getPath());
        // A normal mp4 is made up front for the second half, where the run must be left in
        // progress.
        File clip = Samples.video(Samples.cameraDir(), "clip.mp4", 320, 240, 2, true);
        Host.install();
        GlobalClass.toolType = 4;
        CompressVideoActivity compress = (CompressVideoActivity) SpeedToolsTest.pickClip(mov, CompressVideoActivity.class);
        MediaFacts.prepared(compress.videoView);
        compress.nextButton.performClick();
        // finishFfmpeg waits for the run to end; only then can the failure handling be checked.
        SpeedToolsTest.finishFfmpeg();
        assertEquals(View.VISIBLE, compress.nextButton.getVisibility());
        assertEquals(View.GONE, compress.progressView.getVisibility());
        assertEquals("Something want wrong.", ShadowToast.getTextOfLatestToast());

        // The screen is built through a controller so its lifecycle can be driven to destroy while
        // the ffmpeg run is still pending.
        ActivityController<CompressVideoActivity> controller = Robolectric.buildActivity(CompressVideoActivity.class,
                SpeedToolsTest.pickIntent(clip, CompressVideoActivity.class)).setup();
        MediaFacts.prepared(controller.get().videoView);
        controller.get().nextButton.performClick();
        controller.get().onBackPressed();
        // The whole pause, stop, destroy sequence runs before the run finishes; finishFfmpeg then
        // delivers the end to a screen that is already gone.
        controller.pause().stop().destroy();
        SpeedToolsTest.finishFfmpeg();
        // The failure in the first half produced a toast, not a dialog, so any dialog here could
        // only come from the abandoned run.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * ffprobe prints the bit_rate of the first video stream alone, with csv=p=0 dropping the
     * section label, so the output is a bare number in bits per second that parseLong can read.
     */
    private static long videoBitRate(File f) {
        return Long.parseLong(Samples.ffprobe("-select_streams", "v:0", "-show_entries", "stream=bit_rate", "-of", "csv=p=0", f.getPath()));
    }
}
