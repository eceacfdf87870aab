package app.main;

import android.net.TrafficStats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

/**
 * The kernel's count of the bytes each app sent and received, which Robolectric lacks; a test sets
 * it (robolectric.properties puts this shadow on every test).
 */
@Implements(TrafficStats.class)
public class UidTrafficShadow extends ShadowTrafficStats {
    private static final Map<Integer, long[]> BYTES = new ConcurrentHashMap<Integer, long[]>();

    public static void setUidBytes(int uid, long sent, long received) {
        BYTES.put(uid, new long[] { sent, received });
    }

    @Implementation
    protected static long getUidTxBytes(int uid) {
        long[] bytes = BYTES.get(uid);
        return bytes == null ? 0 : bytes[0];
    }

    @Implementation
    protected static long getUidRxBytes(int uid) {
        long[] bytes = BYTES.get(uid);
        return bytes == null ? 0 : bytes[1];
    }
}
