// Stand-in for ExoPlayer's Player (obfuscated d.d.b.a.q0): its EventListener a_2 with the obfuscated method names.
package d.d.b.a;

public interface q0 {

    interface a_2 {
        void t(x0 timeline, int reason);

        void n(x0 timeline, Object manifest, int reason);

        void B(d.d.b.a.g1.c0 trackGroups, d.d.b.a.i1.h_2 trackSelections);

        void E(boolean isLoading);

        void f(boolean playWhenReady, int playbackState);

        void o(int playbackSuppressionReason);

        void K(boolean isPlaying);

        void e(int repeatMode);

        void g(boolean shuffleModeEnabled);

        void p(a0 error);

        void h(int reason);

        void G(n0 playbackParameters);

        void b();
    }
}
