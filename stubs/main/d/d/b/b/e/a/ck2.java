// Stand-in for the Mobile Ads internal request-parcel factory (obfuscated d.d.b.b.e.a.ck2); the request stands for its parcel.
package d.d.b.b.e.a;

import android.content.Context;

public class ck2 {
    public static in2 a(Context context, in2 request) {
        return request;
    }
}
