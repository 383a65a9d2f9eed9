// Stand-in for the Mobile Ads internal UnifiedNativeAd implementation (obfuscated d.d.b.b.e.a.d5); c = the icon image.
package d.d.b.b.e.a;

import android.graphics.drawable.Drawable;

import d.d.b.b.a.u.k;

public abstract class d5 extends k {
    public Image c;

    /** The icon image (NativeAd.Image); b = its drawable. */
    public static class Image {
        public Drawable b;
    }
}
