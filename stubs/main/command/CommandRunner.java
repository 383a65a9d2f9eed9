// Stand-in for the ffmpeg library's command runner: runs the arguments through ffmpeg.FFmpegRunner.
package command;

import ffmpeg.FFmpegRunner;

public class CommandRunner {

    /** The arguments as they are, each one whole (a path with spaces stays one argument); the long (0 in the caller) is ignored. */
    public static void executeAsync(String[] args, long duration, final CommandCallback callback) {
        FFmpegRunner.run(args, new FFmpegRunner.Callback() {
            @Override
            public void done(int exitCode) {
                if (exitCode == 0) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        });
    }
}
