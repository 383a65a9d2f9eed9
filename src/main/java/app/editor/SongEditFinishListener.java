/*
 * Dialog button handler that finishes the song editor whichever button was pressed; the dialog and
 * the button index are ignored.
 */
package app.editor;

import android.content.DialogInterface;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.SongEditActivity;

public class SongEditFinishListener implements DialogInterface.OnClickListener {

    public final SongEditActivity activity;

    public SongEditFinishListener(SongEditActivity activity)
    {
        this.activity  = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
