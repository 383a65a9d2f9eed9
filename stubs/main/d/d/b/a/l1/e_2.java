// Stand-in for ExoPlayer's Clock (obfuscated d.d.b.a.l1.e_2): only Clock.DEFAULT (a); the player reads SystemClock.
package d.d.b.a.l1;

public class e_2 {

    public static final e_2 a = new e_2();
}
