// Stand-in for ExoPlayer's PlaybackInfo (obfuscated d.d.b.a.m0): the 13 fields in constructor order.
package d.d.b.a;

import d.d.b.a.g1.s;

public class m0 {

    public final x0 a;
    public final s.a_2 b;
    public final long c;
    public final long d;
    public final int e;
    public final a0 f;
    public final boolean g;
    public final d.d.b.a.g1.c0 h;
    public final Object i;
    public final s.a_2 j;
    public final long k;
    public final long l;
    public final long m;

    public m0(x0 timeline, s.a_2 periodId, long startPositionUs, long contentPositionUs, int playbackState,
              a0 playbackError, boolean isLoading, d.d.b.a.g1.c0 trackGroups, Object trackSelectorResult,
              s.a_2 loadingMediaPeriodId, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs) {
        a = timeline;
        b = periodId;
        c = startPositionUs;
        d = contentPositionUs;
        e = playbackState;
        f = playbackError;
        g = isLoading;
        h = trackGroups;
        i = trackSelectorResult;
        j = loadingMediaPeriodId;
        k = bufferedPositionUs;
        l = totalBufferedDurationUs;
        m = positionUs;
    }

    // getDummyFirstMediaPeriodId: the stand-in's timeline is always empty
    public s.a_2 e(boolean shuffleModeEnabled, Object window, Object period) {
        // A new empty id each call, unlike ExoPlayer, which returns one shared dummy id when the
        // timeline is empty.
        return new s.a_2();
    }
}
