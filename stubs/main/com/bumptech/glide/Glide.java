// Stand-in for com.bumptech.glide.Glide (the real one loads on its own threads and, in the test host, makes a blank bitmap of any file): with(..) gives a RequestManager.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {
    /**
     * Each call gives a new RequestManager here, unlike Glide, which reuses one per lifecycle.
     */
    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
