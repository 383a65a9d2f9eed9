// Stand-in for ExoPlayer's DefaultBandwidthMeter (obfuscated d.d.b.a.k1.o); nothing is measured.
package d.d.b.a.k1;

import android.content.Context;
import android.util.SparseArray;

import d.d.b.a.l1.e_2;

public class o {

    private static o singleton;

    /**
     * Keeps no argument and measures nothing, unlike ExoPlayer's.
     */
    public o(Context context, SparseArray<Long> initialBitrateEstimates, int maxWeight, e_2 clock,
             boolean resetOnNetworkTypeChange) {
    }

    // getSingletonInstance
    public static synchronized o i(Context context) {
        if (singleton == null) {
            singleton = new o(context, new SparseArray<Long>(), 2000, e_2.a, true);
        }
        return singleton;
    }
}
