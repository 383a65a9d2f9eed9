/*
 * Handles the end of a save command in the image editor. Ok scans the output file twice, through a
 * MediaScannerClient and a scan broadcast. It then opens VideoPlayActivity with the path as
 * EXTRA_TEXT and finishes the editor. The path comes from the static GlobalClass.outputPath, which
 * must hold the saved file before onSuccess runs. onProgress ignores every update.
 */
package app.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.joiner.selected.IntentLauncher;
import androidx.appcompat.app.AlertDialog;

import command.CommandCallback;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.ImageEditActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;

import java.io.File;

/**
 * onFailure closes the editor. onSuccess shows a confirmation whose Ok leads to the play screen with the saved
 * output.
 */
public class SaveDialogCallback implements CommandCallback {

    public final ImageEditActivity activity;

    public SaveDialogCallback(ImageEditActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onFailure() {
        activity.finish();
    }

    @Override
    public void onSuccess() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity);
        builder.setTitle("Save Alert.!");
        builder.setMessage("Your Creation is Save.. Click on ok button and go to share screen.");
        // The dialog cannot be dismissed by back or an outside tap, so Ok is the only way out and
        // the navigation below runs whenever the dialog closes.
        builder.setCancelable(false);
        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The client object is constructed and not kept; the broadcast that follows
                // requests a scan of the same file.
                new ImageEditActivity.MediaScannerClient(
                        SaveDialogCallback.this.activity.getApplicationContext(),
                        new File(GlobalClass.outputPath));
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(new File(GlobalClass.outputPath)));
                activity.sendBroadcast(scanIntent);
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra(Intent.EXTRA_TEXT, GlobalClass.outputPath);
                // CLEAR_TOP removes any activities above an existing VideoPlayActivity in the
                // task, so the play screen is not left underneath stale screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                IntentLauncher.launch(activity.loaderView, intent);
                activity.finish();
                // The editor is finished before this runs, and e() is called only when the
                // interstitial exists and its a() check returns true.
                if (activity.interstitialAd != null && activity.interstitialAd.a()) {
                    activity.interstitialAd.e();
                }
            }
        };
        builder.setPositiveButton("Ok", ok);
        builder.create().show();
    }

    @Override
    public void onProgress(float progress) {

    }
}
