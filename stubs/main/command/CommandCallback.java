// Stand-in for the ffmpeg library's command callback (used with command.CommandRunner).
package command;

public interface CommandCallback {
    void onProgress(float progress);

    void onFailure();

    void onSuccess();
}
