// Stand-in for the support library's WakefulBroadcastReceiver under its obfuscated name.
package android.support.v4.a;

import android.support.v4.content.WakefulBroadcastReceiver;

public abstract class i extends WakefulBroadcastReceiver {
}
