package app.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An app was installed: it is scanned in front of the user (ScanUpdateBackgound, type 1, which opens
 * AutoProtectScanActivity).
 */
public class PackageAddedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getData() == null) {
			return;
		}
		Intent scan = new Intent(context, ScanUpdateBackgound.class);
		scan.putExtra("pkg_names", new String[] { intent.getData().getSchemeSpecificPart() });
		scan.putExtra("type", 1);
		context.startService(scan);
	}
}
