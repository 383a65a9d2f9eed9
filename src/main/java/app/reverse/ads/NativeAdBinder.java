/*
 * Builds the native ad shown in the reverse activity's fl_adplaceholder frame each time l receives
 * an ad. It swaps the activity's stored nativeAd, inflates a fresh ad view, and registers its
 * child views through AdViewBinder. It then fills or hides each asset by whether the matching
 * getter returns null, attaches the ad and its media callback, and replaces the frame's contents.
 */
package app.reverse.ads;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ads.util.AdViewBinder;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoReverse.activity.Reverse_VideoReverseActivity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.d.b.b.a.r;
import d.d.b.b.a.u.k;
import d.d.b.b.e.a.d5;

public class NativeAdBinder implements k.a_2 {
    public final Reverse_VideoReverseActivity activity;

    public NativeAdBinder(Reverse_VideoReverseActivity reverse_videoReverseActivity) {
        this.activity = reverse_videoReverseActivity;
    }

    @Override
    @SuppressLint("InflateParams")
    public void l(k adsController) {
        // The previous ad gets a() before the activity's field points at the new one.
        k unifiedNativeAd = this.activity.nativeAd;
        if (unifiedNativeAd != null) {
            unifiedNativeAd.a();
        }
        Reverse_VideoReverseActivity reverse_videoReverseActivity = this.activity;
        reverse_videoReverseActivity.nativeAd = adsController;
        FrameLayout frameLayout = (FrameLayout) reverse_videoReverseActivity.findViewById(R.id.fl_adplaceholder);
        // Inflated with no parent, hence the lint suppression; the frame adopts it at the end.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified_275, null);
        if (reverse_videoReverseActivity != null) {
            AdViewBinder.bindPrimaryViews(unifiedNativeAdView, (MediaView) unifiedNativeAdView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
            AdViewBinder.bindSecondaryViews(unifiedNativeAdView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
            // bindAdvertiserView returns the headline view, so this writes e() as the headline and
            // tests c(). Views must be registered before any getter below is read.
            if (AdViewBinder.setHeadlineAndGetBody(adsController, (TextView) AdViewBinder.bindAdvertiserView(unifiedNativeAdView, R.id.ad_advertiser)) == null) {
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so a missing text keeps its space in
                // the layout.
                AdViewBinder.showBodyView(unifiedNativeAdView, 4);
            } else {
                ((TextView) AdViewBinder.showBodyView(unifiedNativeAdView, 0)).setText(adsController.c());
            }
            if (adsController.d() == null) {
                AdViewBinder.showCallToActionView(unifiedNativeAdView, 4);
            } else {
                ((Button) AdViewBinder.showCallToActionView(unifiedNativeAdView, 0)).setText(adsController.d());
            }
            // The cast reaches field c, whose b drawable becomes the icon; a k of another class
            // would throw ClassCastException here.
            d5 internalAd = (d5) adsController;
            if (internalAd.c == null) {
                // Unlike the other assets, the icon uses GONE, so a missing icon frees its space.
                unifiedNativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                AdViewBinder.setIconImage((ImageView) unifiedNativeAdView.getIconView(), internalAd.c.b, unifiedNativeAdView, 0);
            }
            if (adsController.f() == null) {
                AdViewBinder.showPriceView(unifiedNativeAdView, 4);
            } else {
                ((TextView) AdViewBinder.showPriceView(unifiedNativeAdView, 0)).setText(adsController.f());
            }
            if (adsController.h() == null) {
                AdViewBinder.showStoreView(unifiedNativeAdView, 4);
            } else {
                ((TextView) AdViewBinder.showStoreView(unifiedNativeAdView, 0)).setText(adsController.h());
            }
            if (adsController.g() == null) {
                unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                AdViewBinder.bindStarRating(adsController, (RatingBar) unifiedNativeAdView.getStarRatingView(), unifiedNativeAdView, 0);
            }
            if (adsController.b() == null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                AdViewBinder.bindAdvertiserText(adsController, (TextView) unifiedNativeAdView.getAdvertiserView(), unifiedNativeAdView, 0);
            }
            // Called only after every asset view is registered and filled.
            unifiedNativeAdView.setNativeAd(adsController);
            r mediaContent = adsController.i();
            // AdCloseCallback is registered on the media content only when a() is true.
            if (mediaContent.a()) {
                mediaContent.b(new AdCloseCallback(reverse_videoReverseActivity));
            }
            // Clearing first leaves one ad view in the frame across repeated loads.
            frameLayout.removeAllViews();
            frameLayout.addView(unifiedNativeAdView);
            return;
        }
        throw null;
    }
}
