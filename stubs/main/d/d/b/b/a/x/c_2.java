// Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener (obfuscated d.d.b.b.a.x.c_2).
package d.d.b.b.a.x;

public interface c_2 {
    /** onInitializationComplete */
    void a(b_2 status);
}
