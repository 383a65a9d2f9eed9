// Stand-in for the Mobile Ads internal AdRequest (obfuscated d.d.b.b.e.a.in2).
package d.d.b.b.e.a;

public class in2 {
    public in2(ln2 builder) {
    }
}
