// Stand-in for the Mobile Ads internal wrapper of an AdListener (obfuscated d.d.b.b.e.a.uj2).
package d.d.b.b.e.a;

import d.d.b.b.a.c_2;

public class uj2 {
    final c_2 a;

    public uj2(c_2 listener) {
        this.a = listener;
    }
}
