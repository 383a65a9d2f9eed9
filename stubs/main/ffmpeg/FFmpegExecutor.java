// Stand-in for the ffmpeg library's executor: runs the command through FFmpegRunner.
package ffmpeg;

public class FFmpegExecutor {

    /** The command is split on single spaces; the long (0 in every caller) is ignored. */
    public static void execute(String command, long duration, final ConversionListener listener) {
        execute(command.split(" "), duration, listener);
    }

    /** The arguments as they are, each one whole (a path with spaces stays one argument). */
    public static void execute(String[] args, long duration, final ConversionListener listener) {
        FFmpegRunner.run(args, new FFmpegRunner.Callback() {
            @Override
            public void done(int exitCode) {
                if (exitCode == 0) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        });
    }
}
