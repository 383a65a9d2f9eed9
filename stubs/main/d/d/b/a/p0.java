// Stand-in for the default-method companion of ExoPlayer's Player.EventListener (obfuscated d.d.b.a.p0).
package d.d.b.a;

public final class p0 {

    // onIsPlayingChanged: does nothing by default
    public static void a(q0.a_2 listener, boolean isPlaying) {
    }

    // onRepeatModeChanged: does nothing by default
    public static void d(q0.a_2 listener, int repeatMode) {
    }

    // onTimelineChanged(timeline, reason): forwards to the form with a manifest (none here)
    public static void j(q0.a_2 listener, x0 timeline, int reason) {
        // Always null here; ExoPlayer passes a single window's manifest.
        listener.n(timeline, null, reason);
    }
}
