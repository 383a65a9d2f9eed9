// Stand-in for ExoPlayer's video.VideoListener (obfuscated d.d.b.a.m1.t).
package d.d.b.a.m1;

public interface t {

    // onVideoSizeChanged
    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    // onSurfaceSizeChanged
    void F(int width, int height);

    // onRenderedFirstFrame
    void c();
}
