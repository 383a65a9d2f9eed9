/*
 * Covers the saved-videos album, the second home screen and its creation hub, and the rate dialog
 * opened from both homes. setUp grants storage, creates the app folder and a 2 s sample, and
 * installs Host. tearDown clears every static the screens touch: toolType, selectedVideos,
 * isEditMode and the stored star rating. saveOutput runs the reverse tool for real, so the album
 * has a genuine output to list. next() reads the activity a screen started and fails when there is
 * none.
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

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.ImageSelectionActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAlbumActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_MyVideoActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_VideoReverseActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Issue 10: the saved-videos album, the second home screen with its creation hub, and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private File sample;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        FileUtils.appDir.mkdirs();
        sample = Samples.video(Samples.cameraDir(), "clip.mp4", 320, 240, 2, true);
        Host.install();
    }

    @After
    public void tearDown() {
        GlobalClass.toolType = 0;
        GlobalClass.selectedVideos.clear();
        GlobalClass.isEditMode = false;
        app.rating.RatingState.stars = 0;
    }

    private static Intent next(android.app.Activity activity) {
        // Each call takes the next intent from the shadow's queue of started activities; an empty
        // queue gives null, and the test then fails with "nothing started".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Exact measuring and layout make the list create row views that can be found and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Saves one output with the reverse tool, as a user would have done before opening the album. */
    private static File saveOutput(File input) throws Exception {
        // The tool is opened directly with its path and name extras, without going through the
        // picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Reverse_VideoReverseActivity.class);
        intent.putExtra("VideoPath", input.getAbsolutePath());
        intent.putExtra("VideoName", "clip");
        Reverse_VideoReverseActivity tool = Robolectric.buildActivity(Reverse_VideoReverseActivity.class, intent).setup().get();
        tool.nextButton.performClick();
        // Waits for the reverse run's result dialog; Ok on it leads to the player, whose intent
        // carries the output path.
        Dialog dialog = ReverseToolTest.awaitDialog();
        assertNotNull(dialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return new File(next(tool).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void albumListsTheSavedOutputAndPlaysIt() throws Exception {
        File output = saveOutput(sample);

        Act_Slash home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        // The work tile on the home screen opens the album.
        home.findViewById(R.id.linyer_work).performClick();
        Intent toAlbum = next(home);
        assertEquals(VideoAlbumActivity.class.getName(), toAlbum.getComponent().getClassName());
        VideoAlbumActivity album = Robolectric.buildActivity(VideoAlbumActivity.class, toAlbum).setup().get();
        RecyclerView list = laidOut(album.recyclerView);
        // Only the saved output is listed: the sample lives in the camera folder, not the app
        // folder.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String name = output.getName();
        // The title is the file name without its four-character extension, for example "x.mp4"
        // shows as "x".
        assertEquals(name.substring(0, name.length() - 4), ((TextView) row.findViewById(R.id.album_item_title)).getText().toString());
        // The reversed 2 s clip shows a duration of 00:02.
        assertEquals("00:02", ((TextView) row.findViewById(R.id.album_item_duration)).getText().toString());
        assertEquals(View.GONE, album.findViewById(R.id.list_empty).getVisibility());

        row.performClick();
        Intent play = next(album);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(output.getAbsolutePath(), play.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyAlbumLeadsToTheJoinPickerAndBackGoesHome() {
        // Nothing has been saved in this test, so the album is empty and shows its empty view.
        VideoAlbumActivity album = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        View empty = album.findViewById(R.id.list_empty);
        assertEquals(0, album.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        assertEquals(ImageSelectionActivity.class.getName(), next(album).getComponent().getClassName());

        album.onBackPressed();
        Intent home = next(album);
        assertEquals(Act_Slash.class.getName(), home.getComponent().getClassName());
        // Back clears the task and starts home anew. The flags are compared for equality, so no
        // other flag may be added.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void fiveStarsAndSubmitOpenTheStore() {
        Act_Slash home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.findViewById(R.id.ivBtnrate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate Us", ((TextView) rate.findViewById(R.id.rate_title)).getText().toString());
        View submit = rate.findViewById(R.id.rate_submit);
        // Submit stays disabled until a star is chosen.
        assertFalse(submit.isEnabled());
        rate.findViewById(R.id.rate_star_5).performClick();
        // Five stars hide the comment area.
        assertEquals(View.GONE, rate.findViewById(R.id.rate_comment_layout).getVisibility());
        submit.performClick();
        Intent store = next(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Submit opens the store's market URI for this app's own package and closes the dialog.
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), store.getData());
        assertFalse(rate.isShowing());
    }

    @Test
    public void twoStarsShowTheCommentAreaAndSubmitThanks() {
        CreationAppActivity hub = Robolectric.buildActivity(CreationAppActivity.class).setup().get();
        // The hub's rate entry opens the same dialog as the home screen's button.
        hub.findViewById(R.id.Rate_this_App).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.rate_star_2).performClick();
        // Two stars show the comment area, and submit then only thanks the user: no activity
        // starts and the dialog closes.
        assertEquals(View.VISIBLE, rate.findViewById(R.id.rate_comment_layout).getVisibility());
        rate.findViewById(R.id.rate_submit).performClick();
        assertEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertFalse(rate.isShowing());
    }

    @Test
    public void secondHomeOpensThePickerWithToolOneAndTheHubWhoseBackGoesHome() {
        StartAppActivity start = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        // The slow-motion card opens the picker and sets toolType to 1, which decides the tool the
        // picker launches next.
        start.findViewById(R.id.Slow_Motion_Video).performClick();
        assertEquals(Reverse_MyVideoActivity.class.getName(), next(start).getComponent().getClassName());
        assertEquals(1, GlobalClass.toolType);

        start.findViewById(R.id.My_Video_Creation).performClick();
        Intent toHub = next(start);
        assertEquals(CreationAppActivity.class.getName(), toHub.getComponent().getClassName());
        CreationAppActivity hub = Robolectric.buildActivity(CreationAppActivity.class, toHub).setup().get();
        // Back from the hub returns home the same way the album does, and the hub finishes.
        hub.onBackPressed();
        Intent home = next(hub);
        assertEquals(Act_Slash.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(hub.isFinishing());
    }

    /** Without storage access a tool card only asks for it; the tap opens nothing. */
    @Test
    public void toolCardsWaitForStorageAccess() {
        // Access is denied before the screen is built, so its start-up already shows the request
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        StartAppActivity start = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        asked.dismiss();
        // toolType is set to 0 here so the last assertion proves the tap did not change it.
        GlobalClass.toolType = 0;
        start.findViewById(R.id.Compress_Your_Video).performClick();
        // The tap only asks for access again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals(0, GlobalClass.toolType);
    }

    /** Offline, the home screen's rate button says so instead of opening the dialog. */
    @Test
    public void homeRateButtonNeedsTheNetwork() {
        Act_Slash home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) home.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network stands for being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.findViewById(R.id.ivBtnrate).performClick();
        assertEquals("Please Check your internet connection first..!", ShadowToast.getTextOfLatestToast());
        // No dialog is created at all in this test, so any dialog would have to come from the rate
        // button.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
