// Stand-in for ExoPlayer's PlaybackParameters (obfuscated d.d.b.a.n0); only named as a listener parameter.
package d.d.b.a;

public class n0 {
}
