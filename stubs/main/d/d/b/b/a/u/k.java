// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (obfuscated d.d.b.b.a.u.k); k.a_2 = OnUnifiedNativeAdLoadedListener.
package d.d.b.b.a.u;

import d.d.b.b.a.r;

public abstract class k {
    /** destroy */
    public abstract void a();

    /** getAdvertiser */
    public abstract String b();

    /** getBody */
    public abstract String c();

    /** getCallToAction */
    public abstract String d();

    /** getHeadline */
    public abstract String e();

    /** getPrice */
    public abstract String f();

    /** getStarRating */
    public abstract Double g();

    /** getStore */
    public abstract String h();

    /** getVideoController */
    public abstract r i();

    public interface a_2 {
        /** onUnifiedNativeAdLoaded */
        void l(k ad);
    }
}
