// Stand-in for a Mobile Ads internal type (obfuscated d.d.b.b.e.a.eh1), only named by AdViewBinder.
package d.d.b.b.e.a;

public class eh1 {
}
