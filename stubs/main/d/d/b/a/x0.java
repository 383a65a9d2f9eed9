// Stand-in for ExoPlayer's Timeline (obfuscated d.d.b.a.x0): only Timeline.EMPTY (a).
package d.d.b.a;

public class x0 {

    public static final x0 a = new x0();
}
