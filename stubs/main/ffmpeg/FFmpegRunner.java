// Stand-in for the ffmpeg libraries' native runner: starts Debian's ffmpeg; behind FFmpegExecutor, CommandRunner and RxFFmpegInvoke.
package ffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one ffmpeg command on a worker thread and posts its exit code to the main looper.
 * The program is the system property "ffmpeg.path" (default /usr/bin/ffmpeg); its output is
 * appended to the file named by "ffmpeg.log" (default java.io.tmpdir/ffmpeg.log), stdin is
 * /dev/null.
 */
public final class FFmpegRunner {

    public interface Callback {
        /** Called on the main looper; 0 is success, -1 means ffmpeg could not be run. */
        void done(int exitCode);
    }

    private static final AtomicInteger PENDING = new AtomicInteger();

    private FFmpegRunner() {
    }

    /** Commands started whose callback has not yet returned (a next command started from a callback counts first). */
    public static int pending() {
        return PENDING.get();
    }

    private static void appendLog(File log, String line) {
        try {
            Files.write(log.toPath(), (line + "\n").getBytes(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (Exception ignored) {
        }
    }

    public static void run(String[] args, final Callback callback) {
        final List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("ffmpeg.path", "/usr/bin/ffmpeg"));
        cmd.addAll(Arrays.asList(args));
        final File log = new File(System.getProperty("ffmpeg.log", new File(System.getProperty("java.io.tmpdir"), "ffmpeg.log").getPath()));
        final Handler main = new Handler(Looper.getMainLooper());
        PENDING.incrementAndGet();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                try {
                    Log.i("FFmpegRunner", String.join(" ", cmd));
                    appendLog(log, "$ " + String.join(" ", cmd));
                    Process process = new ProcessBuilder(cmd)
                            .redirectInput(new File("/dev/null"))
                            .redirectErrorStream(true)
                            .redirectOutput(ProcessBuilder.Redirect.appendTo(log))
                            .start();
                    code = process.waitFor();
                } catch (Exception e) {
                    Log.e("FFmpegRunner", "ffmpeg could not be run", e);
                    code = -1;
                }
                appendLog(log, "exit " + code);
                final int exitCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.done(exitCode);
                        } finally {
                            PENDING.decrementAndGet();
                        }
                    }
                });
            }
        }, "ffmpeg");
        worker.setDaemon(true);
        worker.start();
    }
}
