/*
 * Click handler for the song editor's play control. It pauses the media player first if it is
 * playing, then delegates to SongEditActivity.onPlayClicked. Finally it copies the activity's
 * selected song into the shared GlobalClass instance.
 */
package app.editor;

import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.SongEditActivity;

public class PlayClickListener implements View.OnClickListener {
    public final SongEditActivity activity;

    public PlayClickListener(SongEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.mediaPlayer != null && this.activity.mediaPlayer.isPlaying()) {
            this.activity.mediaPlayer.pause();
        }
        SongEditActivity.onPlayClicked(this.activity);
        GlobalClass.instance.selectedSong = this.activity.selectedSong;
    }
}
