/*
 * Runs the app's home screen. onCreate loads the layout, sets up the web banner and native ad,
 * wires the share and rate buttons, and routes all ten tiles to onClick. Each tile is a layout, an
 * image and a text view. onClick writes the shared GlobalClass selection state, and
 * GlobalClass.toolType for most tiles, before it starts the next screen. Videos are reloaded
 * through GlobalClass.instance.loadVideos() on create, on restart and after a permission result.
 * loadNativeAd builds a loader whose listener renders each loaded ad into a placeholder and keeps
 * it in nativeAd, and onDestroy calls a() on that object.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoDuets.SidebySide_MergeVideo;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.ImageSelectionActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoAlbumActivity;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_MyVideoActivity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.video.convert.format.shot.editor.maker.common.RateDialog;
import app.rating.SlashAdListener;
import app.joiner.selected.AdLog;
import app.ads.util.AdViewBinder;
import d.d.b.b.a.c_2;
import d.d.b.b.a.d_2;
import d.d.b.b.a.p;
import d.d.b.b.a.r;
import d.d.b.b.a.s;
import d.d.b.b.a.u.k;
import d.d.b.b.a.x.b_2;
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

/**
 * Home screen that shows the tool tiles. The web banner, the native ad and the rate dialog are
 * each gated on GlobalClass.isNetworkConnected(...) returning true. When it returns false, the rate button shows a
 * message asking the user to check their connection.
 */
public class Act_Slash extends Activity implements View.OnClickListener
{

