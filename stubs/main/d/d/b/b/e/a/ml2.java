// Stand-in for the Mobile Ads internal IAdLoaderBuilder (obfuscated d.d.b.b.e.a.ml2); its Loader = IAdLoader. No ad ever loads.
package d.d.b.b.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class ml2 {
    uj2 adListener;

    /** forUnifiedNativeAd */
    public void a7(l5 listener) throws RemoteException {
    }

    /** withNativeAdOptions */
    public void x3(o2 options) throws RemoteException {
    }

    /** withAdListener */
    public void j6(uj2 listener) throws RemoteException {
        adListener = listener;
    }

    /** build */
    public Loader k7() throws RemoteException {
        return new Loader(adListener);
    }

    /** The built loader: every request fails (no fill), reported to the AdListener on the main thread. */
    public static class Loader {
        private final uj2 adListener;

        Loader(uj2 adListener) {
            this.adListener = adListener;
        }

        /** loadAd */
        public void X6(in2 request) throws RemoteException {
            if (adListener != null && adListener.a != null) {
                new Handler(Looper.getMainLooper()).post(() -> adListener.a.s(3));
            }
        }
    }
}
