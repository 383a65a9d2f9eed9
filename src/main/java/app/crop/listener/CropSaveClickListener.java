/*
 * Starts a trim-and-crop export when save is clicked. It reads the crop rectangle and the seek
 * bar's left and right bounds in milliseconds, builds an FFmpeg argument array, shows a looping
 * progress animation and tries to load an ad. It then runs the command through RxFFmpeg. The
 * result goes to a CropSaveSubscriber that is also stored in the activity's saveSubscriber field.
 */
package app.crop.listener;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.VideoCropActivity;

import app.joiner.selected.AdLog;

import d.d.b.a.l1.a0;
import d.d.b.b.a.p;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.Locale;

public class CropSaveClickListener implements View.OnClickListener {

    public final VideoCropActivity activity;

    public CropSaveClickListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Rect rect = activity.cropView.getCropRect();
        long startMs = activity.seekBar.getLeftProgress();
        long endMs = activity.seekBar.getRightProgress();
        // Clip length in milliseconds. For example, bounds of 2050 and 7300 give 5250, which is
        // passed on as the whole-second part 5000 plus a remainder of 250.
        long clipDuration = endMs - startMs;

        String startTime = a0.B(activity.formatBuilder, activity.formatter, startMs - startMs % 1000);
        String duration = a0.B(activity.formatBuilder, activity.formatter, clipDuration - clipDuration % 1000);

        // a0.B rounds to whole seconds, so it gets the whole seconds only, and the millisecond
        // remainder is appended in three digits. For example, 2050 gives 00:02.050.
        String inTime = startTime + "." + String.format(Locale.US, "%03d", startMs % 1000);
        String outputDuration =  duration + "." + String.format(Locale.US, "%03d", clipDuration % 1000);
        // The filter takes rect.right and rect.bottom as the output width and height, and
        // rect.left and rect.top as the x and y offsets, in that order.
        String cropDimensions = String.format("crop=%d:%d:%d:%d:exact=0", rect.right, rect.bottom, rect.left, rect.top);

        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.downloadLoaderView.setAnimation(R.raw.losdsvings);
        activity.downloadLoaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        activity.downloadLoaderView.setVisibility(View.VISIBLE);
        activity.downloadLoaderView.playAnimation();
        activity.downloadLoaderView.setRepeatCount(ValueAnimator.INFINITE);
        // Any exception from the ad setup is swallowed, so the export below still runs.
        try {
            RelativeLayout relAds = activity.findViewById(R.id.relAds);
            if (!GlobalClass.isNetworkConnected(activity.getApplicationContext())) {
                // With no network, the ad container is collapsed to zero height instead of
                // requesting an ad.
                relAds.getLayoutParams().height = 0;
            } else {
                p.a_2 builder = AdLog.getRequestConfiguration().a();
                builder.b(1);
                AdLog.setRequestConfiguration(builder.a());
                AdLog.initialize(activity, new CropLoadCallback(activity));
                activity.loadNativeAd();
            }
        } catch (Exception e) {
        }

        System.gc();
        // each value is its own argument so paths with spaces stay whole
        String[] cmd = {"-y", "-ss", inTime,
                "-i", activity.videoPath,
                "-t", outputDuration,
                "-vf", cropDimensions,
                activity.outputPath};
        // -ss placed before -i seeks the input to inTime, -t limits the output to outputDuration,
        // and -y overwrites any file already at outputPath.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmd)
                .e(activity.saveSubscriber = new CropSaveSubscriber(activity));
    }
}
