// Stand-in for ExoPlayer's DefaultLoadControl (obfuscated d.d.b.a.x); nothing is loaded.
package d.d.b.a;

public class x {
}
