/*
 * Drives the change-music flow end to end under Robolectric. The home tile sets tool 5, the picker
 * opens the preview, and the preview's save produces a file that ffprobe then inspects. setUp
 * grants storage access and builds the sample video and two tones; tearDown resets the GlobalClass
 * static fields the screens share, since static state outlives a single test. Because results
 * arrive outside the test thread's control, the helpers idle the main looper and sleep in short
 * steps until a condition holds or a limit passes. Tracks are compared by per-packet MD5, so
 * "unchanged" means byte-identical packets.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.joiner.ui.FileUtils;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.SongEditActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAnimationPreviewActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo.MagicPlayer.MarkerView;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_MyVideoActivity;

import ffmpeg.FFmpegRunner;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Issue 7: change a video's music (tool 5) with the default song or a song trimmed in the song editor. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMusicTest {
    /**
     * Granted in setUp so the picker's PermissionHelper check passes and it builds its list rather
     * than leaving for the permission screen.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private File video;
    private File song;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // A 320x240 clip in the camera folder, which the picker must list. openPreview finds its
        // row by this file's path.
        video = Samples.video(Samples.cameraDir(), "clip.mp4", 320, 240, 7, true);
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        // tone.mp3 is the song the editor tests trim. tone.wav exists only for the editor to
        // refuse it for its extension.
        song = Samples.tone(music, "tone.mp3", 4);
        Samples.tone(music, "tone.wav", 1);
        Host.install();
    }

    @After
    public void tearDown() {
        // Every shared field the flow writes is reset, so one test's tool, song, duration or
        // selection can't leak into the next. instance is checked because it may still be null.
        GlobalClass.toolType = 0;
        GlobalClass.videoPath = null;
        GlobalClass.selectedVideos.clear();
        GlobalClass.isEditMode = false;
        if (GlobalClass.instance != null) {
            GlobalClass.instance.videoDuration = 0f;
            GlobalClass.instance.selectedSong = null;
            GlobalClass.instance.songSelected = false;
        }
    }

    /** Home tile "change music" -> picker -> the row of the sample; returns the started preview, its default song ready. */
    private VideoAnimationPreviewActivity openPreview() throws InterruptedException {
        // Built with setup(), so the home screen's views and tile listeners are live.
        Act_Slash home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.findViewById(R.id.linyer_repalce).performClick();
        Intent toPicker = shadowOf(home).getNextStartedActivity();
        assertEquals(Reverse_MyVideoActivity.class.getName(), toPicker.getComponent().getClassName());
        // The tile must have set toolType to 5 before the picker is built, because the picker
        // reads it when a row is tapped.
        assertEquals(5, GlobalClass.toolType);
        Reverse_MyVideoActivity picker = Robolectric.buildActivity(Reverse_MyVideoActivity.class, toPicker).setup().get();
        RecyclerView list = picker.findViewById(R.id.reverse_video_list);
        // RecyclerView creates view holders only during a measure and layout pass. Without it,
        // findViewHolderForAdapterPosition returns null.
        layout(list);
        Intent toPreview = null;
        // Rows are matched by path rather than by position, because other videos in the media
        // store can come before the sample.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (picker.clips.get(i).path.equals(video.getAbsolutePath())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                toPreview = shadowOf(picker).getNextStartedActivity();
            }
        }
        assertNotNull("the picker did not open the preview", toPreview);
        assertEquals(VideoAnimationPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        VideoAnimationPreviewActivity preview = Robolectric.buildActivity(VideoAnimationPreviewActivity.class, toPreview).setup().get();
        // Up to 200 rounds of 25 ms, about 5 s, until the preview has both chosen a default song
        // and created its player.
        for (int i = 0; i < 200 && (GlobalClass.instance.selectedSong == null || preview.mediaPlayer == null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertNotNull("the default song was not set", GlobalClass.instance.selectedSong);
        return preview;
    }

    private static void layout(View view) {
        // An exact 480x800 size gives the list room to bind its first rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Save on the preview; returns the output file once VideoPlayActivity was started on it (at most 60 s). */
    private static File export(VideoAnimationPreviewActivity preview) throws InterruptedException {
        // The loop ends early only when FFmpegRunner reports no pending run and the preview has
        // finished. Otherwise it gives up after 1200 × 50 ms and the assertions below fail.
        preview.findViewById(R.id.ivBtnNext).performClick();
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            if (FFmpegRunner.pending() == 0 && preview.isFinishing())
                break;
            Thread.sleep(50);
        }
        Intent play = shadowOf(preview).getNextStartedActivity();
        assertNotNull("no result screen (see ffmpeg.log)", play);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        File out = new File(play.getStringExtra(Intent.EXTRA_TEXT));
        // The output must sit directly in FileUtils.appDir and be named ChangeMusic_ followed by a
        // yyyy_MMM_dd_HH_mm_ss stamp with an English month.
        assertEquals(FileUtils.appDir.getAbsolutePath(), out.getParent());
        assertTrue(out.getName(), out.getName().matches("ChangeMusic_\\d{4}_[A-Z][a-z]{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}\\.mp4"));
        assertTrue(out.isFile());
        return out;
    }

    /** The MD5 of each packet of one stream ("v" or "a"). */
    private static List<String> packets(File f, String stream) {
        // csv=p=0 prints each packet without a section prefix. The regex keeps only the MD5:<hex>
        // tokens, so the list order is the packet order.
        String out = Samples.ffprobe("-select_streams", stream, "-show_data_hash", "MD5", "-show_entries", "packet=data_hash", "-of", "csv=p=0", f.getPath());
        List<String> hashes = new ArrayList<>();
        Matcher m = Pattern.compile("MD5:[0-9a-f]+").matcher(out);
        while (m.find())
            hashes.add(m.group());
        return hashes;
    }

    private static String codec(File f, String stream) {
        // Prints only the selected stream's codec name; callers compare the result with "mp3"
        // directly.
        return Samples.ffprobe("-select_streams", stream, "-show_entries", "stream=codec_name", "-of", "csv=p=0", f.getPath());
    }

    /** The song button's editor, with its list laid out. */
    private static SongEditActivity openSongEditor(VideoAnimationPreviewActivity preview) {
        preview.findViewById(R.id.ivBtnsong).performClick();
        Intent toEditor = shadowOf(preview).getNextStartedActivity();
        assertEquals(SongEditActivity.class.getName(), toEditor.getComponent().getClassName());
        SongEditActivity editor = Robolectric.buildActivity(SongEditActivity.class, toEditor).setup().get();
        // Laid out so that tapSong can reach the rows' view holders.
        layout(editor.presetList);
        return editor;
    }

    /** Taps the editor's row of the file. */
    private static void tapSong(SongEditActivity editor, File file) {
        for (int i = 0; i < editor.presets.size(); i++) {
            if (editor.presets.get(i).path.equals(file.getAbsolutePath())) {
                // The row is found by absolute path, and a click on its item view stands in for a
                // tap.
                editor.presetList.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("the editor does not list " + file);
    }

    private static void awaitWaveform(SongEditActivity editor) throws InterruptedException {
        // The waveform counts as ready once a sound file is loaded and maxPos is nonzero. A fresh
        // selection must then span the whole song, so endPos equals maxPos.
        for (int i = 0; i < 200 && (editor.waveformView.soundFile == null || editor.maxPos == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue("the waveform was not drawn", editor.maxPos > 0);
        assertEquals(editor.maxPos, editor.endPos);
    }

    /** The latest dialog once it is not the loading/saving progress dialog (at most 10 s). */
    private static AlertDialog awaitErrorDialog(SongEditActivity editor) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Dialog d = ShadowDialog.getLatestDialog();
            // The progress dialog is skipped by identity and a dismissed dialog by isShowing, so
            // only a newly shown alert is returned. The cast fails if that dialog is not an
            // android.app.AlertDialog.
            if (d != null && d != editor.progressDialog && d.isShowing())
                return (AlertDialog) d;
            Thread.sleep(50);
        }
        throw new AssertionError("no error dialog");
    }

    private static void drag(MarkerView marker, float fromX, float toX) {
        // One gesture at y=10: down at fromX, a move to toX 10 ms later, and up another 10 ms
        // after that.
        long t = SystemClock.uptimeMillis();
        marker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        marker.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 10, 0));
        marker.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void changeMusicWithTheDefaultSong() throws Exception {
        VideoAnimationPreviewActivity preview = openPreview();
        // A song longer than 5 s gives the packet checks below a full copy to compare before the
        // repeat begins.
        assertTrue(GlobalClass.instance.selectedSong.durationMs > 5000);

        // A tap on the video pauses, a second resumes.
        preview.findViewById(R.id.video_clicker).performClick();
        // Each click flips preview.playback.paused, so two clicks must return it to playing.
        assertTrue(preview.playback.paused);
        preview.findViewById(R.id.video_clicker).performClick();
        assertTrue(!preview.playback.paused);

        File out = export(preview);
        // As long as the 7 s video (the 6 s song is repeated to cover it), the picture copied unchanged.
        assertEquals(7000, Samples.durationMs(out), 150);
        // Equal hash lists mean every video packet was copied unchanged rather than re-encoded.
        assertEquals(packets(video, "v"), packets(out, "v"));
        // The sound is the song's (MP3, its packets), not the video's own (AAC).
        assertEquals("mp3", codec(out, "a"));
        // selectedSong.name holds the path of the song file, here the default song.
        File raw = new File(GlobalClass.instance.selectedSong.name);
        List<String> songPackets = packets(raw, "a");
        List<String> outPackets = packets(out, "a");
        // If the song has N packets, output packets 0 to N-1 must equal them in order. Packet N
        // must equal the song's first packet, which shows the loop restarts from the beginning.
        assertEquals(songPackets, outPackets.subList(0, songPackets.size()));
        assertEquals(songPackets.get(0), outPackets.get(songPackets.size()));
    }

    @Test
    public void songTrimmedInTheEditorIsRepeatedUnderTheVideo() throws Exception {
        VideoAnimationPreviewActivity preview = openPreview();
        SongEditActivity editor = openSongEditor(preview);
        tapSong(editor, song);
        awaitWaveform(editor);

        // End marker to 2.0 s, then the start marker (which carries the end along) by 1.0 s: 1.0 s .. 3.0 s.
        int oneSecond = editor.waveformView.secondsToPixels(1.0);
        // The end marker starts at maxPos, so the negative offset secondsToPixels(2.0) - maxPos
        // leaves it at 2.0 s.
        drag(editor.endMarker, 0, editor.waveformView.secondsToPixels(2.0) - editor.maxPos);
        drag(editor.startMarker, 0, oneSecond);
        // Start at 1 s and end at 3 s confirm that the start drag moved the end by the same
        // amount.
        assertEquals(oneSecond, editor.startPos);
        assertEquals(editor.waveformView.secondsToPixels(3.0), editor.endPos);

        editor.findViewById(R.id.ivBtnNext).performClick();
        // Waits up to about 5 s for the editor to save the trim and finish.
        for (int i = 0; i < 200 && !editor.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        File trimmed = new File(GlobalClass.instance.selectedSong.name);
        // The trimmed length must be 2 s within 30 ms in the shared song record and within 60 ms
        // as measured in the file.
        assertEquals(2000, GlobalClass.instance.selectedSong.durationMs, 30);
        assertEquals(2000, Samples.durationMs(trimmed), 60);
        // Its frames are the song's frames from 1.0 s to 3.0 s.
        List<String> songPackets = packets(song, "a");
        List<String> trimmedPackets = packets(trimmed, "a");
        // oneSecond is used here both as a pixel position and as a packet index, so this check
        // holds only while one waveform pixel matches one audio packet.
        assertEquals(songPackets.subList(oneSecond, oneSecond + trimmedPackets.size()), trimmedPackets);

        // The editor's RESULT_OK is delivered to the preview by hand, because Robolectric does not
        // pass results between activities that were built separately.
        shadowOf(preview).receiveResult(new Intent(preview, SongEditActivity.class), Activity.RESULT_OK, null);
        assertTrue(GlobalClass.instance.songSelected);
        File out = export(preview);
        assertEquals(7000, Samples.durationMs(out), 150);
        List<String> outPackets = packets(out, "a");
        int n = trimmedPackets.size();
        // Covering 7 s with a 2 s song needs three whole copies plus part of a fourth, and each of
        // the first three blocks of n packets must equal the trimmed song.
        assertTrue(outPackets.size() >= 3 * n);
        for (int k = 0; k < 3; k++)
            assertEquals(trimmedPackets, outPackets.subList(k * n, (k + 1) * n));
    }

    @Test
    public void aVideoWhosePathHasASpaceGetsTheSong() throws Exception {
        // Replaces the setUp clip with a 2 s clip whose name contains a space, and calls
        // Host.install again after creating it.
        video = Samples.video(Samples.cameraDir(), "my clip.mp4", 320, 240, 2, true);
        Host.install();
        File out = export(openPreview());
        // The output keeps the clip's 2 s length and carries an MP3 track.
        assertEquals(2000, Samples.durationMs(out), 150);
        assertEquals("mp3", codec(out, "a"));
    }

    @Test
    public void aSongOfAnotherExtensionIsRefusedAndClosesTheEditor() throws Exception {
        VideoAnimationPreviewActivity preview = openPreview();
        SongEditActivity editor = openSongEditor(preview);
        // The wav sits beside tone.mp3. The editor must show bad_extension_error followed by a
        // space and the extension.
        tapSong(editor, new File(song.getParentFile(), "tone.wav"));
        AlertDialog error = awaitErrorDialog(editor);
        String message = shadowOf(error).getMessage().toString();
        assertEquals(editor.getString(R.string.bad_extension_error) + " wav", message);
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        // Dismissing the error closes the editor with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }

    @Test
    public void markerKeysPlaybackOfTheSelectionAndAFailedSave() throws Exception {
        VideoAnimationPreviewActivity preview = openPreview();
        SongEditActivity editor = openSongEditor(preview);
        tapSong(editor, song);
        awaitWaveform(editor);
        int max = editor.maxPos;

        // Right on the start marker moves the whole selection, but the end stays at the song's end.
        editor.startMarker.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        editor.startMarker.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        // One press moves startPos from 0 to 1 while endPos stays at max, since the end is already
        // at the song's end.
        assertEquals(1, editor.startPos);
        assertEquals(max, editor.endPos);
        // Left on the end marker shrinks the selection; the start marker can't pass 0.
        editor.endMarker.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        editor.startMarker.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        editor.startMarker.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // Two lefts from 1 reach 0 and stop there. The single left press on the end marker lands
        // it at max - 2, and the end label shows that position in seconds with two decimals.
        assertEquals(0, editor.startPos);
        assertEquals(max - 2, editor.endPos);
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.2f", editor.waveformView.pixelsToSeconds(max - 2)),
                ((TextView) editor.findViewById(R.id.endtext)).getText().toString());

        // Play plays the selection and stops at the end marker.
        for (int i = 0; i < 200 && editor.mediaPlayer == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        if (editor.playing)
            editor.findViewById(R.id.btnPlay).performClick();
        editor.findViewById(R.id.btnPlay).performClick();
        assertTrue(editor.playing);
        assertTrue(editor.mediaPlayer.isPlaying());
        // Idles the looper 10 ms past the selection's end, converted to milliseconds. By then
        // playback must have stopped at the end marker.
        ShadowLooper.idleMainLooper(editor.waveformView.pixelsToMillisecs(max - 2) + 10, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(!editor.playing);
        assertTrue(!editor.mediaPlayer.isPlaying());

        // Where the song can't be written (its folder is a file), the write error shows and its button closes the editor.
        FileUtils.deleteRecursively(FileUtils.tempAudioDir);
        // createNewFile must return true, which proves the folder was really removed. The finally
        // block deletes the file so later work gets a usable path.
        assertTrue(FileUtils.tempAudioDir.createNewFile());
        try {
            editor.findViewById(R.id.ivBtnNext).performClick();
            AlertDialog error = awaitErrorDialog(editor);
            assertEquals(editor.getString(R.string.write_error), shadowOf(error).getMessage().toString());
            error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(editor.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        } finally {
            FileUtils.tempAudioDir.delete();
        }

        // Held left on the end marker, its growing step stops at the start marker.
        editor.endMarker.onKeyUp(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        // The key-up ends the earlier held press. The selection is then set by hand to 10..16, a
        // span of 6 pixels.
        editor.startPos = 10;
        editor.endPos = 16;
        for (int i = 0; i < 6; i++)
            editor.endMarker.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // Six presses with a growing step would pass position 10, but endPos is clamped at
        // startPos, leaving an empty selection 10..10.
        assertEquals(10, editor.startPos);
        assertEquals(10, editor.endPos);
    }
}
