// Stand-in for the Mobile Ads internal client factory (obfuscated d.d.b.b.e.a.nk2, com.google.android.gms.internal.ads).
package d.d.b.b.e.a;

public class nk2 {
}
