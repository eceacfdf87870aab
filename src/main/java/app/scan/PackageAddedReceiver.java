package app.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An app was installed: it is scanned in front of the user (ScanUpdateBackgound, type 1, which opens
 * AutoProtectScanActivity), and queued for the cloud check of the daily network work (AppScanTask).
 */
public class PackageAddedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getData() == null) {
			return;
		}
		String packageName = intent.getData().getSchemeSpecificPart();
		PackageDatabase.getInstance(context);
		PackageDatabase.addPackage(packageName);
		Intent scan = new Intent(context, ScanUpdateBackgound.class);
		scan.putExtra("pkg_names", new String[] { packageName });
		scan.putExtra("type", 1);
		context.startService(scan);
	}
}
