/*
 * Lets the user pick a song from the device's music and trim it to a range. loadSelected opens
 * selectedPath: it shows a progress dialog and starts two threads, a seek test that makes the
 * MediaPlayer and a loader that reads the frames. Marker moves and focus changes go through
 * updateDisplay, which scrolls the view and pushes startPos, endPos and offset into WaveformView.
 * onPlay plays the range, and PlaybackStopper pauses it after the range's length. onSave hands the
 * millisecond range to WriteSongTask, and onSaveSuccessful then stores the result in GlobalClass
 * and closes the editor with RESULT_OK.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo.MagicPlayer.MarkerView;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo.MagicPlayer.WaveformView;

import app.editor.CancelListener;
import app.editor.PlayClickListener;
import app.editor.PresetClickListener;
import app.editor.SeekTestThread;
import app.editor.SongEditFinishListener;
import app.editor.SongProgressListener;
import app.editor.SoundFileLoader;
import app.editor.WriteSongTask;
import app.joiner.selected.WaveformLoader;
import app.joiner.ui.FileUtils;
import app.joiner.ui.MediaItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Song picker and trimmer for the preview: lists the device's songs, draws the tapped one's
 * waveform between a start and an end marker, plays the selection, and saves it as the preview's
 * song. Positions (startPos, endPos, maxPos, offset) are waveform pixels, one per MP3 frame.
 */
public class SongEditActivity extends Activity implements MarkerView.MarkerListener {

