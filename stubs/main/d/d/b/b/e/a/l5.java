// Stand-in for the Mobile Ads internal wrapper of an OnUnifiedNativeAdLoadedListener (obfuscated d.d.b.b.e.a.l5).
package d.d.b.b.e.a;

import d.d.b.b.a.u.k;

public class l5 {
    final k.a_2 a;

    public l5(k.a_2 listener) {
        this.a = listener;
    }
}
