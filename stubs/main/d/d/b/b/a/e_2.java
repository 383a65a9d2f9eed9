// Stand-in for com.google.android.gms.ads.AdRequest (obfuscated d.d.b.b.a.e_2); e_2.a_2 = AdRequest.Builder.
package d.d.b.b.a;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
