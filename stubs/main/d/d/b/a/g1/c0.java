// Stand-in for ExoPlayer's TrackGroupArray (obfuscated d.d.b.a.g1.c0): only TrackGroupArray.EMPTY (e).
package d.d.b.a.g1;

public class c0 {

    public static final c0 e = new c0();
}
