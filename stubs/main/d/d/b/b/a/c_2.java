// Stand-in for com.google.android.gms.ads.AdListener (obfuscated d.d.b.b.a.c_2); s(int) = onAdFailedToLoad(int).
package d.d.b.b.a;

public abstract class c_2 {
    public void s(int errorCode) {
    }
}
