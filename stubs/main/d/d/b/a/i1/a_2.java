// Stand-in for ExoPlayer's AdaptiveTrackSelection (obfuscated d.d.b.a.i1.a_2): only its Factory d_2.
package d.d.b.a.i1;

public class a_2 {

    public static class d_2 {

        /**
         * Ignores the meter, unlike ExoPlayer's.
         */
        public d_2(d.d.b.a.k1.o bandwidthMeter) {
        }
    }
}
