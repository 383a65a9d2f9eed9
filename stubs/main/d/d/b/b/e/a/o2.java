// Stand-in for the Mobile Ads internal NativeAdOptions parcel (obfuscated d.d.b.b.e.a.o2).
package d.d.b.b.e.a;

import d.d.b.b.a.u.d_2;

public class o2 {
    final d_2 a;

    public o2(d_2 options) {
        this.a = options;
    }
}
