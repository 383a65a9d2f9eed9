// Stand-in for ExoPlayer's ui.TimeBar (obfuscated d.d.b.a.j1.o): only its OnScrubListener a_2.
package d.d.b.a.j1;

public interface o {

    interface a_2 {
        // onScrubStart
        void i(o timeBar, long position);

        // onScrubMove
        void d(o timeBar, long position);

        // onScrubStop
        void j(o timeBar, long position, boolean canceled);
    }
}
