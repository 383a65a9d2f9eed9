// Stand-in for com.google.android.gms.ads.formats.NativeAdOptions (obfuscated d.d.b.b.a.u.d_2); d_2.a_2 = its Builder.
package d.d.b.b.a.u;

import d.d.b.b.a.s;

public class d_2 {
    final s e;

    d_2(a_2 builder) {
        this.e = builder.e;
    }

    public static class a_2 {
        /** videoOptions */
        public s e;

        /** build */
        public d_2 a() {
            return new d_2(this);
        }
    }
}
