// Stand-in for com.google.android.gms.ads.VideoOptions (obfuscated d.d.b.b.a.s); s.a_2 = its Builder, field a = startMuted.
package d.d.b.b.a;

public class s {
    final boolean a;

    s(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public boolean a = true;

        /** build */
        public s a() {
            return new s(this);
        }
    }
}
