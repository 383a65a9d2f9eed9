// Stand-in for the Mobile Ads internal AdRequest builder (obfuscated d.d.b.b.e.a.ln2); d = test device ids.
package d.d.b.b.e.a;

import java.util.HashSet;

public class ln2 {
    public final HashSet<String> d = new HashSet<>();
}
