/*
 * load filters on the extension, then readFrames pulls the whole file into memory, skips any ID3v2
 * tag and walks it header by header. frameLength checks each header and sizes its frame. The first
 * frame fixes sampleRate and samplesPerFrame, and it may be dropped as a Xing/Info frame.
 * globalGain reads each Layer III frame's level from its side info through readBits. The three
 * parallel arrays, valid from 0 to numFrames - 1, then drive msToFrame and writeFile, which cuts a
 * time range out as raw frames; nothing is decoded anywhere.
 */
package app.joiner.selected;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Locale;

/**
 * An MP3 file read frame by frame: where each MPEG audio frame lies in the file and one level per
 * frame for the waveform (the largest global_gain of its granules; 0 for a granule without coded
 * data). The first frame's sample rate and frame size count for the whole file.
 */
public class WaveformLoader {

    /**
     * Called with the fraction of the file read so far. Returning false stops the reading; the
     * frames read until then are kept.
     */
    public interface LoadProgressListener {
        boolean onProgress(double fractionComplete);
    }

    // kbit/s by bitrate index: MPEG-1 layers I, II, III, then MPEG-2/2.5 layer I, layers II and III.
    public static final int[][] BITRATES = {
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    // Hz by sample rate index for MPEG-1; MPEG-2 halves them and MPEG-2.5 quarters them.
    public static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    public File file;
    public int sampleRate;
    /**
     * 384, 576 or 1152, taken from the first frame only; msToFrame divides by it, so it must be
     * set by readFrames first.
     */
    public int samplesPerFrame;
    public int numFrames;
    /**
     * Parallel arrays: entry i of each describes frame i. They start at 256 slots and double when
     * full, so entries from numFrames on are spare capacity.
     */
    public int[] frameOffsets = new int[256];
    public int[] frameLengths = new int[256];
    public int[] frameLevels = new int[256];

    /**
     * Reads the file at path if its name ends in .mp3 (any case); any other name gives null. A
     * file without a single MPEG audio frame throws.
     */
    public static WaveformLoader load(String path, LoadProgressListener listener) throws IOException {
        // Locale.ENGLISH keeps the lower-casing independent of the device locale, for example a
        // Turkish dotted capital I.
        if (!path.toLowerCase(Locale.ENGLISH).endsWith(".mp3")) {
            return null;
        }
        WaveformLoader loader = new WaveformLoader();
        loader.file = new File(path);
        // A null listener is allowed; readFrames checks it before every progress call.
        loader.readFrames(listener);
        if (loader.numFrames == 0) {
            throw new IOException("No MPEG audio frames in " + path);
        }
        return loader;
    }

    public final void readFrames(LoadProgressListener listener) throws IOException {
        // The whole file is held in memory at once; its length is cast to int.
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            // read may return fewer bytes than asked, so the loop repeats until the buffer is full
            // or the stream ends; after an early end the tail of data stays zero.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        int pos = 0;
        // An ID3v2 tag: "ID3", version, flags, then a 28-bit size in 4 bytes of 7 bits each; a
        // footer (flag 0x10) adds 10 more bytes.
        if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // Each size byte carries only its low 7 bits. For example, size bytes 00 00 02 01 give
            // 2 << 7 | 1 = 257, so the scan starts at pos 10 + 257 = 267.
            pos = 10 + ((data[6] & 0x7F) << 21 | (data[7] & 0x7F) << 14 | (data[8] & 0x7F) << 7 | (data[9] & 0x7F));
            if ((data[5] & 0x10) != 0) {
                pos += 10;
            }
        }
        // A header needs 4 bytes; fewer left means no further frame can start.
        while (pos + 4 <= data.length) {
            int length = frameLength(data, pos);
            // No frame starts here (or its end lies past the file's end, or, for the first frame,
            // no second header follows it): try the next byte.
            if (length <= 0 || pos + length > data.length
                    || (numFrames == 0 && pos + length + 4 <= data.length && frameLength(data, pos + length) <= 0)) {
                pos++;
                continue;
            }
            // Version bits 11 mean MPEG-1; layer bits 01 mean Layer III.
            boolean mpeg1 = (data[pos + 1] & 0x18) == 0x18;
            boolean layer3 = (data[pos + 1] & 0x06) == 0x02;
            if (numFrames == 0) {
                int version = (data[pos + 1] >> 3) & 3;
                // The shift halves the rate for MPEG-2 (version 2) and quarters it for MPEG-2.5
                // (version 0). For example, rate index 1 gives 48000, 24000 or 12000 Hz.
                sampleRate = SAMPLE_RATES[(data[pos + 2] >> 2) & 3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
                samplesPerFrame = (data[pos + 1] & 0x06) == 0x06 ? 384 : (layer3 && !mpeg1) ? 576 : 1152;
                // A Xing/Info frame (written by encoders in place of the first audio frame) holds
                // only the file's frame count: it is left out.
                if (layer3 && isInfoFrame(data, pos, mpeg1)) {
                    // numFrames stays 0 here, so the next frame passes through this block again:
                    // it sets the rates again and meets the second-header check again.
                    pos += length;
                    continue;
                }
            }
            if (numFrames == frameOffsets.length) {
                // Capacity doubles, 256 to 512 to 1024, so growth costs amortised constant time
                // per frame.
                frameOffsets = Arrays.copyOf(frameOffsets, numFrames * 2);
                frameLengths = Arrays.copyOf(frameLengths, numFrames * 2);
                frameLevels = Arrays.copyOf(frameLevels, numFrames * 2);
            }
            frameOffsets[numFrames] = pos;
            frameLengths[numFrames] = length;
            frameLevels[numFrames] = layer3 ? globalGain(data, pos, mpeg1) : 0;
            numFrames++;
            pos += length;
            // Reported every 64 frames as bytes consumed over file size; at pos 524288 of a
            // 1048576-byte file that is 0.5. Because numFrames is at least 64 by the first call, a
            // stop here never makes load throw.
            if (listener != null && numFrames % 64 == 0 && !listener.onProgress((double) pos / data.length)) {
                break;
            }
        }
    }

    /**
     * The length in bytes of the frame whose header starts at pos, or 0 when no valid header
     * starts there (no sync, reserved version or layer, free or bad bitrate, reserved rate).
     */
    public static int frameLength(byte[] data, int pos) {
        // The sync is 11 set bits: all of the first byte and the top three bits of the second.
        if (pos + 4 > data.length || (data[pos] & 0xFF) != 0xFF || (data[pos + 1] & 0xE0) != 0xE0) {
            return 0;
        }
        // The byte is sign-extended before the shift; the mask keeps only the two wanted bits.
        int version = (data[pos + 1] >> 3) & 3;
        int layer = (data[pos + 1] >> 1) & 3;
        int bitrateIndex = (data[pos + 2] >> 4) & 0xF;
        int rateIndex = (data[pos + 2] >> 2) & 3;
        // Version 1 and layer 0 are reserved, bitrate index 0 is free format (no fixed length), 15
        // is invalid, and rate index 3 is reserved; all return 0.
        if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return 0;
        }
        boolean mpeg1 = version == 3;
        int row = mpeg1 ? 3 - layer : (layer == 3 ? 3 : 4);
        int bitrate = BITRATES[row][bitrateIndex] * 1000;
        int rate = SAMPLE_RATES[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
        int padding = (data[pos + 2] >> 1) & 1;
        if (layer == 3) {
            return (12 * bitrate / rate + padding) * 4;
        }
        // Integer division truncates. For example, MPEG-1 Layer III at 128 kbit/s and 44100 Hz
        // gives 144 * 128000 / 44100 = 417 bytes, or 418 with padding; Layer III outside MPEG-1
        // uses 72 because its frames hold half the samples.
        return (layer == 1 && !mpeg1 ? 72 : 144) * bitrate / rate + padding;
    }

    /** Where the layer III side info starts: after the header and its CRC, if any. */
    public static int sideInfoStart(byte[] data, int pos) {
        // A protection bit of 0 means a 16-bit CRC follows the header, which moves the side info 2
        // bytes on.
        return pos + 4 + ((data[pos + 1] & 1) == 0 ? 2 : 0);
    }

    public static boolean isInfoFrame(byte[] data, int pos, boolean mpeg1) {
        // Channel mode 11 is single channel.
        boolean mono = (data[pos + 3] & 0xC0) == 0xC0;
        // The tag sits right after the side info, which is 17 bytes (mono) or 32 bytes in MPEG-1
        // and 9 or 17 bytes in MPEG-2/2.5.
        int at = sideInfoStart(data, pos) + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
        if (at + 4 > data.length) {
            return false;
        }
        String tag = new String(data, at, 4);
        return tag.equals("Xing") || tag.equals("Info");
    }

    /**
     * The largest global_gain among the granules and channels of a layer III frame, read from its
     * side info. Per granule and channel: part2_3_length 12 bits, big_values 9, global_gain 8,
     * then 59 (MPEG-1) or 63 (MPEG-2) bits in all.
     */
    public static int globalGain(byte[] data, int pos, boolean mpeg1) {
        boolean mono = (data[pos + 3] & 0xC0) == 0xC0;
        int channels = mono ? 1 : 2;
        // Turns the byte position into a bit position, because the side info fields are not
        // byte-aligned.
        int bit = sideInfoStart(data, pos) * 8;
        // Skips main_data_begin (9 bits in MPEG-1, 8 otherwise), the private bits, and in MPEG-1 4
        // scfsi bits per channel. For MPEG-1 stereo that is 9 + 3 + 8 = 20 bits.
        bit += mpeg1 ? 9 + (mono ? 5 : 3) + 4 * channels : 8 + channels;
        int level = 0;
        for (int granule = 0; granule < (mpeg1 ? 2 : 1); granule++) {
            for (int channel = 0; channel < channels; channel++) {
                int part23Length = readBits(data, bit, 12);
                // global_gain comes after part2_3_length (12 bits) and big_values (9), hence the
                // offset of 21.
                int gain = readBits(data, bit + 21, 8);
                // A part2_3_length of 0 means the granule has no coded data, so its gain is
                // ignored.
                if (part23Length > 0) {
                    level = Math.max(level, gain);
                }
                bit += mpeg1 ? 59 : 63;
            }
        }
        return level;
    }

    public static int readBits(byte[] data, int bit, int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bit++) {
            // Bits past the end of the array read as 0, so a frame cut off at the file's end gives
            // a smaller value instead of an exception.
            int b = bit >> 3 < data.length ? data[bit >> 3] : 0;
            // Bits are taken most significant first within each byte, matching the bit order of
            // MPEG side info.
            value = value << 1 | ((b >> (7 - (bit & 7))) & 1);
        }
        return value;
    }

