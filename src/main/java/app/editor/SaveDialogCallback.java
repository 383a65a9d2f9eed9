package app.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import a.b_2;
import app.joiner.selected.IntentLauncher;
import c.b.k.g_2;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.ImageEditActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;

import java.io.File;

/**
 * b closes the editor. c shows a confirmation whose Ok leads to the play screen with the saved
 * output.
 */
public class SaveDialogCallback implements b_2 {

    public final ImageEditActivity activity;

    public SaveDialogCallback(ImageEditActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void b() {
        activity.finish();
    }

    @Override
    public void c() {
        g_2.a_2 r =
                new g_2.a_2(activity);
        r.a.f=  "Save Alert.!";
        r.a.h=  "Your Creation is Save.. Click on ok button and go to share screen.";
        r.a.m= false;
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
        r.a.i = "Ok";
        r.a.j  = ok;
        r.a().show();
    }

    @Override
    public void a(float f) {

    }
}
