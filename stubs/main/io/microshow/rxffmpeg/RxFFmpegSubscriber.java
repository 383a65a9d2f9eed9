// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegSubscriber (callbacks arrive on the main looper).
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {
    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);
}
