/*
 * Writes the completion moment, in wall-clock milliseconds, into the shared SeekTestState.endTime,
 * which is volatile so readers on other threads see it.
 */
package app.joiner.selected;

import android.media.MediaPlayer;

/**
 * Notes when the seek test's playback reached its end.
 */
public class SeekCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        SeekTestState.endTime = System.currentTimeMillis();
    }
}
