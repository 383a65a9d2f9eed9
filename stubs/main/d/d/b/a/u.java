// Stand-in for ExoPlayer's C constants class (obfuscated d.d.b.a.u): b = usToMs.
package d.d.b.a;

public final class u {

    static final long TIME_UNSET = -9223372036854775807L;

    public static long b(long timeUs) {
        return timeUs == TIME_UNSET ? TIME_UNSET : timeUs / 1000;
    }
}
