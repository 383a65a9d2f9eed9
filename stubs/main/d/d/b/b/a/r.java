// Stand-in for com.google.android.gms.ads.VideoController (obfuscated d.d.b.b.a.r); r.a_2 = VideoLifecycleCallbacks.
package d.d.b.b.a;

public class r {
    private a_2 callbacks;

    /** hasVideoContent */
    public boolean a() {
        return false;
    }

    /** setVideoLifecycleCallbacks */
    public void b(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public static abstract class a_2 {
        /** onVideoEnd */
        public void a() {
        }
    }
}
