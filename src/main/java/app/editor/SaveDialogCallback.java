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
        AlertDialog.Builder r =
                new AlertDialog.Builder(activity);
        r.setTitle("Save Alert.!");
        r.setMessage("Your Creation is Save.. Click on ok button and go to share screen.");
        r.setCancelable(false);
        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The broadcast asks the media scanner to index the output. The path is read from
                // GlobalClass when Ok is pressed, not when the dialog opens.
                new ImageEditActivity.MediaScannerClient(
                        SaveDialogCallback.this.activity.getApplicationContext(),
                        new File(GlobalClass.outputPath));
                Intent intent1 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent1.setData(Uri.fromFile(new File(GlobalClass.outputPath)));
                activity.sendBroadcast(intent1);
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("android.intent.extra.TEXT", GlobalClass.outputPath);
                intent.addFlags(335544320);
                IntentLauncher.launch(activity.loaderView, intent);
                // Finishing after the launch keeps back navigation from the play screen returning
                // to the editor.
                activity.finish();
                if (activity.interstitialAd != null && activity.interstitialAd.a()) {
                    activity.interstitialAd.e();
                }
            }
        };
        r.setPositiveButton("Ok", ok);
        r.create().show();
    }

    @Override
    public void onProgress(float progress) {

    }
}
