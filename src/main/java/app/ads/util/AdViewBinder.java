/*
 * Static helpers for a native ad layout and for small string jobs. The ad helpers first register
 * child views of a UnifiedNativeAdView by id, then read those same views back through the ad
 * view's getters to set visibility, text, images or ratings, so the bind calls must run before the
 * show and set calls. The rest build strings with StringBuilder or +, log through android.util.Log
 * or AdLog, read a binder from a Parcel, and put entries into a LinkedHashMap after two h81.k0
 * calls. No helper keeps state between calls.
 */
package app.ads.util;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.joiner.selected.AdLog;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.StartAppActivity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.d.b.b.a.u.k;
import d.d.b.b.e.a.eh1;
import d.d.b.b.e.a.h81;
import d.d.b.b.e.a.r32;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class AdViewBinder {

    /**
     * Each id is looked up inside adView itself, so an id missing from the inflated layout
     * registers null for that asset.
     */
    public static void bindPrimaryViews(UnifiedNativeAdView adView, MediaView mediaView, int headlineId ,
                                        int bodyId , int callToActionId) {
        // Set the media view.
        adView.setMediaView(mediaView);
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setCallToActionView(adView.findViewById(callToActionId));
    }

    /**
     * Registers the remaining asset views; run it before showPriceView, showStoreView,
     * setIconImage or bindStarRating, which read these views back.
     */
    public static void bindSecondaryViews(UnifiedNativeAdView adView,int iconId , int priceId , int starRatingId ,
                                          int storeId) {
        adView.setIconView(adView.findViewById(iconId));
        adView.setPriceView(adView.findViewById(priceId));
        adView.setStarRatingView(adView.findViewById(starRatingId));
        adView.setStoreView(adView.findViewById(storeId));
    }

    // -------- UnifiedNativeAdView ------
    public static View bindAdvertiserView(UnifiedNativeAdView adView,int adAdvertiserId ) {
        adView.setAdvertiserView(adView.findViewById(adAdvertiserId));
        return adView.getHeadlineView();
    }

    /**
     * Each show helper applies visibility to the registered view and returns that same view for
     * the caller to cast and fill, for example 0 for View.VISIBLE or 4 for View.INVISIBLE.
     */
    public static View showCallToActionView(UnifiedNativeAdView adView,int visibility){
        adView.getCallToActionView().setVisibility(visibility);
        return adView.getCallToActionView();
    }

    public static View showBodyView(UnifiedNativeAdView adView,int visibility){
        adView.getBodyView().setVisibility(visibility);
        return adView.getBodyView();
    }

    public static View showStoreView(UnifiedNativeAdView adView,int visibility){
        adView.getStoreView().setVisibility(visibility);
        return adView.getStoreView();
    }

    public static View showPriceView(UnifiedNativeAdView adView,int visibility){
        adView.getPriceView().setVisibility(visibility);
        return adView.getPriceView();
    }

    /**
     * The drawable goes to imageView while visibility goes to the registered icon view; these are
     * one view only when the caller passes adView.getIconView(), as NativeAdBinder does.
     */
    public static void setIconImage(ImageView imageView, Drawable icon,UnifiedNativeAdView adView,int visibility) {
        imageView.setImageDrawable(icon);
        adView.getIconView().setVisibility(visibility);
    }

    /**
     * Unboxing g() with floatValue() throws NullPointerException when g() is null, so callers test
     * g() first.
     */
    public static void bindStarRating(k nativeAd,RatingBar ratingBar,UnifiedNativeAdView adView,int visibility) {
        ratingBar.setRating(nativeAd.g().floatValue());
        adView.getStarRatingView().setVisibility(visibility);
    }

    public static void bindAdvertiserText(k nativeAd,TextView textView,UnifiedNativeAdView adView,int visibility) {
        textView.setText(nativeAd.b());
        adView.getAdvertiserView().setVisibility(visibility);
    }

    /**
     * Writes e() into the headline and returns c() unchanged, letting the caller decide body
     * visibility from it.
     */
    public static String setHeadlineAndGetBody(k nativeAd,TextView adHeadline) {
        adHeadline.setText(nativeAd.e());
        return nativeAd.c();
    }


    /**
     * Appends the absolute path, then the separator: a file at /data/a.mp4 with "," gives
     * "/data/a.mp4,".
     */
    public static void appendFilePath(File inputFile,StringBuilder sb,String distinct) {
        sb.append(inputFile.getAbsolutePath()).append(distinct);
    }

    public static StringBuilder startBuilder(String args) {
        return new StringBuilder().append(args);
    }

    public static StringBuilder startBuilderPair(String args,
    String distinct) {
        return new StringBuilder().append(args).append(distinct);
    }

    public static StringBuilder startBuilderTriple(String args,
                                                   String distinct,String distinct1) {
        return new StringBuilder().append(args).append(distinct).append(distinct1);
    }

    public static void appendFourParts(StringBuilder sb,String distinct, String distinct1,String distinct2,String distinct3) {
        sb.append(distinct).append(distinct1).append(distinct2).append(distinct3);
    }

    public static StringBuilder buildBuilderWithFour(int capacity,String s1, String s2, String s3, String s4) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4);
    }

    /**
     * The builder is mutated, receiving the fragment's toString(), and the whole builder is then
     * logged at debug level.
     */
    public static void logFragment(StringBuilder proxyInfoString,Fragment fragment ,String TAG) {
        proxyInfoString.append(fragment);
        Log.d(TAG, proxyInfoString.toString());
    }

    /**
     * Appends to the caller's builder and returns its full text, so reusing the builder keeps
     * growing the result.
     */
    public static String appendParserPosition(XmlPullParser parser,StringBuilder sb,String detail) {
        sb.append(parser.getPositionDescription());
        sb.append(detail);
        return sb.toString();
    }

    public static String appendViewInfo(RecyclerView recyclerView,StringBuilder info) {
        info.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return info.toString();
    }

    /**
     * Uses the activity as the Intent context with an explicit class, so activityClass must be
     * declared as an activity.
     */
    public static void launchActivity(StartAppActivity start,Class<?> activityClass) {
        start.startActivity(new Intent(start, activityClass));
    }

    public static void logWarnConcat(String message,String number,String TAG) {
        Log.w(TAG, message + number);
    }

    public static void logWarnWithInt(String message,int number,String TAG) {
        Log.w(TAG, message + number);
    }

    /**
     * The parcel is recycled after the binder is read and passed to a_3.E1, so the caller must not
     * touch it again.
     */
    public static d.d.b.b.c.a_2 readAdInterface(Parcel in) {
        d.d.b.b.c.a_2 obj = d.d.b.b.c.a_2.a_3.E1(in.readStrongBinder());
        in.recycle();
        return obj;
    }

    /**
     * Logs e and returns, without throwing, a new RemoteException carrying no message or cause.
     */
    public static RemoteException logAndCreateRemoteException(String tag, Throwable e) {
        AdLog.logError(tag, e);
        return new RemoteException();
    }

    /**
     * Example: (5 - 1) * 2 + 3 gives 11.
     */
    public static float scaleOffset(float f1,float f2,float f3,float f4) {
        return (f1 - f2) * f3 + f4;
    }

    /**
     * Each object is passed with its string to h81.k0 before the put. The map is raw, and a
     * repeated key replaces its value while keeping its first insertion position.
     */
    public static void putCheckedEntry(eh1 eh1Precondition,String precondition1,
                                r32 r32Obj,String metrics,
                                LinkedHashMap map,
                                eh1 key,
                                r32 value) {
        h81.k0(eh1Precondition, precondition1);
        h81.k0(r32Obj, metrics);
        map.put(key, value);
    }

    public static void putCheckedStringEntry(String stringPrecondition,String precondition1,
                                     r32 r32Obj,
                                     String metrics,
                                     LinkedHashMap map,
                                     String key,
                                     r32 value) {
        h81.k0(stringPrecondition, precondition1);
        h81.k0(r32Obj, metrics);
        map.put(key, value);
    }

    public static String buildThreeParts(int capacity,String a, String path) {
        return new StringBuilder(capacity).append(a).append(path).toString();
    }

    public static String concatFragment(String go,Fragment fragmentHG,String loading) {
        return go + fragmentHG + loading;
    }

    /**
     * Ints append as decimal text: "c", 3, "/tmp/", 40 gives "c3/tmp/40".
     */
    public static String buildFiveParts(int capacity ,String chunk,int a,String cacheFolder,int progressVal) {
        return new StringBuilder(capacity).append(chunk).append(a).append(cacheFolder).append(progressVal).toString();
    }

    public static String buildFourParts(int capacity,String HG,String chunk,String name) {
        return new StringBuilder(capacity).append(HG).append(chunk).append(name).toString();
    }

    public static String concatUri(String HG ,Uri uri) {
        return HG + uri;
    }

    /**
     * String.valueOf turns null into "null", so (null, 3) gives 7, while ("abc", 2) gives 5.
     */
    public static int stringLengthOffset(String s,int offset) {
        return String.valueOf(s).length() + offset;
    }

    public static String appendTwo(StringBuilder sb,String makeCutProgress,String processing) {
        sb.append(makeCutProgress);
        sb.append(processing);
        return sb.toString();
    }

    public static String buildStringWithInt(int capacity , String name,int a) {
        return new StringBuilder(capacity).append(name).append(a).toString();
    }

    /**
     * The date is formatted at call time, so each call adds a fresh timestamp.
     */
    public static String appendTimestamp(SimpleDateFormat df,StringBuilder sb,String log) {
        sb.append(df.format(new Date()));
        sb.append(log);
        return sb.toString();
    }

    public static String concatStrings3(String makeCutProgress,String processing,String duration) {
        return makeCutProgress + processing + duration;
    }

    public static String concatStringLongString(String progress ,long startSeconds,String maxValue) {
        return progress + startSeconds + maxValue;
    }

    public static String concatStringInt(String HG,int a) {
        return HG + a;
    }

    public static String concatTwo(String cacheFolder,String name) {
        return cacheFolder + name;
    }
}
