// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (obfuscated d.d.b.b.a.x.b_2).
package d.d.b.b.a.x;

public class b_2 {
}
