// Stand-in for the ffmpeg library's result listener (callbacks arrive on the main looper).
package ffmpeg;

public interface ConversionListener {
    void onProgress(float percent);

    void onSuccess();

    void onFailure();
}
