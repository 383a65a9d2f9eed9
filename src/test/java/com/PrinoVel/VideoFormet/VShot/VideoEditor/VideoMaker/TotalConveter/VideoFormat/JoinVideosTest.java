/*
 * Drives the video joiner end to end under Robolectric. The home screen's merge tile starts the
 * picker, and taps on its grid tiles add picks to the static GlobalClass.selectedVideos list. Next
 * opens the arrange grid, and Next there runs ffmpeg through FFmpegRunner until a save dialog
 * shows or the screen finishes. The helpers must be called in that order, since each builds the
 * next activity from the intent the previous one started. Real sample clips are written in setUp,
 * and the joined output is measured with ffmpeg for size, length and the colour of its first
 * frame.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import static org.junit.Assert.assertArrayEquals;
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
import android.graphics.Paint;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.joiner.ui.ClipInfo;
import app.joiner.ui.FileUtils;
import app.joiner.ui.ImageData;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.ImageEditActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.ImageSelectionActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAlbumActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo.ExpandIconView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** Issue 8: join videos from the home tile through the picker and the arrange grid. */
@RunWith(RobolectricTestRunner.class)
public class JoinVideosTest {
    /**
     * Both storage permissions are granted on the application in setUp, before any activity is
     * built.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Single-colour clips of 2, 3 and 1 seconds; these lengths give the expected sums: red plus
     * blue is 5000 ms, and red, green and blue together are 6000 ms.
     */
    private File red;
    private File blue;
    private File green;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Red and green are landscape 320 by 240 and blue is portrait 240 by 320, so one join
        // mixes both orientations; the last argument gives each clip a sound track.
        red = Samples.colorVideo(Samples.cameraDir(), "red.mp4", "red", 320, 240, 2, true);
        blue = Samples.colorVideo(Samples.cameraDir(), "blue.mp4", "blue", 240, 320, 3, true);
        green = Samples.colorVideo(Samples.cameraDir(), "green.mp4", "green", 320, 240, 1, true);
        // Runs after the clips are written; the tests that add an extra sample repeat this call
        // after writing it.
        Host.install();
    }

    @After
    public void tearDown() {
        // GlobalClass keeps its state in static fields, which outlive a single test in the same
        // JVM; every field a test can touch is set back so the next test starts with no picks and
        // no output path.
        GlobalClass.toolType = 0;
        GlobalClass.outputPath = null;
        GlobalClass.selectedVideos.clear();
        GlobalClass.isEditMode = false;
        GlobalClass.listChanged = false;
        if (GlobalClass.instance != null) {
            GlobalClass.instance.selectedSong = null;
            GlobalClass.instance.firstChangedPosition = Integer.MAX_VALUE;
        }
    }

    /**
     * Measures and lays out the view at a fixed 480 by 1600 px with EXACTLY specs; a RecyclerView
     * creates view holders only during layout, so without this findViewHolderForAdapterPosition
     * returns null and the taps below would throw.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /** The merge tile of the home screen opens the picker. */
    private static ImageSelectionActivity openPicker() {
        Act_Slash home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.findViewById(R.id.linyer_merger).performClick();
        // Robolectric records the started intent instead of launching it, so the picker is built
        // from that same intent and receives any extras the tile set.
        Intent toPicker = shadowOf(home).getNextStartedActivity();
        assertNotNull(toPicker);
        assertEquals(ImageSelectionActivity.class.getName(), toPicker.getComponent().getClassName());
        ImageSelectionActivity picker = Robolectric.buildActivity(ImageSelectionActivity.class, toPicker).setup().get();
        layout(picker.videoList);
        return picker;
    }

    /** Taps the tile of the file in the picker's grid. */
    private static void tap(ImageSelectionActivity picker, File file) {
        // Looks the file up in the bucket currently shown; the loop index is then used as the
        // adapter position of the same clip.
        List<ImageData> videos = picker.globalState.getVideosByBucket(picker.globalState.currentBucketId);
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i).imagePath.equals(file.getAbsolutePath())) {
                // Layout is repeated before each tap so the holder for position i exists even
                // after earlier picks changed the grid.
                layout(picker.videoList);
                picker.videoList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.clickableView).performClick();
                return;
            }
        }
        // A file the picker doesn't list fails the test here rather than as a null holder later.
        throw new AssertionError("the picker does not show " + file);
    }

    /** Next on the picker opens the arrange screen. */
    private static ImageEditActivity arrange(ImageSelectionActivity picker) {
        picker.findViewById(R.id.ivBtnNext).performClick();
        Intent toArrange = shadowOf(picker).getNextStartedActivity();
        assertNotNull(toArrange);
        assertEquals(ImageEditActivity.class.getName(), toArrange.getComponent().getClassName());
        // The arrange screen is built from the picker's intent and laid out so its grid holders
        // can be fetched.
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, toArrange).setup().get();
        layout(editor.recyclerView);
        return editor;
    }

    /** Next on the arrange screen; runs ffmpeg until the dialog shows (or the screen closes), at most 60 s. */
    private static Dialog merge(ImageEditActivity editor) throws InterruptedException {
        // Each round idles the main looper so results posted by the ffmpeg work reach the UI, then
        // sleeps 50 ms; 1200 rounds make the 60 s limit.
        editor.findViewById(R.id.ivBtnNext).performClick();
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing())
                return d;
            // A screen that finishes with no ffmpeg job pending and no dialog is how a failed
            // merge ends, so null tells the caller there is no result.
            if (FFmpegRunner.pending() == 0 && editor.isFinishing())
                return null;
            Thread.sleep(50);
        }
        throw new AssertionError("no result within 60 s");
    }

    /** Ok on the save dialog opens VideoPlayActivity on the output; returns it. */
    private static File okToPlayer(ImageEditActivity editor, Dialog dialog) {
        // The save dialog must carry this title; pressing OK must start the player and close the
        // editor.
        assertEquals("Save Alert.!", SpeedToolsTest.shadowTitle((AlertDialog) dialog));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(editor).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the output path in EXTRA_TEXT, and the file must sit directly in
        // FileUtils.appDir.
        File out = new File(play.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(FileUtils.appDir.getAbsolutePath(), out.getParent());
        // The name must be VideoMerge_ followed by a four-digit group, a capitalised three-letter
        // group and four two-digit groups, then .mp4; the name itself is the assertion message, so
        // a mismatch shows it.
        assertTrue(out.getName(), out.getName().matches("VideoMerge_\\d{4}_[A-Z][a-z]{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}\\.mp4"));
        assertTrue(editor.isFinishing());
        return out;
    }

    /** RGB of the centre pixel of the video's first frame. */
    private static int[] firstCentre(File video) {
        // Crops the 2 by 2 block at the frame's centre, scales it to one pixel and writes that
        // pixel as raw rgb24 to stdout, so px holds three bytes taken from the first frame.
        byte[] px = Samples.exec(Arrays.asList(Samples.FFMPEG, "-v", "error", "-i", video.getPath(), "-frames:v", "1",
                "-vf", "crop=2:2:(iw-2)/2:(ih-2)/2,scale=1:1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-"));
        // Java bytes are signed; masking with 0xFF turns a byte such as -1 back into 255.
        return new int[]{px[0] & 0xFF, px[1] & 0xFF, px[2] & 0xFF};
    }

    @Test
    public void twoVideosSwappedInTheGridAreJoinedSecondFirst() throws Exception {
        // Red is picked before blue, so the selection starts red-first and the swap below must
        // reverse it.
        ImageSelectionActivity picker = openPicker();
        tap(picker, red);
        tap(picker, blue);
        assertEquals(2, GlobalClass.selectedVideos.size());
        assertEquals(red.getAbsolutePath(), GlobalClass.selectedVideos.get(0).imagePath);

        ImageEditActivity editor = arrange(picker);
        RecyclerView grid = editor.recyclerView;
        assertEquals(2, grid.getAdapter().getItemCount());
        // What ItemTouchHelper calls when the first tile is dragged onto the second and dropped.
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = grid.findViewHolderForAdapterPosition(1);
        assertTrue(editor.reorderCallback.onMove(grid, first, second));
        editor.reorderCallback.onMoved(grid, first, 0, second, 1, 0, 0);
        // The static list is checked right after the drop call, so the new order must be stored by
        // then.
        editor.reorderCallback.onSelectedChanged(null, 0);
        assertEquals(blue.getAbsolutePath(), GlobalClass.selectedVideos.get(0).imagePath);

        File out = okToPlayer(editor, merge(editor));
        // Whatever the inputs' orientations, the joined clip is 480 by 480 and lasts 2 s plus 3 s,
        // within 150 ms.
        assertArrayEquals(new int[]{480, 480}, Samples.size(out));
        assertEquals(5000, Samples.durationMs(out), 150);
        // Blue now plays first, so the centre of the first frame must be strongly blue and hardly
        // red.
        int[] rgb = firstCentre(out);
        assertTrue(Arrays.toString(rgb), rgb[2] > 200 && rgb[0] < 60);
    }

    @Test
    public void threeVideosGiveTheSumOfTheirLengths() throws Exception {
        ImageSelectionActivity picker = openPicker();
        tap(picker, red);
        tap(picker, green);
        tap(picker, blue);
        ImageEditActivity editor = arrange(picker);
        // The lengths add to 2 + 1 + 3 = 6 s; red was picked first and nothing was reordered, so
        // the first frame is red.
        File out = okToPlayer(editor, merge(editor));
        assertEquals(6000, Samples.durationMs(out), 150);
        int[] rgb = firstCentre(out);
        assertTrue(Arrays.toString(rgb), rgb[0] > 200 && rgb[2] < 60);
    }

    @Test
    public void aSixthPickIsRefused() {
        ImageSelectionActivity picker = openPicker();
        // Alternating picks give red, green, red, green, red: five entries, three of them from the
        // red tile.
        for (int i = 0; i < 5; i++)
            tap(picker, i % 2 == 0 ? red : green);
        assertEquals(5, GlobalClass.selectedVideos.size());
        // The sixth tap is refused with a toast and leaves the list at five; the first entry's
        // imageCount is 3 because red was picked three times.
        tap(picker, blue);
        assertEquals("Select maximum 5 video for merge or join", ShadowToast.getTextOfLatestToast());
        assertEquals(5, GlobalClass.selectedVideos.size());
        assertEquals(3, GlobalClass.selectedVideos.get(0).imageCount);
    }

    @Test
    public void selectionRulesOfPickerAndGrid() throws Exception {
        ImageSelectionActivity picker = openPicker();
        // One video is not enough to go on.
        tap(picker, red);
        // With a single pick, Next starts nothing and shows the select_two_videos message.
        picker.findViewById(R.id.ivBtnNext).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(picker.getString(R.string.select_two_videos), ShadowToast.getTextOfLatestToast());
        // The picker's strip removes a pick and lowers the tile's count.
        tap(picker, green);
        tap(picker, green);
        layout(picker.selectedList);
        picker.selectedList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivRemove).performClick();
        assertEquals(2, GlobalClass.selectedVideos.size());
        assertEquals(1, GlobalClass.selectedVideos.get(1).imageCount);
        // Blue brings the list back to three picks: red, green, blue.
        tap(picker, blue);

        // In the grid a tile can be removed while more than two remain; with two left the buttons hide.
        ImageEditActivity editor = arrange(picker);
        RecyclerView grid = editor.recyclerView;
        // Removing the first grid tile leaves green and blue; with only two left, a fresh layout
        // must rebind the tiles without the remove button.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRemove).performClick();
        assertEquals(2, GlobalClass.selectedVideos.size());
        assertEquals(green.getAbsolutePath(), GlobalClass.selectedVideos.get(0).imagePath);
        layout(grid);
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRemove).getVisibility());
    }

    @Test
    public void aVideoWithoutSoundMakesTheMergeFailWithoutOutput() throws Exception {
        // A 1 s white clip made with the sound flag set to false; Host.install is repeated after
        // writing it, the same order setUp uses.
        File mute = Samples.colorVideo(Samples.cameraDir(), "mute.mp4", "white", 320, 240, 1, false);
        Host.install();
        ImageSelectionActivity picker = openPicker();
        tap(picker, red);
        tap(picker, mute);
        ImageEditActivity editor = arrange(picker);
        // The merge ends with no dialog and a finishing editor; nothing may start, and the file
        // named in GlobalClass.outputPath must not be left behind.
        assertNull(merge(editor));
        assertTrue(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(new File(GlobalClass.outputPath).exists());
    }

    @Test
    public void aVideoWhosePathHasASpaceIsJoined() throws Exception {
        // The space in this file name has to survive into the ffmpeg command; the 2 s red clip and
        // the 1 s green one give 3000 ms.
        File spaced = Samples.colorVideo(Samples.cameraDir(), "red clip.mp4", "red", 320, 240, 2, true);
        Host.install();
        ImageSelectionActivity picker = openPicker();
        tap(picker, spaced);
        tap(picker, green);
        ImageEditActivity editor = arrange(picker);
        File out = okToPlayer(editor, merge(editor));
        assertEquals(3000, Samples.durationMs(out), 150);
    }

    @Test
    public void deletingAFolderCountsEachFileOnce() throws Exception {
        // Two files of 100 and 50 bytes in a folder under FileUtils.tempDir; deletedBytes is a
        // running total, so only its growth is compared.
        File dir = new File(FileUtils.tempDir, "old");
        assertTrue(dir.mkdirs());
        try (FileOutputStream a = new FileOutputStream(new File(dir, "a")); FileOutputStream b = new FileOutputStream(new File(dir, "b"))) {
            a.write(new byte[100]);
            b.write(new byte[50]);
        }
        long before = FileUtils.deletedBytes;
        // The folder's own length, as File.length reports it, is counted as well, so the expected
        // growth is 150 + dirLength: each file once and the folder once.
        long dirLength = dir.length();
        assertTrue(FileUtils.deleteRecursively(dir));
        assertEquals(150 + dirLength, FileUtils.deletedBytes - before);
    }

    @Test
    public void albumListFollowsSingleChangesAndTheSameAdapterSetAgain() {
        VideoAlbumActivity album = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        View empty = album.findViewById(R.id.list_empty);
        // The album starts with no clips, so its empty view shows.
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Setting the same adapter again must keep the empty view in step: one inserted item hides
        // it and shows the list, and removing that item shows it again.
        album.recyclerView.setAdapter(album.adapter);
        album.clips.add(new ClipInfo());
        album.adapter.notifyItemInserted(0);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, album.recyclerView.getVisibility());
        album.clips.remove(0);
        album.adapter.notifyItemRemoved(0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void expandIconWithRoundedCornersFitsInsideItsPadding() {
        // Setting eiv_rounded_corners to true must give the icon's paint a round stroke cap.
        ExpandIconView icon = new ExpandIconView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.eiv_rounded_corners, "true").build());
        assertEquals(Paint.Cap.ROUND, icon.paint.getStrokeCap());
        icon.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        // Auto padding is a sixth of the width on each side: the arms span 60 - 2 * 10.
        assertEquals(40, icon.rightAnchor.x - icon.leftAnchor.x);
    }
}
