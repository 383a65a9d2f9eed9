// Stand-in for ExoPlayer's DefaultTrackSelector (obfuscated d.d.b.a.i1.c_2); there are no tracks to select.
package d.d.b.a.i1;

public class c_2 {

    /**
     * Ignores the factory, unlike ExoPlayer's.
     */
    public c_2(a_2.d_2 trackSelectionFactory) {
    }
}
