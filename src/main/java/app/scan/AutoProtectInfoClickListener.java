/*
 * Opens the malware detail screen for a scanned package when clicked. It passes the package name,
 * the threat name stored on the activity and the threat level as extras.
 */
package app.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AutoProtectInfoClickListener implements View.OnClickListener {
    final AutoProtectScanActivity activity;
    final String packageName;
    final ScanResult scanResult;

    AutoProtectInfoClickListener(AutoProtectScanActivity activity, String packageName, ScanResult scanResult) {
        this.activity = activity;
        this.packageName = packageName;
        this.scanResult = scanResult;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), MoreInfomationAboutMalware.class);
        Bundle bundle = new Bundle();
        bundle.putString("package", packageName);
        bundle.putString("malware_name", activity.text);
        // is_file_app is always 2 here. The threat name is read from activity.text at click time,
        // not when the listener is built.
        bundle.putInt("is_file_app", 2);
        bundle.putInt("malware_type", scanResult.threatLevel);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
}
