// Stand-in for ExoPlayer's ExoPlaybackException (obfuscated d.d.b.a.a0).
package d.d.b.a;

public class a0 extends Exception {

    /**
     * Holds only the cause, unlike ExoPlayer's, which also records an error type.
     */
    public a0(Throwable cause) {
        super(cause);
    }
}
