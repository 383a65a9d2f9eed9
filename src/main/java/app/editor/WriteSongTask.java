/*
 * Background thread that writes a trimmed section of the song editor's sound file to outputPath,
 * then loads the new file. The result goes back to the UI thread through the activity's handler.
 * On success onSaveSuccessful is posted; on failure reportError is posted. The progress dialog is
 * dismissed from this worker thread on both paths.
 */
package app.editor;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.SongEditActivity;

import app.joiner.selected.WaveformLoader;

import java.io.File;

public class WriteSongTask extends Thread {

    public final int durationMs;
    public final int startMs;
    public final String outputPath;
    public final int endMs;
    public final SongEditActivity activity;
    public final CharSequence title;

    public WriteSongTask(SongEditActivity activity,String outputPath,int startMs,int endMs,
                         int durationMs, CharSequence title)
    {
        this.activity = activity;
        this.outputPath  = outputPath;
        this.startMs     = startMs;
        this.endMs       = endMs;
        this.durationMs  = durationMs;
        this.title       = title;
    }

    @Override
    public void run() {
        final CharSequence message;

        File outFile = new File(outputPath);

        try {
            // Write the new file
            activity.soundFile.writeFile(outFile, startMs, endMs - startMs);

            // Load the new file
            WaveformLoader.load(outputPath, new WriteProgressCallback());
            activity.progressDialog.dismiss();

            // Hand the result back on the UI thread
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    SongEditActivity.onSaveSuccessful(
                            activity, title, outputPath,
                            outFile, durationMs);
                }
            });
        } catch (final Exception e) {
            activity.progressDialog.dismiss();
            Exception finale;
            // The exact disk-full message gets its own string and no exception is passed on. Any
            // other failure is passed to reportError together with the generic write error string.
            if ("No space left on device".equals(e.getMessage())) {
                message = activity.getResources().getText(R.string.no_space_error);
                finale = null;
            } else {
                message = activity.getResources().getText(R.string.write_error);
                finale = e;
            }
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    SongEditActivity.reportError(
                            activity, "WriteError",
                            message, finale);
                }
            });
        }
    }

    /**
     * Ignores the fraction and returns true on every report.
     */
    public class WriteProgressCallback implements WaveformLoader.LoadProgressListener {
        @Override
        public boolean onProgress(double fractionComplete) {
            return true;
        }
    }
}
