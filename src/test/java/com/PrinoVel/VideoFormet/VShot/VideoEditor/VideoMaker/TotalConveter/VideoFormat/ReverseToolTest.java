/*
 * Runs the single-video tools from the home tiles under Robolectric. Each tile opens
 * Reverse_MyVideoActivity, and a row tap there starts the tool for that tile with the clip's path
 * and name. The reverse tool is then driven through real ffmpeg to a save dialog and on to
 * VideoPlayActivity. The helpers chain in that order, each activity built from the intent the
 * previous one started. The reversed output is checked by comparing its first and last frames with
 * the input's using ffmpeg's SSIM score.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.joiner.ui.FileUtils;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CompressVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertFastVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertSlowVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoConvertFormat.ConvertVideoFormatActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAnimationPreviewActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_MyVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_PermissionActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_VideoReverseActivity;

import host.Host;
import host.MediaFacts;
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
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Issue 3: the picker's dispatch, the reverse tool and the result player, run from the home tiles. */
@RunWith(RobolectricTestRunner.class)
public class ReverseToolTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * A 320 by 240 clip of 3 s with sound, written to the camera folder in setUp; later checks
     * expect the name clip and a length near 3000 ms.
     */
    private File sample;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The output folder is created up front; the unreadable-file test also places its file in
        // this folder's parent.
        FileUtils.appDir.mkdirs();
        sample = Samples.video(Samples.cameraDir(), "clip.mp4", 320, 240, 3, true);
        Host.install();
    }

    @After
    public void tearDown() {
        // These GlobalClass statics persist across tests in the same JVM; the music tile sets
        // toolType, videoPath and videoDuration, so all of them are set back here.
        GlobalClass.toolType = 0;
        GlobalClass.videoPath = null;
        GlobalClass.selectedVideos.clear();
        GlobalClass.isEditMode = false;
        if (GlobalClass.instance != null) {
            GlobalClass.instance.videoDuration = 0f;
            GlobalClass.instance.selectedSong = null;
        }
    }

    /** Taps a home tile and returns the intent it started. */
    private static Intent fromHomeTile(int tileId) {
        // A fresh home screen is built for every tile, so an intent started by an earlier tap
        // can't be read by mistake.
        Act_Slash home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.findViewById(tileId).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("tile started nothing", next);
        return next;
    }

    /** Opens the picker with the intent and taps the row of the file; returns the intent it started. */
    private static Intent pick(Intent toPicker, File file) {
        assertEquals(Reverse_MyVideoActivity.class.getName(), toPicker.getComponent().getClassName());
        // The picker is built from the tile's intent, so any extras the tile set reach it.
        Reverse_MyVideoActivity picker = Robolectric.buildActivity(Reverse_MyVideoActivity.class, toPicker).setup().get();
        RecyclerView list = picker.findViewById(R.id.reverse_video_list);
        // A fixed 480 by 800 layout makes the list bind its rows; the loop treats each index of
        // picker.clips as the adapter position of the same clip.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (picker.clips.get(i).path.equals(file.getAbsolutePath())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                Intent next = shadowOf(picker).getNextStartedActivity();
                assertNotNull("row tap started nothing", next);
                return next;
            }
        }
        throw new AssertionError("picker does not list " + file);
    }

    /** Runs the main looper until ffmpeg's result shows a dialog (or a toast), at most 60 s. */
    static Dialog awaitDialog() throws InterruptedException {
        // Idles the main looper every 50 ms for up to 1200 rounds; a showing dialog means success,
        // and any toast is taken as the failure, returned as null.
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing())
                return d;
            if (ShadowToast.getLatestToast() != null)
                return null;
            Thread.sleep(50);
        }
        throw new AssertionError("no result within 60 s");
    }

    /** ffmpeg's SSIM score (All) of two pictures. */
    static double ssim(File a, File b) {
        // The ssim filter with stats_file=- writes its statistics into the text Samples.ffmpeg
        // returns; the All value is the overall score, where 1 means identical pictures.
        String stats = Samples.ffmpeg("-i", a.getPath(), "-i", b.getPath(), "-lavfi", "ssim=stats_file=-", "-f", "null", "-");
        Matcher m = Pattern.compile("All:([0-9.]+)").matcher(stats);
        assertTrue(stats, m.find());
        return Double.parseDouble(m.group(1));
    }

    private static File firstFrame(File video, File png) {
        // -frames:v 1 stops after one frame, so the PNG holds the first picture.
        Samples.ffmpeg("-i", video.getPath(), "-frames:v", "1", png.getPath());
        return png;
    }

    private static File lastFrame(File video, File png) {
        // -update 1 makes the image writer overwrite the same PNG with every frame, so it ends up
        // holding the last one.
        Samples.ffmpeg("-i", video.getPath(), "-update", "1", png.getPath());
        return png;
    }

    @Test
    public void pickerOpensTheToolOfEachTile() {
        // Tiles and tools are matched by index: the picker must start the tool class at the same
        // position, passing VideoPath and a VideoName that is the file name without .mp4.
        int[] tiles = {R.id.linyer_reverse, R.id.linyer_slow, R.id.linyer_fast, R.id.linyer_timmer, R.id.linyer_compress, R.id.linyer_convter};
        Class<?>[] tools = {Reverse_VideoReverseActivity.class, ConvertSlowVideoActivity.class, ConvertFastVideoActivity.class,
                VideoCropActivity.class, CompressVideoActivity.class, ConvertVideoFormatActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Intent tool = pick(fromHomeTile(tiles[i]), sample);
            assertEquals(tools[i].getName(), tool.getComponent().getClassName());
            assertEquals(sample.getAbsolutePath(), tool.getStringExtra("VideoPath"));
            assertEquals("clip", tool.getStringExtra("VideoName"));
        }

        // The music tile goes another way: it starts VideoAnimationPreviewActivity and passes the
        // clip through GlobalClass, with toolType 5 and the 3 s duration within 0.1 s.
        Intent music = pick(fromHomeTile(R.id.linyer_repalce), sample);
        assertEquals(VideoAnimationPreviewActivity.class.getName(), music.getComponent().getClassName());
        assertEquals(5, GlobalClass.toolType);
        assertEquals(sample.getAbsolutePath(), GlobalClass.videoPath);
        assertEquals(3.0f, GlobalClass.instance.videoDuration, 0.1f);
    }

    @Test
    public void reverseWritesTheVideoBackwardsAndShowsIt() throws Exception {
        Intent toTool = pick(fromHomeTile(R.id.linyer_reverse), sample);
        Reverse_VideoReverseActivity tool = Robolectric.buildActivity(Reverse_VideoReverseActivity.class, toTool).setup().get();
        // The tool must load the picked file into its VideoView; playButton starts it and a tap on
        // the video pauses it.
        ShadowVideoView player = shadowOf(tool.videoView);
        assertEquals(sample.getAbsolutePath(), player.getVideoPath());
        MediaFacts.prepared(tool.videoView);
        tool.playButton.performClick();
        assertTrue(tool.videoView.isPlaying());
        tool.videoView.performClick();
        assertFalse(tool.videoView.isPlaying());

        tool.nextButton.performClick();
        // A null result means a toast appeared, and that toast's text becomes the failure message.
        Dialog dialog = awaitDialog();
        assertNotNull("reverse failed: " + ShadowToast.getTextOfLatestToast(), dialog);
        assertEquals("Save Alert.!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(tool).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(tool.isFinishing());

        // The output must sit in FileUtils.appDir, be named VideoReverse_ with the same digit
        // groups as the joiner's output, keep the input's length within 100 ms and keep both a
        // video and an audio stream.
        File out = new File(play.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(FileUtils.appDir, out.getParentFile());
        assertTrue(out.getName(), out.getName().matches("VideoReverse_\\d{4}_[A-Z][a-z]{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}\\.mp4"));
        assertEquals(Samples.durationMs(sample), Samples.durationMs(out), 100);
        assertEquals("[video, audio]", Samples.streams(out).toString());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Frames are written to the cache folder; the output's first frame must match the input's
        // last and its last must match the input's first, each scoring above 0.9.
        File inFirst = firstFrame(sample, new File(dir, "in_first.png"));
        File inLast = lastFrame(sample, new File(dir, "in_last.png"));
        File outFirst = firstFrame(out, new File(dir, "out_first.png"));
        File outLast = lastFrame(out, new File(dir, "out_last.png"));
        assertTrue(ssim(outFirst, inLast) > 0.9);
        assertTrue(ssim(outLast, inFirst) > 0.9);
        // The output's first frame must also score at least 0.05 higher against the input's last
        // frame than against its first, so a clip whose frames barely differ could not pass the
        // checks above without being reversed.
        assertTrue(ssim(outFirst, inLast) > ssim(outFirst, inFirst) + 0.05);

        // Building the player from the same intent checks that it loads the reversed file.
        VideoPlayActivity shown = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        assertEquals(out.getAbsolutePath(), shadowOf(shown.videoView).getVideoPath());
    }

    @Test
    public void playerPlaysTogglesAndShares() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        intent.putExtra(Intent.EXTRA_TEXT, sample.getAbsolutePath());
        // The player is built from an intent carrying the sample's path in EXTRA_TEXT, the same
        // way the tools hand over their output.
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        ShadowVideoView player = shadowOf(activity.videoView);
        assertEquals(sample.getAbsolutePath(), player.getVideoPath());

        MediaFacts.prepared(activity.videoView);
        // Once prepared, the player starts on its own; the seek bar's maximum follows the clip's
        // 3000 ms length within 100 ms.
        assertTrue(activity.videoView.isPlaying());
        assertEquals(3000, activity.seekBar.getMax(), 100);
        // A tap on the video pauses it, and the play/pause view resumes it.
        activity.videoView.performClick();
        assertFalse(activity.videoView.isPlaying());
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        activity.playPauseView.performClick();
        assertTrue(activity.videoView.isPlaying());

        activity.shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(MediaStoreProvider.uriOf(sample), share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(GlobalClass.shareMessage));
    }

    /** Without storage access the picker hands over to the permission screen, which asks with code 1000 and comes back. */
    @Test
    public void pickerAsksForStorageFirst() {
        // With both permissions denied, the picker must finish at once and start the permission
        // screen instead of listing videos.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        Intent toPicker = fromHomeTile(R.id.linyer_compress);
        Reverse_MyVideoActivity picker = Robolectric.buildActivity(Reverse_MyVideoActivity.class, toPicker).setup().get();
        assertTrue(picker.isFinishing());
        Intent toPermission = shadowOf(picker).getNextStartedActivity();
        assertEquals(Reverse_PermissionActivity.class.getName(), toPermission.getComponent().getClassName());

        Reverse_PermissionActivity permission = Robolectric.buildActivity(Reverse_PermissionActivity.class, toPermission).setup().get();
        permission.allowButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        // Drains any intent started by the click, so the null check below sees only what the
        // denied result starts.
        shadowOf(permission).getNextStartedActivity();
        // -1 is PERMISSION_DENIED for both entries, so nothing may start.
        permission.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{-1, -1});
        assertNull(shadowOf(permission).getNextStartedActivity());

        // The grant is also made on the application, so any check of the actual permission state
        // agrees with the result codes of 0, PERMISSION_GRANTED; the screen must then return to
        // the picker and finish.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        permission.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{0, 0});
        assertEquals(Reverse_MyVideoActivity.class.getName(), shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
        assertTrue(permission.isFinishing());
    }

    /** A file ffmpeg can't read: the tool says so and offers saving again; no dialog, no player. */
    @Test
    public void reverseOfAnUnreadableFileFailsVisibly() throws Exception {
        // Four bytes that form no valid video, opened straight in the tool with the extras the
        // picker would pass.
        File broken = new File(FileUtils.appDir.getParentFile(), "broken.mp4");
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3, 4});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Reverse_VideoReverseActivity.class);
        intent.putExtra("VideoPath", broken.getAbsolutePath());
        intent.putExtra("VideoName", "broken");
        Reverse_VideoReverseActivity tool = Robolectric.buildActivity(Reverse_VideoReverseActivity.class, intent).setup().get();
        tool.nextButton.performClick();
        // No dialog may show; the toast must give the tool's error text, the save button must be
        // back, the progress view hidden and no activity started.
        assertNull(awaitDialog());
        assertEquals("Something want wrong.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tool.nextButton.getVisibility());
        assertEquals(View.GONE, tool.progressView.getVisibility());
        assertNull(shadowOf(tool).getNextStartedActivity());
    }

    @Test
    public void pickerWithoutVideosShowsTheEmptyView() {
        // Deleting the only sample before the picker opens leaves it with no clips, so the empty
        // view must show.
        sample.delete();
        Reverse_MyVideoActivity picker = Robolectric.buildActivity(Reverse_MyVideoActivity.class, fromHomeTile(R.id.linyer_slow)).setup().get();
        assertEquals(0, picker.clips.size());
        assertEquals(View.VISIBLE, picker.emptyView.getVisibility());
    }
}
