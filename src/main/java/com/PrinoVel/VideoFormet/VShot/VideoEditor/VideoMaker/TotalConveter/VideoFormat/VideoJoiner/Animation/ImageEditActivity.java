/*
 * Lets the user reorder the selected clips in a two-column grid by dragging, then either returns
 * to the calling screen or merges the clips into one MP4. GlobalClass.selectedVideos is the shared
 * list: the grid shows it, drags swap its entries, and the merge reads it in that order. The merge
 * builds ffmpeg arguments that fit each clip into 480x480 and concatenate video and audio, then
 * runs them asynchronously with SaveDialogCallback receiving the outcome. An interstitial ad is
 * prepared on create, and a native ad is loaded into a placeholder while the merge runs.
 * GlobalClass.isArranging is true from onCreate until mergeVideos clears it.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo.EmptyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ads.util.AdViewBinder;
import app.editor.ImageEditAdListener;
import app.editor.ImageEditLoadListener;
import app.editor.SaveDialogCallback;
import app.joiner.selected.AdLog;
import app.joiner.selected.SelectedAdapter;
import app.joiner.ui.FileUtils;
import command.CommandRunner;

import d.d.b.b.a.l;
import d.d.b.b.a.p;
import d.d.b.b.a.r;
import d.d.b.b.a.s;
import d.d.b.b.a.u.k;
import d.d.b.b.e.a.ck2;
import d.d.b.b.e.a.d5;
import d.d.b.b.e.a.in2;
import d.d.b.b.e.a.l5;
import d.d.b.b.e.a.ln2;
import d.d.b.b.e.a.ml2;
import d.d.b.b.e.a.nk2;
import d.d.b.b.e.a.o2;
import d.d.b.b.e.a.tk2;
import d.d.b.b.e.a.uj2;
import d.d.b.b.e.a.xa;
import d.d.b.b.e.a.yk2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ImageEditActivity  extends Activity {

    /**
     * Set in onCreate when the intent carries extra_from_preview; in that mode, both back and done
     * return RESULT_OK instead of merging.
     */
    public boolean fromPreview = false;
    public EmptyRecyclerView recyclerView;
    public LinearLayout progressLayout;
    public SelectedAdapter adapter;
    public ItemTouchHelper.Callback reorderCallback = new ReorderCallback();
    public GlobalClass globalClass;
    public ImageButton backButton;
    public ImageButton nextButton;
    public Context context;
    /**
     * Accumulates "-i path " text across the loop in mergeVideos, but it is only logged; the
     * argument array passed to CommandRunner is built separately as a list.
     */
    public String inputArgs = "";
    public LottieAnimationView loaderView;
    public l interstitialAd;
    public k nativeAd;
    public TextView titleView;

    @Override
    public void onBackPressed() {
        // From preview, back goes through mergeVideos so isArranging is cleared and RESULT_OK is
        // set; otherwise the default handling finishes without touching isArranging.
        if (this.fromPreview) {
            mergeVideos();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.joiner_activity_movie_album);
        this.fromPreview = getIntent().hasExtra("extra_from_preview");
        this.globalClass = GlobalClass.instance;
        // Stays true while this screen is open; only mergeVideos resets it.
        this.globalClass.isArranging = true;
        this.progressLayout = findViewById(R.id.lin_progressview);
        progressLayout.setVisibility(View.GONE);
        this.loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view_album);
        context = this;
        this.recyclerView = (EmptyRecyclerView) findViewById(R.id.rvVideoAlbum);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        this.adapter = new SelectedAdapter(this);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setEmptyView(findViewById(R.id.list_empty));
        this.recyclerView.setAdapter(this.adapter);
        // Attach the item touch helper to the list.
        new ItemTouchHelper(this.reorderCallback).attachToRecyclerView(this.recyclerView);
        // Any exception during ad setup is swallowed, so the grid and the done button still work
        // without ads.
        try {
            AdLog.initialize(this, getResources().getString(R.string.ads_ids));
            interstitialAd = new l(this);
            interstitialAd.c(getString(R.string.ads_interstial));
            loadInterstitialAd();
        }catch (Exception e1){}

        this.backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        this.nextButton = (ImageButton) findViewById(R.id.ivBtnNext);

        this.titleView = (TextView) findViewById(R.id.toolbar_title);
        this.titleView.setText(getResources().getString(R.string.arrange_images));

        // Only the system back key can leave, and it is routed through onBackPressed above.
        this.backButton.setVisibility(View.GONE);
        this.nextButton.setImageResource( R.drawable.savedoneprs);

        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageEditActivity.onNextClick(ImageEditActivity.this);
            }
        });
    }

    /**
     * Static entry used by the done button's listener; it simply forwards to mergeVideos.
     */
    public static void onNextClick(ImageEditActivity activity) {
        activity.mergeVideos();
    }

    /**
     * Order matters here: the flag is cleared first, the preview case returns early, and only then
     * are the progress UI, ads and the command set up. If the clip count is not supported, the
     * screen finishes before any command runs.
     */
    public final void mergeVideos() {
        this.globalClass.isArranging = false;
        if (this.fromPreview) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Hiding the done button means it cannot be tapped again while the merge is in progress.
        this.nextButton.setVisibility(View.GONE);
        if (FileUtils.listFile.exists()) {
            FileUtils.listFile.delete();
        }
        progressLayout = findViewById(R.id.lin_progressview);
        progressLayout.setVisibility(View.VISIBLE);
        // The loader animation repeats without end; it keeps playing until the screen changes.
        this.loaderView.setAnimation( R.raw.losdsvings);
        this.loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.loaderView.setVisibility(View.VISIBLE);
        this.loaderView.playAnimation();
        this.loaderView.setRepeatCount(ValueAnimator.INFINITE);
        try {
            RelativeLayout adsLayout = findViewById(R.id.relAds);
            // When offline, the ad area is collapsed to zero height instead of loading a native
            // ad.
            if (GlobalClass.isNetworkConnected(getApplicationContext())) {
                // The current request configuration is copied into its builder, b(1) is applied,
                // and the rebuilt configuration is set before initializing and loading the native
                // ad.
                p.a_2 param = AdLog.getRequestConfiguration().a();
                param.b(1);
                AdLog.setRequestConfiguration(param.a());
                AdLog.initialize(ImageEditActivity.this, new ImageEditLoadListener(ImageEditActivity.this));
                loadNativeAd();
            }else {
                adsLayout.getLayoutParams().height = 0;
            }
        }catch (Exception e){}

        List<String> args = new ArrayList<>();
        // Each "-i" and each path is a separate entry, in list order, so input index i matches the
        // stream labels i:v and i:a used in the filter below.
        for (int i = 0; i < GlobalClass.selectedVideos.size(); i++) {
            args.add("-i");
            args.add(GlobalClass.selectedVideos.get(i).imagePath);
            StringBuilder inputBuilder = new StringBuilder();
            inputBuilder.append(this.inputArgs);
            inputBuilder.append("-i ");
            inputBuilder.append(GlobalClass.selectedVideos.get(i).imagePath);
            inputBuilder.append(" ");
            this.inputArgs = inputBuilder.toString();
            Log.e("inputVideoFile", AdViewBinder.startBuilder("").append(GlobalClass.selectedVideos.get(i).toString()).toString());
        }
        this.inputArgs.replace("null-i", "-i");
        Log.e("inputVideoFile", this.inputArgs);
        GlobalClass.toolType = 10;
        File file = FileUtils.appDir;
        StringBuilder nameBuilder = new StringBuilder("VideoMerge_");
        // The English locale keeps the month abbreviation in English whatever the device language,
        // giving names such as VideoMerge_ followed by year_Mon_day_hour_minute_second and .mp4.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy_MMM_dd_HH_mm_ss",
                Locale.ENGLISH
        );
        String fileName = AdViewBinder.appendTimestamp(simpleDateFormat, nameBuilder, ".mp4");
        // The output path is stored in GlobalClass so that other code can find the merged file.
        GlobalClass.outputPath = new File(file, fileName).getAbsolutePath();
        String filterArgs = "";
        // Only 2 to 5 clips are supported, with one filter graph per count. Each input is scaled
        // to fit inside 480x480 keeping its aspect ratio, then centred on black padding: a
        // 1080x1920 clip becomes 270x480 with (480-270)/2 = 105 pixels each side. The segments are
        // then concatenated with one video and one audio stream, so every input must have an audio
        // track. Audio is encoded at bitrate 48000, 2 channels, 22050 Hz; video uses libx264 at
        // crf 27 with the ultrafast preset.
        if (GlobalClass.selectedVideos.size() == 2) {
            filterArgs = "-filter_complex [0:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v0];[1:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v1];[v0][0:a][v1][1:a]concat=n=2:v=1:a=1 -ab 48000 -ac 2 -ar 22050 -s 480x480 -vcodec libx264 -crf 27 -preset ultrafast ";
        } else if (GlobalClass.selectedVideos.size() == 3) {
            filterArgs = "-filter_complex [0:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v0];[1:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v1];[2:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v2];[v0][0:a][v1][1:a][v2][2:a]concat=n=3:v=1:a=1 -ab 48000 -ac 2 -ar 22050 -s 480x480 -vcodec libx264 -crf 27 -preset ultrafast ";
        } else if (GlobalClass.selectedVideos.size() == 4) {
            filterArgs = "-filter_complex [0:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v0];[1:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v1];[2:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v2];[3:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v3];[v0][0:a][v1][1:a][v2][2:a][v3][3:a]concat=n=4:v=1:a=1 -ab 48000 -ac 2 -ar 22050 -s 480x480 -vcodec libx264 -crf 27 -preset ultrafast ";
        } else if (GlobalClass.selectedVideos.size() == 5) {
            filterArgs = "-filter_complex [0:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v0];[1:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v1];[2:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v2];[3:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v3];[4:v]scale=480:480:force_original_aspect_ratio=decrease,pad=480:480:(ow-iw)/2:(oh-ih)/2:black[v4];[v0][0:a][v1][1:a][v2][2:a][v3][3:a][v4][4:a]concat=n=5:v=1:a=1 -ab 48000 -ac 2 -ar 22050 -s 480x480 -vcodec libx264 -crf 27 -preset ultrafast ";
        } else {
            Toast.makeText(this, "Something want wrong.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Each path is one argument, so a path with spaces stays whole.
        args.addAll(Arrays.asList(filterArgs.trim().split(" ")));
        // The output path goes last, after all options.
        args.add(GlobalClass.outputPath);
        // Requests garbage collection just before the command starts.
        System.gc();
        // The list becomes a String array for CommandRunner.executeAsync; SaveDialogCallback,
        // bound to this activity, receives the completion.
        CommandRunner.executeAsync(args.toArray(new String[0]), 0L, new SaveDialogCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        super.onRestart();
        if (this.adapter != null) {
            // Redraws the grid on every resume, so changes made to the shared list elsewhere show
            // up.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * A request is made only when interstitialAd.a() returns false. It sets a request
     * configuration with an empty test-device list, initializes with a callback that does nothing,
     * then passes a request built from a default builder.
     */
    public final void loadInterstitialAd() {
        if (!interstitialAd.a()) {
            final List<String> testDevices = new ArrayList<>();

            AdLog.setRequestConfiguration(new p(1, -1, null, testDevices, null));

            AdLog.initialize(ImageEditActivity.this, new d.d.b.b.a.x.c_2() {

                @Override
                public void a(d.d.b.b.a.x.b_2 status) {
                }
            });
            d.d.b.b.a.e_2.a_2 builder = new d.d.b.b.a.e_2.a_2();
            d.d.b.b.a.e_2 config = new d.d.b.b.a.e_2(builder);
            interstitialAd.b(config);
        }
    }
    /**
     * A drag-only touch callback: moving a cell swaps entries in GlobalClass.selectedVideos, which
     * directly sets the merge order.
     */
    public class ReorderCallback extends ItemTouchHelper.Callback {
        public ReorderCallback() {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            // When a drag ends, the whole grid is refreshed so every cell redraws at its final
            // position.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                ImageEditActivity.this.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
            SelectedAdapter selectedAdapter = ImageEditActivity.this.adapter;
            int holderPosition = holder.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            // The swap and its notification are done under the adapter's lock. If the adapter's
            // global field is null, throw null raises a NullPointerException instead.
            synchronized (selectedAdapter) {
                if (selectedAdapter.global != null) {
                    Collections.swap(GlobalClass.selectedVideos, holderPosition, targetPosition);
                    selectedAdapter.notifyItemMoved(holderPosition, targetPosition);
                } else {
                    throw null;
                }
            }
            // Keeps the lowest index touched by any move: with a stored value of 5 and a move from
            // 3 to 2, it becomes 2.
            ImageEditActivity.this.globalClass.firstChangedPosition = Math.min(ImageEditActivity.this.globalClass.firstChangedPosition, Math.min(fromPos, toPos));
            GlobalClass.listChanged = true;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            // Every proposed move is accepted; onMoved does the actual swap.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int i) {
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            // Drag up, down, start and end; no swipe.
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    /**
     * Connects as soon as it is constructed, scans the given file once the connection is up, and
     * disconnects when that scan reports completion. The scan call needs mediaScannerConnection to
     * be assigned, which the constructor does before connect.
     */
    public static final class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public String filePath;
        public MediaScannerConnection mediaScannerConnection;

        @Override
        public void onMediaScannerConnected() {
            this.mediaScannerConnection.scanFile(this.filePath, null);
        }

        public MediaScannerClient(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            this.mediaScannerConnection = new MediaScannerConnection(context, this);
            this.mediaScannerConnection.connect();
        }

        @Override
        public void onScanCompleted(String str, Uri uri) {
            this.mediaScannerConnection.disconnect();
        }
    }
    /**
     * Builds a native ad loader step by step: a client for the native ad unit, a listener that
     * shows each loaded ad, options with one video flag set, an ad listener whose failure callback
     * does nothing, then the loader and the request. Each RemoteException is logged and the
     * remaining steps still run.
     */
    public final void loadNativeAd() {

        String adUnitId = this.getResources().getString(R.string.ads_native);
        // Check NULL Pointer
        AdLog.checkNotNull(this, "context cannot be null");
        nk2 clientManager = yk2.j.b;
        xa adapterCreator = new xa();
        ml2 nativeClient = (ml2) new tk2(clientManager, this, adUnitId, adapterCreator).b(this, false);
        k.a_2 listener = new k.a_2() {


            @Override
            @SuppressLint("InflateParams")
            public void l(k ad) {
                // Calls a() on the previous ad before replacing it, so that only the newest ad is
                // held in nativeAd.
                if (nativeAd != null) {
                    nativeAd.a();
                }
                nativeAd = ad;
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);

                // The ad view is inflated without a parent. It is then placed in a placeholder
                // that is cleared first, so only one ad view is ever shown.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_275, null);

                populateNativeAdView(ad, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);



            }

        };
        try {
            nativeClient.a7(new l5(listener));
        } catch (RemoteException e) {
            AdLog.logError("Failed to add google native ad listener", e);
        }

        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = true;
        s videoOptions = videoOptionsBuilder.a();
        d.d.b.b.a.u.d_2.a_2 adOptionsBuilder = new d.d.b.b.a.u.d_2.a_2();
        adOptionsBuilder.e = videoOptions;
        d.d.b.b.a.u.d_2 adOptions = adOptionsBuilder.a();
        try {
            nativeClient.x3(new o2(adOptions));
        } catch (RemoteException e) {
            AdLog.logError("Failed to specify native ad options", e);
        }

        d.d.b.b.a.c_2 adListener = new d.d.b.b.a.c_2() {
            @Override
            public void s(int errorCode) {
            }
        };
        try {
            nativeClient.j6(new uj2(adListener));
        } catch (RemoteException e) {
            AdLog.logError("Failed to set AdListener.", e);
        }
        d.d.b.b.a.d_2 adLoader = null;
        try {
            adLoader = new d.d.b.b.a.d_2(this, nativeClient.k7());
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to build AdLoader.", e);
        }


        ln2 adReqSettings = new ln2();
        // The request settings get a test device entry before the request config is built.
        adReqSettings.d.add("YOUR_TEST_DEVICE_ID");
        in2 adReqConfig = new in2(adReqSettings);
        try {
            adLoader.b.X6(ck2.a(adLoader.a, adReqConfig));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to load ad.", e);
        }
    }
    /**
     * Registers the asset views on the ad view, then handles each optional asset: if it is null
     * the view is hidden, otherwise the view is shown and filled. INVISIBLE keeps the layout
     * space; the icon uses GONE, which removes it.
     */
    private void populateNativeAdView(k nativeAd,
                                      UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);

        // Set other ad assets.
        AdViewBinder.bindPrimaryViews(adView, mediaView, R.id.ad_headline,R.id.ad_body, R.id.ad_call_to_action);
        AdViewBinder.bindSecondaryViews(adView,  R.id.ad_app_icon, R.id.ad_price,  R.id.ad_stars,R.id.ad_store);

        TextView headlineText =  (TextView) AdViewBinder.bindAdvertiserView(adView, R.id.ad_advertiser);
        // The body view is hidden when setHeadlineAndGetBody returns null; otherwise it is shown
        // and given the text from nativeAd.c().
        if (AdViewBinder.setHeadlineAndGetBody(nativeAd, headlineText) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdViewBinder.showBodyView(adView,View.VISIBLE)).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdViewBinder.showCallToActionView(adView,View.VISIBLE)).setText(nativeAd.d());
        }
        // The cast to d5 is needed to reach its icon field c; any other implementation of k would
        // throw ClassCastException here.
        d5 nativeAdImpl = (d5) nativeAd;
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdViewBinder.setIconImage((ImageView) adView.getIconView(), nativeAdImpl.c.b,
                    adView,View.VISIBLE);

        }
        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdViewBinder.showPriceView(adView,View.VISIBLE)).setText(nativeAd.f());
        }
        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdViewBinder.showStoreView(adView,View.VISIBLE)).setText(nativeAd.h());
        }
        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            AdViewBinder.bindStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);

        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            AdViewBinder.bindAdvertiserText(nativeAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);

        }

        // setNativeAd is called only after all asset views are registered and filled.
        adView.setNativeAd(nativeAd);

        r vc = nativeAd.i();
        // ImageEditAdListener is attached only when the ad's controller check returns true.
        if (vc.a()) {
            vc.b(new ImageEditAdListener(this));
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    public void onDestroy() {
        // Releases the native ad when the screen is destroyed. Any exception is swallowed, so
        // super.onDestroy always runs.
        try {
            if (nativeAd != null) {
                nativeAd.a();
            }
        }catch (Exception e){}
        super.onDestroy();
    }
}
