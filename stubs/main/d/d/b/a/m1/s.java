// Stand-in for the default-method companion of ExoPlayer's VideoListener (obfuscated d.d.b.a.m1.s).
package d.d.b.a.m1;

public final class s {

    // onSurfaceSizeChanged: does nothing by default
    public static void a(t listener, int width, int height) {
    }
}
