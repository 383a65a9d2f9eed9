/*
 * Finishes a crop export started by CropSaveClickListener. On success, a dialog waits for Ok.
 * After Ok, the temp and merge files are rescanned, the output file is passed to the media scanner
 * in two ways, the player screen opens with the output path, and this activity finishes. On error,
 * the progress layout is hidden and a toast is shown.
 */
package app.crop.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;

import app.joiner.selected.IntentLauncher;
import app.joiner.ui.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

/**
 * Receives the FFmpeg result of a crop save. onFinish offers the result and onError takes the
 * progress overlay away; progress and cancel are ignored.
 */
public class CropSaveSubscriber extends RxFFmpegSubscriber {

    public final VideoCropActivity activity;

    public CropSaveSubscriber(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress, long progressTime) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Save Alert.!");
        builder.setMessage("Your Creation is Save.. Click on ok button and go to share screen.");
        // The dialog cannot be cancelled, so the Ok button is the only way to close it, and
        // closing it always runs the steps below.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                FileUtils.rescanTempFiles(activity);
                FileUtils.rescanMergeFiles(activity);
                // constructed for its side effects on the saved file
                new VideoCropActivity.MediaScanner(activity.getApplicationContext(), new File(activity.outputPath));
                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanFileIntent.setData(Uri.fromFile(new File(activity.outputPath)));
                activity.sendBroadcast(scanFileIntent);
                Intent i = new Intent(activity,VideoPlayActivity.class);
                // The player screen receives the saved file's path as EXTRA_TEXT.
                i.putExtra(Intent.EXTRA_TEXT,activity.outputPath);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                IntentLauncher.launch(activity.downloadLoaderView,i);
                activity.finish();
                // The interstitial is shown after finish() is called, and only when the field is
                // non-null and its a() call returns true.
                if (activity.interstitialAd != null && activity.interstitialAd.a()) {
                    activity.interstitialAd.e();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onError(String message) {
        // On failure the output is neither scanned nor opened, and hiding the overlay gives
        // control back to the crop screen.
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity.getApplicationContext(), "Something want wrong.", Toast.LENGTH_SHORT).show();
    }
}
