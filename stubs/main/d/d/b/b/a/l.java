// Stand-in for com.google.android.gms.ads.InterstitialAd (obfuscated d.d.b.b.a.l): never loads, so never shows.
package d.d.b.b.a;

import android.content.Context;

public class l {
    private String adUnitId;

    public l(Context context) {
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** loadAd: no ad ever loads. */
    public void b(e_2 request) {
    }

    /** setAdUnitId */
    public void c(String id) {
        this.adUnitId = id;
    }

    /** show: nothing is loaded, so nothing shows. */
    public void e() {
    }
}
