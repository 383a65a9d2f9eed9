// Stand-in for the Mobile Ads internal mediation adapter creator (obfuscated d.d.b.b.e.a.xa).
package d.d.b.b.e.a;

public class xa {
}
