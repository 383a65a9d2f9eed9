/*
 * An empty static hook: calling it has no effect.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

/**
 * Hook run when the creation hub is left for the home screen; the app has nothing to release there.
 */
public class ExitHelper {
    public static void onExit() {
    }
}
