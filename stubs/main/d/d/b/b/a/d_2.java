// Stand-in for com.google.android.gms.ads.AdLoader (obfuscated d.d.b.b.a.d_2): a = context, b = the internal loader.
package d.d.b.b.a;

import android.content.Context;

import d.d.b.b.e.a.ml2;

public class d_2 {
    public final Context a;
    public final ml2.Loader b;

    public d_2(Context context, ml2.Loader loader) {
        this.a = context;
        this.b = loader;
    }
}
