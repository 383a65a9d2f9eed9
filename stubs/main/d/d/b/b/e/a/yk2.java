// Stand-in for the Mobile Ads internal singleton (obfuscated d.d.b.b.e.a.yk2): j = the instance, b = its client factory.
package d.d.b.b.e.a;

public class yk2 {
    public static final yk2 j = new yk2();

    public final nk2 b = new nk2();
}