    /**
     * Set true by loadSelected and false by onDestroy, so it says whether a load may still go on.
     */
    public boolean loadingKeepGoing;
    /**
     * Reset to the current time when a load starts.
     */
    public long loadingLastUpdateTime;
    public ProgressDialog progressDialog;
    /**
     * Created with the activity; it runs playbackStopper once the played range's length has
     * passed.
     */
    public Handler handler = new Handler();
    public File audioFile;
    public WaveformLoader soundFile;
    public WaveformView waveformView;
    public float density;
    /**
     * Upper bound used by clampPos.
     */
    public int maxPos;
    public int startPos;
    public int endPos;
    /**
     * The positions updateDisplay last drew, or -1 before its first call.
     */
    public int lastDisplayedStartPos = -1;
    public int lastDisplayedEndPos = -1;
    /**
     * The waveform pixel shown at the view's left edge; updateDisplay copies it into offsetGoal
     * every time.
     */
    public int offset;
    public int offsetGoal;
    public int flingVelocity;
    public boolean touchDragging;
    public float touchStartX;
    public int touchInitialStartPos;
    public int touchInitialEndPos;
    public boolean keyDown;
    public boolean autoPlay;
    public boolean canSeekAccurately;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public MediaPlayer mediaPlayer;
    public boolean playing;
    /**
     * A single instance, so handlePause's removeCallbacks can find and cancel the pending stop.
     */
    public PlaybackStopper playbackStopper = new PlaybackStopper();
    public MediaItem selectedSong;
    public MediaItem selectedPreset;
    /**
     * Filled once in onCreate; the adapter's row positions index this list.
     */
    public ArrayList<MediaItem> presets = new ArrayList<>();
    public String selectedPath;
    public RecyclerView presetList;
    public PresetAdapter presetAdapter;
    public TextView startText;
    public TextView endText;
    public ImageButton playButton;
    public ImageButton backButton;
    public ImageButton saveButton;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joiner_activity_song_edit);
        density = getResources().getDisplayMetrics().density;
        waveformView = (WaveformView) findViewById(R.id.waveform);
        startMarker = (MarkerView) findViewById(R.id.startmarker);
        endMarker = (MarkerView) findViewById(R.id.endmarker);
        startMarker.setListener(this);
        endMarker.setListener(this);
        startText = (TextView) findViewById(R.id.starttext);
        endText = (TextView) findViewById(R.id.endtext);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.song_edit_title);
        playButton = (ImageButton) findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new PlayClickListener(this));
        backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        backButton.setOnClickListener(new BackClickListener());
        saveButton = (ImageButton) findViewById(R.id.ivBtnNext);
        saveButton.setOnClickListener(new SaveClickListener());

        // The list is filled before the adapter is attached, so the first layout already counts
        // every song.
        loadPresets();
        presetList = (RecyclerView) findViewById(R.id.rvSongs);
        presetList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        presetAdapter = new PresetAdapter();
        presetList.setAdapter(presetAdapter);
        // Nothing is loaded yet, so all positions are 0 and the time texts stay unset; the width
        // is still 0 before layout, so no scrolling happens.
        updateDisplay();
    }

    /**
     * The device's songs from MediaStore, by title; name is the title, path the file.
     */
    public final void loadPresets() {
        // Columns are read by index below: 0 is the file path, 1 the title and 2 the duration in
        // ms. Rows come sorted by title.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION},
                null, null, MediaStore.Audio.Media.TITLE);
        // With no cursor the list stays empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            MediaItem item = new MediaItem();
            item.path = cursor.getString(0);
            item.name = cursor.getString(1);
            item.durationMs = cursor.getLong(2);
            presets.add(item);
        }
        cursor.close();
    }

    /**
     * Keeps a position within 0..maxPos; with maxPos 500, -3 becomes 0 and 620 becomes 500.
     */
    public int clampPos(int pos) {
        return Math.max(0, Math.min(pos, maxPos));
    }

    /**
     * Scrolls so that the selection is in view (unless a marker is being dragged), then places the
     * markers over the waveform and shows the selection's times.
     */
    public void updateDisplay() {
        int width = waveformView.getMeasuredWidth();
        // Scrolling is skipped while a marker is being dragged, and before layout, when the width
        // is 0.
        if (!touchDragging && width > 0) {
            // If the start is left of the view, it scrolls left to the start; with offset 100 and
            // start 40, offset becomes 40.
            if (startPos < offset) {
                offset = startPos;
            } else if (endPos > offset + width) {
                // If the end is past the right edge, it scrolls so the end sits at the edge, but
                // never beyond the start. With width 300, start 200 and end 450, offset becomes
                // min(200, 150) = 150. With start 100 and end 600, offset becomes 100, so the
                // start stays in view.
                offset = Math.min(startPos, endPos - width);
            }
        }
        offsetGoal = offset;
        waveformView.setParameters(startPos, endPos, offset);
        // Centres each marker on its pixel, counted from the visible left edge.
        startMarker.setTranslationX(startPos - offset - startMarker.getMeasuredWidth() / 2);
        endMarker.setTranslationX(endPos - offset - endMarker.getMeasuredWidth() / 2);
        // The times need the loaded file's rates, so they are set only after a song is loaded.
        if (waveformView.soundFile != null) {
            startText.setText(formatTime(startPos));
            endText.setText(formatTime(endPos));
        }
        lastDisplayedStartPos = startPos;
        lastDisplayedEndPos = endPos;
    }

    public final String formatTime(int pixels) {
        // Converts pixels to seconds and shows two decimals with a '.' in every locale. At 44100
        // Hz and 1152 samples per frame, 100 pixels give 2.61.
        return String.format(Locale.ENGLISH, "%.2f", waveformView.pixelsToSeconds(pixels));
    }

    public void onMarkerFocus(MarkerView marker) {
        // Focus on a marker clears keyDown before the redraw.
        keyDown = false;
        updateDisplay();
    }

    public void onStartMarkerMoved() {
        updateDisplay();
    }

    public void onEndMarkerMoved() {
        updateDisplay();
    }

    /**
     * Plays from startPosition to the end marker (once the seek test has made the player).
     */
    public void onPlay(int startPosition) {
        // A call during playback pauses instead, so the method toggles.
        if (playing) {
            handlePause();
            return;
        }
        // Playback needs both the player from the seek test and the loaded frames, which come from
        // two separate threads.
        if (mediaPlayer == null || soundFile == null) {
            return;
        }
        int startMs = waveformView.pixelsToMillisecs(startPosition);
        int endMs = waveformView.pixelsToMillisecs(endPos);
        try {
            mediaPlayer.seekTo(startMs);
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            Log.e("SongEditActivity", "play", e);
            return;
        }
        playing = true;
        waveformView.setPlayback(startPosition);
        // The stop is timed by the clock, not by the player. Playing from 1000 ms to 3500 ms
        // pauses after 2500 ms; a start past the end marker stops at once.
        handler.postDelayed(playbackStopper, Math.max(0, endMs - startMs));
    }

    public void handlePause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        playing = false;
        // Dropping the pending stop keeps an old stopper from pausing a later playback.
        handler.removeCallbacks(playbackStopper);
        // -1 hides the cursor, because onDraw draws it only at or after offset.
        waveformView.setPlayback(-1);
    }

    /**
     * The play button: stops a playing selection, else plays it from the start marker.
     */
    public static void onPlayClicked(SongEditActivity activity) {
        if (activity.playing) {
            activity.handlePause();
        } else {
            activity.onPlay(activity.startPos);
        }
    }

    /**
     * Another song was picked: playback stops and the playback cursor goes to position (-1: none).
     */
    public static void updateSelection(SongEditActivity activity, int position) {
        if (activity.playing) {
            activity.handlePause();
        }
        // Only moves the cursor; nothing starts playing.
        activity.waveformView.setPlayback(position);
    }

    /**
     * Loads selectedPath: a progress dialog (cancel stops the loading and closes the editor), the
     * seek test that then makes the player, and the reading of the frames.
     */
    public static void loadSelected(SongEditActivity activity) {
        // The old player is released before a new song loads; the seek test makes the next one.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        activity.audioFile = new File(activity.selectedPath);
        activity.selectedSong = new MediaItem();
        // The path also serves as the name; on save the title is taken from selectedPreset.
        activity.selectedSong.name = activity.selectedPath;
        activity.selectedSong.path = activity.selectedPath;
        // The duration comes from the picked row, or is 0 without one.
        activity.selectedSong.durationMs = activity.selectedPreset == null ? 0 : activity.selectedPreset.durationMs;
        activity.loadingLastUpdateTime = System.currentTimeMillis();
        activity.loadingKeepGoing = true;
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setTitle(R.string.song_loading);
        // Back cancels the dialog, and CancelListener then stops the loading.
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setOnCancelListener(new CancelListener(activity));
        activity.progressDialog.show();
        // Both threads run at the same time, which is why onPlay checks for both the player and
        // the frames.
        new SeekTestThread(activity).start();
        new SoundFileLoader(activity, new SongProgressListener(activity)).start();
    }

    /**
     * Writes the selection to .temp_audio/Song_<time>.mp3 on a worker thread.
     */
    public void onSave() {
        // Nothing is saved before a song is loaded.
        if (soundFile == null) {
            return;
        }
        // Playback stops before writing.
        handlePause();
        int startMs = waveformView.pixelsToMillisecs(startPos);
        int endMs = waveformView.pixelsToMillisecs(endPos);
        // An empty or reversed range writes nothing and shows nothing.
        if (endMs <= startMs) {
            return;
        }
        // mkdirs also succeeds when the folder already exists.
        FileUtils.tempAudioDir.mkdirs();
        // The name has the time to the second, so two saves within the same second get the same
        // path.
        String name = "Song_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp3";
        String outPath = new File(FileUtils.tempAudioDir, name).getAbsolutePath();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(R.string.song_saving);
        progressDialog.setIndeterminate(true);
        // The dialog can't be dismissed, so it stays up until WriteSongTask ends.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The song's title if a row was picked, else the file name.
        CharSequence title = selectedPreset == null ? name : selectedPreset.name;
        // The length passed is the range in ms; for 1000..3500 it is 2500.
        new WriteSongTask(this, outPath, startMs, endMs, endMs - startMs, title).start();
    }

    /**
     * The written selection becomes the preview's song, and the editor returns RESULT_OK.
     */
    public static void onSaveSuccessful(SongEditActivity activity, CharSequence title, String outputPath, File outFile, int durationMs) {
        MediaItem song = new MediaItem();
        // As in loadSelected, the path also serves as the name.
        song.name = outputPath;
        song.path = outputPath;
        song.durationMs = durationMs;
        // Hands the trimmed song on through GlobalClass.instance before the editor returns.
        GlobalClass.instance.selectedSong = song;
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    /**
     * Shows the error; its button closes the editor.
     */
    public static void reportError(SongEditActivity activity, String errorName, CharSequence message, Exception e) {
        Log.e("SongEditActivity", errorName + ": " + message, e);
        // The dialog can't be cancelled, so only OK (SongEditFinishListener) dismisses it.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.song_error_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new SongEditFinishListener(activity))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onDestroy() {
        // Clears loadingKeepGoing, drops the pending stop and releases the player.
        loadingKeepGoing = false;
        handler.removeCallbacks(playbackStopper);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Posted by onPlay; it pauses once the range's length has passed.
     */
    public class PlaybackStopper implements Runnable {
        @Override
        public void run() {
            handlePause();
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    public class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onSave();
        }
    }

    /**
     * One checkable row per song; selections holds the checked row.
     */
    public class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public SongEditActivity activity = SongEditActivity.this;
        /**
         * Checked state by row; positions never stored read as false.
         */
        public SparseBooleanArray selections = new SparseBooleanArray();
        /**
         * -1 means no row is checked.
         */
        public int selectedPosition = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PresetHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.joiner_duration_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CheckedTextView label = ((PresetHolder) holder).label;
            label.setText(presets.get(position).name);
            label.setChecked(selections.get(position));
            // A fresh listener on each bind carries the row's current position.
            label.setOnClickListener(new PresetClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return presets.size();
        }
    }

    public class PresetHolder extends RecyclerView.ViewHolder {
        public CheckedTextView label;

        public PresetHolder(View itemView) {
            super(itemView);
            // The row layout must hold a CheckedTextView with the id android.R.id.text1.
            label = (CheckedTextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
