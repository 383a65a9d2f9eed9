// Stand-in for ExoPlayer's DefaultExtractorsFactory (obfuscated d.d.b.a.d1.f_2); nothing is extracted.
package d.d.b.a.d1;

public class f_2 {
}
