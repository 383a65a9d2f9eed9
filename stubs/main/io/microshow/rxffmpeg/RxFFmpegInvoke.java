// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegInvoke: runs the arguments through ffmpeg.FFmpegRunner.
package io.microshow.rxffmpeg;

import ffmpeg.FFmpegRunner;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Nothing runs until e(subscriber) (the Flowable's subscribe). */
    public Command runCommandRxJava(String[] args) {
        return new Command(args);
    }

    /** Stands in for the Flowable that runCommandRxJava returns. */
    public static class Command {
        private final String[] args;

        Command(String[] args) {
            this.args = args;
        }

        /** subscribe: runs ffmpeg; exit code 0 gives onFinish(), anything else onError(message), unless the subscriber was disposed. */
        public void e(final RxFFmpegSubscriber subscriber) {
            FFmpegRunner.run(args, new FFmpegRunner.Callback() {
                @Override
                public void done(int exitCode) {
                    if (subscriber.isDisposed()) {
                        return;
                    }
                    // No onProgress or onCancel call ever comes here, unlike RxFFmpeg, which
                    // reports progress while ffmpeg runs.
                    if (exitCode == 0) {
                        subscriber.onFinish();
                    } else {
                        subscriber.onError("ffmpeg exited with code " + exitCode);
                    }
                }
            });
        }
    }
}
