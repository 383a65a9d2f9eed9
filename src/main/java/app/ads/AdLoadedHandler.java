/*
 * Builds the native ad view for the side-by-side merge screen when an ad arrives. l first handles
 * the ad the screen already held, then stores the new ad on the screen. It inflates a layout and
 * binds its child views through AdViewBinder. Each slot is then filled, or hidden when the
 * matching getter on the ad returns null. The finished view replaces whatever the placeholder
 * frame held. The screen's nativeAd field is shared state that this handler both reads and
 * overwrites, so the old reference is dealt with before it is replaced.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoDuets.SidebySide_MergeVideo;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ads.util.AdViewBinder;

import d.d.b.b.a.r;
import d.d.b.b.a.u.k;
import d.d.b.b.e.a.d5;

public class AdLoadedHandler implements  k.a_2{

    public final SidebySide_MergeVideo video;

    public AdLoadedHandler(SidebySide_MergeVideo video)
    {
        this.video =video;
    }
    @SuppressLint("InflateParams")
    @Override
    public void l(k ad) {
        k nativeAd = this.video.nativeAd;
        // The previous ad gets a() before its reference is overwritten below; on the first load
        // the field is null and this step is skipped.
        if (nativeAd != null)
        {   nativeAd.a();
        }
        video.nativeAd = ad;
        FrameLayout frameLayout = video.findViewById(R.id.fl_adplaceholder);
        // The layout is inflated with a null parent, which is why the inflate lint warning is
        // suppressed; the view is attached to the frame only at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView)this.video.getLayoutInflater().inflate(R.layout.ad_unified_275, null);
        AdViewBinder.bindPrimaryViews(adView, (MediaView)adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        AdViewBinder.bindSecondaryViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        TextView textView = (TextView) AdViewBinder.bindAdvertiserView(adView, R.id.ad_advertiser);
        // Empty text slots use INVISIBLE, so they keep their space in the layout; the icon below
        // uses GONE and collapses instead.
        if (AdViewBinder.setHeadlineAndGetBody(ad, textView) == null)  adView.getBodyView().setVisibility(View.INVISIBLE);
        else ((TextView) AdViewBinder.showBodyView(adView, View.VISIBLE)).setText(ad.c());
        if (ad.d() == null) adView.getCallToActionView().setVisibility(View.INVISIBLE);
        else ((Button) AdViewBinder.showCallToActionView(adView, View.VISIBLE)).setText(ad.d());
        // This cast assumes every ad delivered here is a d5, because its field c is read directly
        // to decide whether the icon is shown.
        d5 nativeAdImpl = (d5)ad;
        if (nativeAdImpl.c == null) adView.getIconView().setVisibility(View.GONE);
        else AdViewBinder.setIconImage((ImageView)adView.getIconView(), nativeAdImpl.c.b, adView, View.VISIBLE);
        if (ad.f() == null) adView.getPriceView().setVisibility(View.INVISIBLE);
        else ((TextView) AdViewBinder.showPriceView(adView, View.VISIBLE)).setText(ad.f());
        if (ad.h() == null) adView.getStoreView().setVisibility(View.INVISIBLE);
        else ((TextView) AdViewBinder.showStoreView(adView, View.VISIBLE)).setText(ad.h());
        if (ad.g() == null) adView.getStarRatingView().setVisibility(View.INVISIBLE);
        else AdViewBinder.bindStarRating(ad, (RatingBar)adView.getStarRatingView(), adView, View.VISIBLE);
        if (ad.b() == null) adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        else AdViewBinder.bindAdvertiserText(ad, (TextView)adView.getAdvertiserView(), adView, View.VISIBLE);
        adView.setNativeAd(ad);
        r vc = ad.i();
        // A MergeAdListener is registered only when a() on the object returned by i() is true.
        if (vc.a()) vc.b(new MergeAdListener(this.video));
        // Clearing the frame first means a later load replaces the earlier ad view instead of
        // stacking a second one beside it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