    public ImageView rateButton;
    public WebView webView;
    /**
     * Set only by the ad-loaded listener in loadNativeAd, so it stays null when offline or when no
     * ad arrives; it holds the latest ad so the next load or onDestroy can call a() on it.
     */
    public k nativeAd;
    public ImageView shareButton;
    /**
     * Each tile has a layout, an image and a text field, and all three share one id group in
     * onClick, so a tap on any part of a tile does the same thing.
     */
    public LinearLayout timerLayout,convertLayout,mergeLayout,sideLayout,slowLayout,fastLayout,compressLayout,reverseLayout,replaceLayout,workLayout;
    public ImageView  timerImage,convertImage,mergeImage,sideImage,slowImage,fastImage,compressImage,reverseImage,replaceImage,workImage;
    public TextView timerText,convertText,mergeText,sideText,slowText,fastText,compressText,reverseText,replaceText,workText;
    /**
     * setContentView has to run before any findViewById. Each ad and banner step has its own try
     * block, so a failure there still leaves the buttons and tiles wired. The button and tile
     * wiring below is not wrapped, so a view id missing from the layout would end onCreate with an
     * exception.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startapps);
        // Reading GlobalClass.instance forces GlobalClass to be initialised before the code below calls
        // into it. Any Exception from this step is swallowed.
        try {
            GlobalClass globalClass = GlobalClass.instance;
        }catch (Exception e)
        {
        }
        // Ads are initialised whatever GlobalClass.isNetworkConnected says. The callback is empty, so nothing here
        // waits for initialisation to finish.
        AdLog.initialize(this, new d.d.b.b.a.x.c_2() {
            @Override
            public void a(b_2 initializationStatus) {

            }
        });
        try {
            webView=(WebView)findViewById(R.id.wbviers);

            // Connectivity is read once here, so the banner keeps this choice until the activity
            // is created again, even if the network changes later.
            boolean res = GlobalClass.isNetworkConnected(getApplicationContext());
            if(res){
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setDomStorageEnabled(true);
                // The fixed suffix is appended straight to the decrypted base with no separator
                // added here, so any slash between them has to come from the base itself.
                webView.loadUrl(Main_backads.decrypt(GlobalClass.encryptedBaseUrl)+"Start Ads/"+"startads.html");
                // Alpha 0 makes the WebView background fully transparent, so the layout behind it
                // shows wherever the page draws nothing.
                webView. setBackgroundColor(0x00000000);
                webView.setVisibility(View.VISIBLE);
            }else{
                // GONE rather than INVISIBLE, so the hidden banner takes no space in the layout.
                webView.setVisibility(View.GONE);

            }

        }catch (Exception e)
        {
        }

        try {
            final RelativeLayout relativeCompareLayout = (RelativeLayout) findViewById(R.id.relAds);
            // Connectivity is checked again, separately from the banner check, so the two blocks
            // can disagree if the network changes between the calls.
            boolean res = GlobalClass.isNetworkConnected(getApplicationContext());
            if(res){
                // The current request configuration is copied into a builder, b(1) is applied, and
                // the result is written back before the second initialize and the load. That order
                // makes the load below use the updated configuration.
                p requestConfiguration = AdLog.getRequestConfiguration();
                p.a_2 builder = requestConfiguration.a();
                builder.b(1);
                p updatedConfiguration = builder.a();
                AdLog.setRequestConfiguration(updatedConfiguration);
                // When online, the ads library is initialised a second time, after the
                // configuration update above.
                AdLog.initialize(this, new d.d.b.b.a.x.c_2() {
                    @Override
                    public void a(b_2 initializationStatus) {

                    }
                });

                // Anything loadNativeAd throws lands in the catch below, which leaves the ad
                // container at its layout height with nothing placed in it.
                loadNativeAd();
            }else {
                // The height is set to 0 during onCreate, before the first layout pass, so the ad
                // area collapses while the view itself stays visible.
                relativeCompareLayout.getLayoutParams().height = 0;
            }



        }catch (Exception e)
        {
        }
        rateButton = (ImageView)findViewById(R.id.ivBtnrate);
        shareButton = (ImageView)findViewById(R.id.ivBtnshare);
        shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    // NEW_TASK lets the chooser target start in its own task.
                    sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Download this Application to Create your own "
                            +getResources().getString(R.string.app_name)
                            + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // If no installed app accepts ACTION_SEND, startActivity throws
                    // ActivityNotFoundException, and the catch below shows the toast instead.
                    startActivity(sharingIntent);
                } catch (Exception e)
                {
                    Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Connectivity is checked at tap time rather than reusing the onCreate result, so
                // the button follows the current network state.
                boolean res =  GlobalClass.isNetworkConnected(getApplicationContext());
                if(res)
                {
                    try
                    {
                        // Any exception from RateDialog is swallowed, so a failed dialog simply
                        // shows nothing.
                        RateDialog.show(Act_Slash.this,"Rate Us","Tell others what you think about this app","Submit", "Maybe next time","Thanks for the feedback",getResources().getColor(R.color.colorAccent),4);
                    }catch (Exception e)
                    {
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "Please Check your internet connection first..!", Toast.LENGTH_SHORT).show();

                }


            }
        });

        // GlobalClass.instance.loadVideos() is called again in onRestart() and after a permission result, so it
        // runs on each of those returns as well.
        GlobalClass.instance.loadVideos();


        // All thirty lookups below assume the ids exist in R.layout.startapps; a missing one
        // returns null and the setOnClickListener calls further down would throw.
        timerLayout=(LinearLayout) findViewById(R.id.linyer_timmer);
        convertLayout=(LinearLayout) findViewById(R.id.linyer_convter);
        mergeLayout=(LinearLayout) findViewById(R.id.linyer_merger);
        sideLayout=(LinearLayout) findViewById(R.id.linyer_side);
        slowLayout=(LinearLayout) findViewById(R.id.linyer_slow);
        fastLayout=(LinearLayout) findViewById(R.id.linyer_fast);
        compressLayout=(LinearLayout) findViewById(R.id.linyer_compress);
        reverseLayout=(LinearLayout) findViewById(R.id.linyer_reverse);
        replaceLayout=(LinearLayout) findViewById(R.id.linyer_repalce);
        workLayout=(LinearLayout) findViewById(R.id.linyer_work);


        timerImage=(ImageView)findViewById(R.id.img_timmer);
        convertImage=(ImageView)findViewById(R.id.img_convter);
        mergeImage=(ImageView)findViewById(R.id.img_merger);
        sideImage=(ImageView)findViewById(R.id.img_side);
        slowImage=(ImageView)findViewById(R.id.img_slow);
        fastImage=(ImageView)findViewById(R.id.img_fast);
        compressImage=(ImageView)findViewById(R.id.img_compress);
        reverseImage=(ImageView)findViewById(R.id.img_revese);
        replaceImage=(ImageView)findViewById(R.id.img_repacle);
        workImage=(ImageView)findViewById(R.id.img_work);


        timerText=(TextView) findViewById(R.id.text_timmer);
        convertText=(TextView) findViewById(R.id.text_convter);
        mergeText=(TextView) findViewById(R.id.text_merger);
        sideText=(TextView) findViewById(R.id.text_side);
        slowText=(TextView) findViewById(R.id.text_slow);
        fastText=(TextView) findViewById(R.id.text_fast);
        compressText=(TextView) findViewById(R.id.text_compress);
        reverseText=(TextView) findViewById(R.id.text_revese);
        replaceText=(TextView) findViewById(R.id.text_repacle);
        workText=(TextView) findViewById(R.id.text_work);

        timerLayout.setOnClickListener(this);
        convertLayout.setOnClickListener(this);
        mergeLayout.setOnClickListener(this);
        sideLayout.setOnClickListener(this);
        slowLayout.setOnClickListener(this);
        fastLayout.setOnClickListener(this);
        compressLayout.setOnClickListener(this);
        reverseLayout.setOnClickListener(this);
        replaceLayout.setOnClickListener(this);
        workLayout.setOnClickListener(this);

        timerImage.setOnClickListener(this);
        convertImage.setOnClickListener(this);
        mergeImage.setOnClickListener(this);
        sideImage.setOnClickListener(this);
        slowImage.setOnClickListener(this);
        fastImage.setOnClickListener(this);
        compressImage.setOnClickListener(this);
        reverseImage.setOnClickListener(this);
        replaceImage.setOnClickListener(this);
        workImage.setOnClickListener(this);

        timerText.setOnClickListener(this);
        convertText.setOnClickListener(this);
        mergeText.setOnClickListener(this);
        sideText.setOnClickListener(this);
        slowText.setOnClickListener(this);
        fastText.setOnClickListener(this);
        compressText.setOnClickListener(this);
        reverseText.setOnClickListener(this);
        replaceText.setOnClickListener(this);
        workText.setOnClickListener(this);

        try {
            // Only the first external media directory is used. If it is missing or unavailable,
            // the exception is swallowed and nothing is scanned or logged.
            final File videoFid = new File(getExternalMediaDirs()[0].getAbsolutePath());
            // Both MIME types and the completion callback are null, so the scan runs without
            // waiting and nothing here reacts when it ends.
            MediaScannerConnection.scanFile(this, new String[]{videoFid.getAbsolutePath()}, null, null);
            Log.d("Your Video", "Path==" + videoFid.getAbsolutePath());
        }catch (Exception e){}

    }




    /**
     * Dispatches a tile tap by view id. Each tool branch resets GlobalClass.selectedVideos, GlobalClass.isEditMode and
     * GlobalClass.instance.selectedSong the same way before starting its screen. The work branch leaves them
     * untouched.
     */
    @Override
    public void onClick(View v) {
        // The ids are compared one group after another. A view whose id matches no group falls
        // through every branch and the tap does nothing.
        if(v.getId() == R.id.linyer_timmer ||
                v.getId() == R.id.img_timmer ||
                v.getId() == R.id.text_timmer)
        {
            try {
                // GlobalClass.toolType is the only thing that differs between tiles opening
                // Reverse_MyVideoActivity: reverse 0, slow 1, fast 2, timer 3, compress 4, replace
                // 5, convert 6. Adding a tile that opens that screen needs a value distinct from
                // these.
                GlobalClass.toolType = 3;
                // The reset happens before startActivity, so if starting the screen throws, the
                // cleared selection remains and the exception is swallowed with no message.
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                // The same screen class serves seven tiles. Only the GlobalClass.toolType written
                // just before the start tells them apart.
                Intent i = new Intent(Act_Slash.this, Reverse_MyVideoActivity.class);
                startActivity(i);
            }catch (Exception e){}




        }else if(v.getId() == R.id.linyer_convter ||
                v.getId() == R.id.img_convter ||
                v.getId() == R.id.text_convter)
        {

            try {
                GlobalClass.toolType = 6;
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                Intent i = new Intent(Act_Slash.this, Reverse_MyVideoActivity.class);
                startActivity(i);
            }catch (Exception e){}



        }else if(v.getId() == R.id.linyer_merger ||
                v.getId() == R.id.img_merger ||
                v.getId() == R.id.text_merger)
        {

            // Merge and side-by-side do not set GlobalClass.toolType, so it keeps whatever value the last
            // tile that opened Reverse_MyVideoActivity set.
            try {
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                Intent i = new Intent(Act_Slash.this, ImageSelectionActivity.class);
                startActivity(i);
            }catch (Exception e){}


        }else if(v.getId() == R.id.linyer_side ||
                v.getId() == R.id.img_side ||
                v.getId() == R.id.text_side)
        {
            try {
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                Intent i = new Intent(Act_Slash.this, SidebySide_MergeVideo.class);
                startActivity(i);
            }catch (Exception e){}


        }else if(v.getId() == R.id.linyer_slow ||
                v.getId() == R.id.img_slow ||
                v.getId() == R.id.text_slow)
        {
            try {
                GlobalClass.toolType = 1;
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                Intent i = new Intent(Act_Slash.this, Reverse_MyVideoActivity.class);
                startActivity(i);
            }catch (Exception e){}


        }else if(v.getId() == R.id.linyer_fast ||
                v.getId() == R.id.img_fast ||
                v.getId() == R.id.text_fast)
        {
            try {
                GlobalClass.toolType = 2;
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                Intent i = new Intent(Act_Slash.this, Reverse_MyVideoActivity.class);
                startActivity(i);
            }catch (Exception e){}


        }else if(v.getId() == R.id.linyer_compress ||
                v.getId() == R.id.img_compress ||
                v.getId() == R.id.text_compress)
        {
            try
            {
                GlobalClass.toolType = 4;
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                Intent i = new Intent(Act_Slash.this, Reverse_MyVideoActivity.class);
                startActivity(i);
            }catch (Exception e){}


        }else if(v.getId() == R.id.linyer_reverse ||
                v.getId() == R.id.img_revese ||
                v.getId() == R.id.text_revese)
        {
            try {
                GlobalClass.toolType = 0;
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                Intent i = new Intent(Act_Slash.this, Reverse_MyVideoActivity.class);
                startActivity(i);
            }catch (Exception e){}



        } else if(v.getId() == R.id.linyer_repalce ||
                v.getId() == R.id.img_repacle ||
                v.getId() == R.id.text_repacle)
        {
            try {
                GlobalClass.toolType = 5;
                GlobalClass.selectedVideos.clear();
                GlobalClass.isEditMode = false;
                GlobalClass.instance.selectedSong = null;
                Intent i = new Intent(Act_Slash.this, Reverse_MyVideoActivity.class);
                startActivity(i);
            }catch (Exception e){}



        }else if(v.getId() == R.id.linyer_work ||
                v.getId() == R.id.img_work ||
                v.getId() == R.id.text_work)
        {
            try {
                // Opens VideoAlbumActivity directly. A failure to start it is swallowed without
                // any message to the user.
                Intent i=new Intent(Act_Slash.this,VideoAlbumActivity.class);
                startActivity(i);
            }catch (Exception e){}



        }
    }
    /**
     * Passes straight through to Activity, so view inflation behaves exactly as if this override
     * were absent.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Same pass-through as the four-argument overload, returning whatever Activity returns.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // nativeAd is null when no ad ever loaded, so the check skips the call in that case.
        // Exceptions from a() are swallowed, so super.onDestroy always runs.
        try {
            if (nativeAd != null) {
                nativeAd.a();
            }
        } catch (Exception e) {
        }


        super.onDestroy();
    }


    @Override
    public void onResume() {

        getApplicationContext();
        // GlobalClass.logMemoryUsage() and e() run on every resume, before super.onResume().
        GlobalClass.logMemoryUsage();
        GlobalClass.logHeapStats();


        super.onResume();
    }
    @Override
    public void onBackPressed()
    {
        try
        {
            // On back, online users are sent to Main_backads, and offline users just leave after
            // the notification is cleared.
            boolean res = GlobalClass.isNetworkConnected(getApplicationContext());
            if (res)
            {
                Intent ss = new Intent(this,Main_backads.class);
                // setFlags replaces any earlier flags, then addFlags ORs in CLEAR_TOP, so the
                // intent ends with exactly CLEAR_TASK and CLEAR_TOP.
                ss.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ss.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ss);
                // finish follows startActivity so this screen leaves the back stack once
                // Main_backads is started.
                finish();
            }
            else
            {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels the notification with id 1001 for this app. The call has no effect if no
                // such notification is showing.
                notificationManager.cancel(1001);
                finish();
            }
        }catch (Exception e)
        {
        }
    }




    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Neither requestCode nor grantResults is inspected, so the reload runs after every
        // permission result, whether granted or denied.
        GlobalClass.instance.loadVideos();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs each time this screen returns from the stopped state, for example after a
        // tool screen closes, so loadVideos runs again then.
        GlobalClass.instance.loadVideos();
    }
    /**
     * Builds a loader for the ad unit id from resources and attaches a listener, options and an
     * error listener to it. It then builds the loader and sends one request. The result arrives
     * later through the listener's l(k), not through a return value.
     */
    public final void loadNativeAd() {
        String adUnitId = getResources().getString(R.string.ads_native);
        AdLog.checkNotNull(this, "context cannot be null");
        nk2 clientFactory = yk2.j.b;
        xa adapterCreator = new xa();
        d_2 adLoader = null;
        // throw null raises a NullPointerException. The call from onCreate sits inside a try, so
        // it is absorbed there and no ad is shown.
        if (clientFactory == null) {
            throw null;
        }
        // The builder is made from this activity, the unit id and a new xa, and the result of
        // b(this, false) is cast to ml2. Every later registration and the build go through
        // loaderBuilder.
        ml2 loaderBuilder = (ml2) new tk2(clientFactory, this, adUnitId, adapterCreator).b(this, false);
        k.a_2 adLoadedListener = new k.a_2() {

            @Override
            @SuppressLint({"InflateParams"})
            public void l(k ad) {
                // a() is called on any earlier ad before it is replaced, so nativeAd never holds
                // more than the latest one.
                if (Act_Slash.this.nativeAd != null) {
                    Act_Slash.this.nativeAd.a();
                }
                Act_Slash.this.nativeAd = ad;
                FrameLayout adPlaceholder = (FrameLayout) Act_Slash.this.findViewById(R.id.fl_adplaceholder);
                // Inflated with a null parent, which is why InflateParams is suppressed. The view
                // is attached to the placeholder only at the end of this listener.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) Act_Slash.this.getLayoutInflater().inflate(R.layout.ad_unified_275, null);
                // These bindings run before any getXView() call below reads a view back.
                AdViewBinder.bindPrimaryViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
                AdViewBinder.bindSecondaryViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
                TextView headlineView = (TextView) AdViewBinder.bindAdvertiserView(adView, R.id.ad_advertiser);
                if (AdViewBinder.setHeadlineAndGetBody(ad, headlineView) == null) {
                    // Missing text assets use INVISIBLE (4), which keeps their space, so the card
                    // layout does not shift. The icon below instead uses GONE (8), which removes
                    // its space.
                    adView.getBodyView().setVisibility(4);
                } else {
                    ((TextView) AdViewBinder.showBodyView(adView, 0)).setText(ad.c());
                }
                if (ad.d() == null) {
                    adView.getCallToActionView().setVisibility(4);
                } else {
                    ((Button) AdViewBinder.showCallToActionView(adView, 0)).setText(ad.d());
                }
                // The icon check reads field c through a cast to d5. When c is null the icon view
                // is collapsed; otherwise c.b is handed to setIconImage.
                if (((d5) ad).c == null) {
                    adView.getIconView().setVisibility(8);
                } else {
                    AdViewBinder.setIconImage((ImageView) adView.getIconView(), ((d5) ad).c.b, adView, 0);
                }
                if (ad.f() == null) {
                    adView.getPriceView().setVisibility(4);
                } else {
                    ((TextView) AdViewBinder.showPriceView(adView, 0)).setText(ad.f());
                }
                if (ad.h() == null) {
                    adView.getStoreView().setVisibility(4);
                } else {
                    ((TextView) AdViewBinder.showStoreView(adView, 0)).setText(ad.h());
                }
                if (ad.g() == null) {
                    adView.getStarRatingView().setVisibility(4);
                } else {
                    AdViewBinder.bindStarRating(ad, (RatingBar) adView.getStarRatingView(), adView, 0);
                }
                if (ad.b() == null) {
                    adView.getAdvertiserView().setVisibility(4);
                } else {
                    AdViewBinder.bindAdvertiserText(ad, (TextView) adView.getAdvertiserView(), adView, 0);
                }
                // setNativeAd runs after every asset view has been filled or hidden, so the view
                // is given the ad in its final state.
                adView.setNativeAd(ad);
                r vc = ad.i();
                // The SlashAdListener is attached only when vc.a() returns true; otherwise nothing
                // is registered on vc.
                if (vc.a()) {
                    vc.b(new SlashAdListener(Act_Slash.this));
                }
                // Clearing first means a later load replaces the shown card rather than stacking a
                // second one under it.
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(adView);
            }
        };
        try {
            // keeps the RemoteException handler valid for the binder call below
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.a7(new l5(adLoadedListener));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to add google native ad listener", e);
        }
        s.a_2 videoOptionsBuilder = new s.a_2();
        // Field a is set before the build, and the built object goes into
        // nativeAdOptionsBuilder.e. It reaches the loader through o2 and x3.
        videoOptionsBuilder.a = true;
        s videoOptions = videoOptionsBuilder.a();
        d.d.b.b.a.u.d_2.a_2 nativeAdOptionsBuilder = new d.d.b.b.a.u.d_2.a_2();
        nativeAdOptionsBuilder.e = videoOptions;
        d.d.b.b.a.u.d_2 nativeAdOptions = nativeAdOptionsBuilder.a();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.x3(new o2(nativeAdOptions));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to specify native ad options", e);
        }
        // s(int) is empty, so any failure code is dropped and no retry happens. The placeholder
        // keeps whatever it already showed, or stays empty.
        c_2 adListener = new c_2() {
            @Override
            public void s(int errorCode) {
            }
        };
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.j6(new uj2(adListener));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to set AdListener.", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // If k7 throws, adLoader stays null, and the dereference at the load call below then
            // throws a NullPointerException. The RemoteException catch there does not handle it.
            adLoader = new d_2(this, loaderBuilder.k7());
        } catch (RemoteException e) {
            AdLog.logError("Failed to build AdLoader.", e);
        }
        // The request is built from an ln2 whose d list gets one fixed string before in2 wraps it.
        ln2 requestBuilder = new ln2();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        in2 adRequest = new in2(requestBuilder);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // ck2.a combines adLoader.a with the request, and X6 on adLoader.b sends it. Only a
            // RemoteException from that call is logged here.
            adLoader.b.X6(ck2.a(adLoader.a, adRequest));
        } catch (RemoteException e) {
            AdLog.logError("Failed to load ad.", e);
        }
    }
}
