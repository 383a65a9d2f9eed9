/*
 * Loads activity.audioFile into a sound file on a worker thread, reporting progress to the given
 * listener, then hands the result back through the activity's handler. A null result yields an
 * error naming the file's extension, an exception yields a read error, and a success posts
 * WaveformSetup, which resets the waveform view and scroll state, selects the whole file and
 * refreshes the display. The progress dialog is dismissed on every outcome before anything is
 * posted.
 */
package app.editor;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.SongEditActivity;

import app.joiner.selected.WaveformLoader;

import java.util.Locale;

public class SoundFileLoader extends Thread {
    public final SongEditActivity activity;
    public final WaveformLoader.LoadProgressListener progressListener;

    public class WaveformSetup implements Runnable {
        @Override
        public void run() {
            SoundFileLoader.this.activity.waveformView.setSoundFile(SoundFileLoader.this.activity.soundFile);
            SoundFileLoader.this.activity.waveformView.applyDensity(SoundFileLoader.this.activity.density);
            // maxPos is read only after the sound file and density are applied to the view, so it
            // is taken with both in place.
            SoundFileLoader.this.activity.maxPos = SoundFileLoader.this.activity.waveformView.maxPos();
            SoundFileLoader.this.activity.lastDisplayedStartPos = -1;
            SoundFileLoader.this.activity.lastDisplayedEndPos = -1;
            // Drag, offset and fling values are zeroed so nothing carried over from an earlier
            // file moves the new view.
            SoundFileLoader.this.activity.touchDragging = false;
            SoundFileLoader.this.activity.offset = 0;
            SoundFileLoader.this.activity.offsetGoal = 0;
            SoundFileLoader.this.activity.flingVelocity = 0;
            // The selection starts as the whole file. endPos is clamped so it never passes
            // maxPos.
            SoundFileLoader.this.activity.startPos = SoundFileLoader.this.activity.waveformView.secondsToPixels(0.0d);
            SoundFileLoader.this.activity.endPos = SoundFileLoader.this.activity.waveformView.secondsToPixels(SoundFileLoader.this.activity.maxPos);
            if (SoundFileLoader.this.activity.endPos > SoundFileLoader.this.activity.maxPos) {
                SoundFileLoader.this.activity.endPos = SoundFileLoader.this.activity.maxPos;
            }
            SoundFileLoader.this.activity.updateDisplay();
            // PresetClickListener sets autoPlay on every preset tap, so after such a tap playback
            // starts here at startPos.
            if (SoundFileLoader.this.activity.autoPlay) {
                SoundFileLoader.this.activity.onPlay(SoundFileLoader.this.activity.startPos);
            }
        }
    }

    public SoundFileLoader(SongEditActivity activity, WaveformLoader.LoadProgressListener loadProgressListener) {
        super();
        this.activity = activity;
        this.progressListener = loadProgressListener;
    }

    @Override
    public void run() {
        try {
            this.activity.soundFile = WaveformLoader.load(this.activity.audioFile.getAbsolutePath(), this.progressListener);
            String out;
            if (this.activity.soundFile == null) {
                this.activity.progressDialog.dismiss();
                // Example: a file named Song.MP3 gives parts [song, mp3] and a message ending in
                // mp3; a name with no dot gives one part and the no-extension message.
                String[] parts = this.activity.audioFile.getName().toLowerCase(Locale.ENGLISH).split("\\.");
                if (parts.length < 2) {
                    out = this.activity.getResources().getString(R.string.no_extension_error);
                } else {
                    out = this.activity.getResources().getString(R.string.bad_extension_error) + " " + parts[parts.length - 1];
                }
                final String msg = out;
                // The error dialog is posted to the handler, and the return keeps the waveform
                // setup from running.
                this.activity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SoundFileLoader soundFileLoader = SoundFileLoader.this;
                        soundFileLoader.activity.reportError(soundFileLoader.activity, "UnsupportedExtension", msg, new Exception());
                    }
                });
                return;
            }
            this.activity.progressDialog.dismiss();
            // When loadingKeepGoing is cleared, the activity is closed instead of setting up the
            // waveform.
            if (this.activity.loadingKeepGoing) {
                this.activity.handler.post(new WaveformSetup());
            } else {
                this.activity.finish();
            }
        } catch (final Exception finalE) {
            // Any exception from loading or from the steps above lands here, with its stack trace
            // printed and a read error posted.
            this.activity.progressDialog.dismiss();
            finalE.printStackTrace();
            this.activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    SoundFileLoader soundFileLoader = SoundFileLoader.this;
                    soundFileLoader.activity.reportError(soundFileLoader.activity, "ReadError", soundFileLoader.activity.getResources().getText(R.string.read_error), finalE);
                }
            });
        }
    }
}
