/*
 * When a dialog tied to the song editor is cancelled, clears the activity's loadingKeepGoing flag.
 * SongProgressListener returns that flag to the waveform loader on its next progress report.
 */
package app.editor;

import android.content.DialogInterface;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.SongEditActivity;

public class CancelListener implements DialogInterface.OnCancelListener {

    public final SongEditActivity activity;

    public CancelListener(SongEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.loadingKeepGoing = false;
    }
}
