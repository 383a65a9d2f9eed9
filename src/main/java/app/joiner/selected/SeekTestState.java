/*
 * Static state built once when the class loads. The probe frame is filled in the static block. The
 * two timestamps are volatile, so a value written on one thread is seen by reads on another.
 */
package app.joiner.selected;

/**
 * Shared by the seek test and its completion listener: the probe frame and the times playback
 * started and ended (0 while unknown).
 */
public class SeekTestState {
    /**
     * One MPEG-1 Layer III frame of silence: 32 kbit/s, 44100 Hz, mono, no CRC, so 144 * 32000 /
     * 44100 = 104 bytes. All side info and main data are zero, which decodes to silence.
     */
    public static byte[] silence = new byte[104];
    public static volatile long startTime;
    public static volatile long endTime;

    static {
        silence[0] = (byte) 0xFF;
        silence[1] = (byte) 0xFB;
        silence[2] = (byte) 0x10;
        silence[3] = (byte) 0xC0;
    }
}
