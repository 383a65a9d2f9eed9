/*
 * Gives the app static calls shaped like the ads SDK's. initialize contacts nothing: it only hands
 * a new b_2 straight back to a non-null listener. The request configuration is one shared static
 * that setRequestConfiguration replaces and getRequestConfiguration returns. Both log methods tag
 * their lines "Ads".
 */
package app.joiner.selected;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import d.d.b.b.a.x.b_2;

import d.d.b.b.a.p;
import d.d.b.b.a.x.c_2;

/**
 * The app's facade over the ads SDK's static calls (initialise, request configuration) and its
 * ad-setup logging.
 */
public class AdLog {
    public static final String TAG = "Ads";
    /**
     * Shared by every caller until replaced; ConvertVideoFormatActivity swaps in a new p before it
     * requests an interstitial.
     */
    public static p requestConfiguration = new p(-1, -1, null, new ArrayList<>(), null);

    public static void initialize(Context context, String appId) {
        // The cast is needed because a bare null would match both overloads. appId is dropped, so
        // this call does nothing.
        initialize(context, (c_2) null);
    }

    public static void initialize(Context context, c_2 listener) {
        if (listener != null) {
            listener.a(new b_2());
        }
    }

    public static p getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(p configuration) {
        requestConfiguration = configuration;
    }

    /**
     * Returns the reference itself so the check can sit inline; the message goes through
     * String.valueOf, so a null message reads "null".
     */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void logWarning(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void logError(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
