/*
 * Holder for a context plus notification manager, preference, editor and traffic-record fields;
 * the constructor sets only the context and leaves the other fields null.
 */
package bms.network;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

public final class UsageNotifier {
    Context context;
    NotificationManager notificationManager;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    AppTrafficRecord trafficRecord;

    public UsageNotifier(Context context) {
        this.context = context;
    }
}
