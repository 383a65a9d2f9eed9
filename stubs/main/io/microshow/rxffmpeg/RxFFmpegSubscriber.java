// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegSubscriber (callbacks arrive on the main looper).
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {
    private volatile boolean disposed;

    /** After this, the run's result reaches no callback. */
    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);
}
