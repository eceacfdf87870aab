package bms.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The connection changed: the apps' traffic since the last change is counted on the network it
 * used (TrafficSyncTask; mode 1 none, 2 Wi-Fi, 3 mobile).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		int mode = network == null || !network.isConnected() ? 1
				: network.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 3;
		new Thread(new TrafficSyncTask(context.getApplicationContext(), mode)).start();
	}
}
