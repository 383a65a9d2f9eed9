// Stand-in for ExoPlayer's AudioFocusManager (obfuscated d.d.b.a.r): no audio, so focus is never held (d_4 stays 0).
package d.d.b.a;

public class r {

    public int d_4;

    public void a(boolean forceAbandon) {
        d_4 = 0;
    }
}
