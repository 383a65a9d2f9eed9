// Stand-in for ExoPlayer's MediaSource (obfuscated d.d.b.a.g1.s) and its MediaPeriodId (a_2).
package d.d.b.a.g1;

public interface s {

    // removeEventListener
    void g(d.d.b.a.z0.a_2 eventListener);

    /**
     * Empty, unlike ExoPlayer's, which holds the period uid and indices.
     */
    class a_2 {
    }
}
