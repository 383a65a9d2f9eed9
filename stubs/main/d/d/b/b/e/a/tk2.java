// Stand-in for the Mobile Ads internal call that creates an ad loader builder (obfuscated d.d.b.b.e.a.tk2).
package d.d.b.b.e.a;

import android.content.Context;

public class tk2 {
    public tk2(nk2 clientFactory, Context context, String adUnitId, xa adapterCreator) {
    }

    /** Creates the IAdLoaderBuilder. */
    public ml2 b(Context context, boolean remote) {
        return new ml2();
    }
}
