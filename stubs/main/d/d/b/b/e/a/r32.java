// Stand-in for a Mobile Ads internal type (obfuscated d.d.b.b.e.a.r32), only named by AdViewBinder.
package d.d.b.b.e.a;

public class r32 {
}
