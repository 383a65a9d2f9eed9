// Stand-in for the ffmpeg library's executor: runs the command through FFmpegRunner.
package ffmpeg;

public class FFmpegExecutor {

    /** The command is split on single spaces; the long (0 in every caller) is ignored. */
    public static void execute(String command, long duration, final ConversionListener listener) {
        FFmpegRunner.run(command.split(" "), new FFmpegRunner.Callback() {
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
