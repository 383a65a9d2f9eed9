/*
 * Runnable that starts the activity's playback handler. It sets the handler's scheduled flag
 * before sending the empty message, so a run that finds the flag already true posts nothing.
 */
package app.convert.listener;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoConvertFormat.ConvertVideoFormatActivity;

public class ConvertHandlerTask implements Runnable {

    public final ConvertVideoFormatActivity.PlaybackHandler handler;
    public final ConvertVideoFormatActivity activity;

    public ConvertHandlerTask(ConvertVideoFormatActivity.PlaybackHandler handler, ConvertVideoFormatActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!handler.scheduled) {
            handler.scheduled = true;
            handler.sendEmptyMessage(0);
        }
    }
}
