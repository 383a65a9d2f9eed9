// Stand-in for ExoPlayer's analytics.AnalyticsCollector (obfuscated d.d.b.a.z0.a_2): its media period queue (e.a) stays empty, as nothing loads.
package d.d.b.a.z0;

import java.util.ArrayList;

import d.d.b.a.g1.s;
import d.d.b.a.l1.e_2;

public class a_2 {

    public final QueueTracker e = new QueueTracker();

    public a_2(e_2 clock) {
    }

    // onMediaPeriodReleased
    public void u(int windowIndex, s.a_2 mediaPeriodId) {
        // Ids match by reference here; ExoPlayer matches them by equals and then notifies
        // listeners.
        e.a.removeIf(info -> info.a == mediaPeriodId);
    }

    // MediaPeriodQueueTracker
    public static final class QueueTracker {
        public final ArrayList<a_3> a = new ArrayList<>();
    }

    // MediaPeriodInfo: a = media period id, c = window index
    public static final class a_3 {
        public final s.a_2 a;
        public final int c;

        public a_3(s.a_2 mediaPeriodId, int windowIndex) {
            this.a = mediaPeriodId;
            this.c = windowIndex;
        }
    }
}
