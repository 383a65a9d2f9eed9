/*
 * Continues an export after an earlier conversion reports to this listener. On that success the
 * media scanner is asked to index activity.audioMp3File, activity.durationSeconds is set, and an
 * FFmpeg argument list chosen by GlobalClass.toolType runs with MergeListener. When that second
 * run succeeds, temp and merge files are rescanned and activity.outputPath, the file the run
 * writes, is handed to VideoPlayActivity before the activity closes. A failure at either step only
 * finishes the activity.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAnimationPreviewActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;

import app.joiner.ui.FileUtils;
import app.joiner.selected.IntentLauncher;
import ffmpeg.ConversionListener;
import ffmpeg.FFmpegExecutor;

import java.io.File;

public class ExportCallback implements ConversionListener {
    public final String audioPath;
    public final VideoAnimationPreviewActivity activity;

    /**
     * Listens to the FFmpeg run started in onSuccess; it reads the outer instance's activity, so
     * it exists only inside an ExportCallback.
     */
    class MergeListener implements ConversionListener {
        MergeListener() {
        }

        @Override
        public void onProgress(float v) {
        }

        @Override
        public void onSuccess() {
            FileUtils.rescanTempFiles(ExportCallback.this.activity);
            FileUtils.rescanMergeFiles(ExportCallback.this.activity);
            new VideoAnimationPreviewActivity.MediaScannerClient(ExportCallback.this.activity.getApplicationContext(), new File(ExportCallback.this.activity.outputPath));
            Intent intent = new Intent(ExportCallback.this.activity, VideoPlayActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(Intent.EXTRA_TEXT, ExportCallback.this.activity.outputPath);
            IntentLauncher.launch(ExportCallback.this.activity.loaderView, intent);
            // finish() runs after the launch call, so the preview activity closes only once the
            // player intent has been handed off.
            ExportCallback.this.activity.finish();
        }

        @Override
        public void onFailure() {
            ExportCallback.this.activity.finish();
        }
    }

    public ExportCallback(VideoAnimationPreviewActivity videoAnimationPreviewActivity, String audioPath) {
        this.activity = videoAnimationPreviewActivity;
        this.audioPath = audioPath;
    }

    @Override
    public void onProgress(float v) {
    }

    @Override
    public void onSuccess() {
        this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(this.activity.audioMp3File)));
        // Example: with ratio 2.0 and three selected videos the duration is 2.0 * 3 - 1.0 = 5.0;
        // the subtraction applies after the product.
        this.activity.durationSeconds = this.activity.globalState.ratio * GlobalClass.selectedVideos.size() - 1.0f;
        // Modes 5 and 10 build the same arguments from different fields, each path one argument.
        // For any other mode, the command already in concatCommand runs again.
        String[] args;
        if (GlobalClass.toolType == 5) {
            this.activity.changeVideoPath = GlobalClass.videoPath;
            // -y overwrites outputPath, -c:v copy and -c:a copy keep both streams without
            // re-encoding, the two -map options take video from the first input and audio from
            // audioPath, and -shortest ends the output with the shorter stream.
            args = new String[]{"-y", "-i", this.activity.changeVideoPath, "-i", this.audioPath, "-c:v", "copy", "-map", "0:v:0", "-map", "1:a:0", "-c:a", "copy", "-shortest", "-strict", "-1", this.activity.outputPath};
        } else if (GlobalClass.toolType == 10) {
            this.activity.mergeVideoPath = GlobalClass.videoPath;
            args = new String[]{"-y", "-i", this.activity.mergeVideoPath, "-i", this.audioPath, "-c:v", "copy", "-map", "0:v:0", "-map", "1:a:0", "-c:a", "copy", "-shortest", "-strict", "-1", this.activity.outputPath};
        } else {
            // Splitting on single spaces makes each space-separated token of concatCommand its own
            // argument.
            args = this.activity.concatCommand.split(" ");
        }
        FFmpegExecutor.execute(args, 0, new MergeListener());
    }

    @Override
    public void onFailure() {
        this.activity.finish();
    }
}
