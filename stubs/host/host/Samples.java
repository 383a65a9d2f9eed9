// Stands in for the phone's camera roll and music: short sample videos/songs made with Debian's ffmpeg, plus ffmpeg/ffprobe helpers for tests.
package host;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class Samples {
    public static final String FFMPEG = "/usr/bin/ffmpeg";
    public static final String FFPROBE = "/usr/bin/ffprobe";
    public static final int FPS = 25;

    private Samples() {
    }

    /** &lt;external storage&gt;/DCIM/Camera, created. */
    public static File cameraDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        return dir;
    }

    /** testsrc pattern at 25 fps (+ a 440 Hz sine if audio); H.264/AAC (VP8/Vorbis for .webm). */
    public static File video(File dir, String name, int width, int height, double seconds, boolean audio) {
        return make(dir, name, "testsrc=size=" + width + "x" + height + ":rate=" + FPS + ":duration=" + seconds, seconds, audio);
    }

    /** One plain colour (an ffmpeg colour name or 0xRRGGBB, e.g. "red") at 25 fps, with or without the sine. */
    public static File colorVideo(File dir, String name, String color, int width, int height, double seconds, boolean audio) {
        return make(dir, name, "color=c=" + color + ":size=" + width + "x" + height + ":rate=" + FPS + ":duration=" + seconds, seconds, audio);
    }

    /** A 440 Hz song; the codec follows the extension (mp3, m4a, aac, wav, ogg, flac). */
    public static File tone(File dir, String name, double seconds) {
        File out = new File(dir, name);
        dir.mkdirs();
        String ext = ext(name);
        String codec = ext.equals("mp3") ? "libmp3lame" : ext.equals("wav") ? "pcm_s16le"
                : ext.equals("ogg") ? "libvorbis" : ext.equals("flac") ? "flac" : "aac";
        ffmpeg("-f", "lavfi", "-i", sine(seconds), "-c:a", codec, out.getAbsolutePath());
        return out;
    }

    private static File make(File dir, String name, String source, double seconds, boolean audio) {
        File out = new File(dir, name);
        dir.mkdirs();
        boolean webm = ext(name).equals("webm");
        List<String> args = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", source));
        if (audio)
            args.addAll(Arrays.asList("-f", "lavfi", "-i", sine(seconds)));
        args.addAll(webm ? Arrays.asList("-c:v", "libvpx", "-deadline", "realtime")
                : Arrays.asList("-c:v", "libx264", "-preset", "ultrafast"));
        args.addAll(Arrays.asList("-pix_fmt", "yuv420p"));
        if (audio)
            args.addAll(Arrays.asList("-c:a", webm ? "libvorbis" : "aac", "-shortest"));
        args.add(out.getAbsolutePath());
        ffmpeg(args.toArray(new String[0]));
        return out;
    }

    private static String sine(double seconds) {
        return "sine=frequency=440:sample_rate=44100:duration=" + seconds;
    }

    static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Runs ffmpeg (-y, errors only) with the arguments; returns stdout. Throws IllegalStateException with stderr on failure. */
    public static String ffmpeg(String... args) {
        List<String> cmd = new ArrayList<>(Arrays.asList(FFMPEG, "-hide_banner", "-loglevel", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        return new String(exec(cmd), StandardCharsets.UTF_8).trim();
    }

    /** Runs ffprobe (-v error) with the arguments; returns stdout, trimmed. */
    public static String ffprobe(String... args) {
        List<String> cmd = new ArrayList<>(Arrays.asList(FFPROBE, "-v", "error"));
        cmd.addAll(Arrays.asList(args));
        return new String(exec(cmd), StandardCharsets.UTF_8).trim();
    }

    /** Container duration in ms. */
    public static long durationMs(File f) {
        return Math.round(Double.parseDouble(ffprobe("-show_entries", "format=duration", "-of", "default=nw=1:nk=1", f.getPath())) * 1000);
    }

    /** codec_type of each stream in order, e.g. [video, audio]. */
    public static List<String> streams(File f) {
        String out = ffprobe("-show_entries", "stream=codec_type", "-of", "default=nw=1:nk=1", f.getPath());
        return out.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(out.split("\\s+")));
    }

    /** {width, height} of the first video stream (coded, not rotated). */
    public static int[] size(File f) {
        String[] wh = ffprobe("-select_streams", "v:0", "-show_entries", "stream=width,height", "-of", "csv=p=0", f.getPath()).split(",");
        return new int[]{Integer.parseInt(wh[0].trim()), Integer.parseInt(wh[1].trim())};
    }

    /** ffprobe's format_name, e.g. "mov,mp4,m4a,3gp,3g2,mj2". */
    public static String formatName(File f) {
        return ffprobe("-show_entries", "format=format_name", "-of", "default=nw=1:nk=1", f.getPath());
    }

    /** Runs a command; returns its stdout. Throws IllegalStateException (with stderr) on a non-zero exit. */
    public static byte[] exec(List<String> cmd) {
        File err = null;
        try {
            err = File.createTempFile("host-exec", ".err");
            Process p = new ProcessBuilder(cmd).redirectError(err).redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                in.transferTo(out);
            }
            int rc = p.waitFor();
            if (rc != 0)
                throw new IllegalStateException(cmd + " exited " + rc + ": " + new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8).trim());
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(cmd.toString(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(cmd.toString(), e);
        } finally {
            if (err != null)
                err.delete();
        }
    }
}
