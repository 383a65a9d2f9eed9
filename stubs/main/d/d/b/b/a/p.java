// Stand-in for com.google.android.gms.ads.RequestConfiguration (obfuscated d.d.b.b.a.p); p.a_2 = its Builder.
package d.d.b.b.a;

import java.util.List;

public class p {
    private final int a;
    private final int b;
    private final String c;
    private final List<String> d;
    private final String e;

    public p(int childDirected, int underAge, String rating, List<String> testDevices, String extra) {
        a = childDirected;
        b = underAge;
        c = rating;
        d = testDevices;
        e = extra;
    }

    /** toBuilder */
    public a_2 a() {
        return new a_2(this);
    }

    public static class a_2 {
        private final p from;
        private int tag;

        a_2(p from) {
            this.from = from;
            this.tag = from.a;
        }

        /** setTagForChildDirectedTreatment */
        public a_2 b(int tag) {
            // Any int is kept here, while the SDK keeps only -1, 0 or 1 and logs the others.
            this.tag = tag;
            return this;
        }

        /** build */
        public p a() {
            return new p(tag, from.b, from.c, from.d, from.e);
        }
    }
}
