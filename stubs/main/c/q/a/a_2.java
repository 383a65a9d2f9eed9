// Stand-in for androidx LocalBroadcastManager under its obfuscated name c.q.a.a_2 (its own in-process manager; LocalBroadcastManager below is the real name).
package c.q.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receivers are registered by writing records into b (by receiver) and c (by action), as
 * SplashActivity does. sendBroadcast delivers to the live records of c whose filter matches,
 * on the main looper.
 */
public class a_2 {
    private static a_2 instance;

    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new HashMap<>();
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    a_2(Context context) {
        this.context = context;
    }

    /** getInstance */
    public static synchronized a_2 a(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean sendBroadcast(final Intent intent) {
        final ArrayList<c_2> targets = new ArrayList<>();
        synchronized (b) {
            ArrayList<c_2> records = c.get(intent.getAction());
            if (records != null) {
                for (c_2 record : records) {
                    if (!record.d && record.a.match(intent.getAction(), intent.resolveTypeIfNeeded(context.getContentResolver()),
                            intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                        targets.add(record);
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (c_2 record : targets) {
                    if (!record.d) {
                        record.b.onReceive(context, intent);
                    }
                }
            }
        });
        return true;
    }

    /** ReceiverRecord: a filter, b receiver, d dead. */
    public static final class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        public boolean d;

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            this.a = filter;
            this.b = receiver;
        }
    }

    /** The same manager under the real name, for callers that use it (PackageStatusReceiver). */
    public static final class LocalBroadcastManager extends a_2 {
        LocalBroadcastManager(Context context) {
            super(context);
        }

        public static LocalBroadcastManager getInstance(Context context) {
            return (LocalBroadcastManager) a(context);
        }
    }
}
