// Stand-in for ExoPlayer's TrackSelectionArray (obfuscated d.d.b.a.i1.h_2); only named as a listener parameter.
package d.d.b.a.i1;

public class h_2 {
}