    /** Frame index of a time in ms: frames are samplesPerFrame / sampleRate seconds long. */
    public final int msToFrame(long ms) {
        // For example, at 44100 Hz with 1152 samples a frame lasts about 26.1 ms, so 1000 ms gives
        // round(38.28) = frame 38.
        return (int) Math.round(ms * (double) sampleRate / (1000.0 * samplesPerFrame));
    }

    /**
     * Copies to out the frames from startMs for lengthMs (both in ms, rounded to whole frames and
     * kept inside the file), byte for byte.
     */
    public void writeFile(File out, int startMs, int lengthMs) throws IOException {
        // first is clamped to [0, numFrames] and last to [first, numFrames], so a range past the
        // end is cut short and a negative length gives no frames. The sum is taken as long so a
        // large start plus length cannot overflow int.
        int first = Math.max(0, Math.min(numFrames, msToFrame(startMs)));
        int last = Math.max(first, Math.min(numFrames, msToFrame((long) startMs + lengthMs)));
        RandomAccessFile in = new RandomAccessFile(file, "r");
        // The output is created or truncated even when first equals last, which leaves it empty.
        FileOutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[4096];
            for (int i = first; i < last; i++) {
                // The buffer only grows, to the longest frame met so far, and is reused for every
                // shorter frame.
                if (frameLengths[i] > buffer.length) {
                    buffer = new byte[frameLengths[i]];
                }
                // Each frame is found again by its stored offset, so any bytes between frames in
                // the source are left out of the copy.
                in.seek(frameOffsets[i]);
                in.readFully(buffer, 0, frameLengths[i]);
                os.write(buffer, 0, frameLengths[i]);
            }
        } finally {
            in.close();
            os.close();
        }
    }
}
