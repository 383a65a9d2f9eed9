/*
 * Progress callback for loading a song into the editor that moves the editor's progress dialog and
 * tells the loader whether to continue.
 */
package app.editor;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.SongEditActivity;

import app.joiner.selected.WaveformLoader;

public class SongProgressListener implements WaveformLoader.LoadProgressListener {
    public final SongEditActivity activity;

    public SongProgressListener(SongEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onProgress(double fraction) {
        long now = System.currentTimeMillis();
        // Throttles redraws: the dialog is updated only when more than 100 ms have passed since
        // the last recorded update. For example, with a max of 100 and a fraction of 0.37,
        // progress is set to 37.
        if (now - this.activity.loadingLastUpdateTime > 100) {
            this.activity.progressDialog.setProgress(
                    (int) (this.activity.progressDialog.getMax() * fraction));
            this.activity.loadingLastUpdateTime = now;
        }
        // Returns the editor's flag on every call, so a cancel handled by CancelListener is
        // reported at the next progress call, even a throttled one.
        return this.activity.loadingKeepGoing;
    }
}
