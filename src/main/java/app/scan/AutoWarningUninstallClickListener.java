/*
 * Remove-button handler for the auto-warning screen. It finishes that screen first and then
 * decides between uninstalling and licensing from the experied preference and the threat type. A
 * license not marked expired, or threat type 11, leads to the system uninstall prompt for the
 * package. Otherwise the location setting chooses between the license-expired screen and the
 * upgrade prompt. A failure anywhere in the try block shows a long toast.
 */
package app.scan;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.main.BmsUtils;
import app.main.LicenseExpiredActivity;

final class AutoWarningUninstallClickListener implements View.OnClickListener {
    final AutoWarningActivity activity;
    final String packageName;
    final int threatType;

    AutoWarningUninstallClickListener(AutoWarningActivity activity, String packageName, int threatType) {
        this.activity = activity;
        this.packageName = packageName;
        this.threatType = threatType;
    }

    @Override
    @TargetApi(14)
    public final void onClick(View view) {
        activity.finish();

        try {
            if (!activity.prefs.getBoolean("experied", false)) {
                // An error count over 14 selects ACTION_UNINSTALL_PACKAGE and anything lower
                // selects ACTION_DELETE. In both cases the data is "package:" plus the package
                // name.
                if (BmsUtils.errorCount > 14) {
                    Uri uri = Uri.parse("package:" + packageName);
                    Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri);
                    activity.startActivity(intent);
                } else {
                    Uri uri = Uri.parse("package:" + packageName);
                    Intent intent = new Intent(Intent.ACTION_DELETE, uri);
                    activity.startActivity(intent);
                }
            } else if (threatType == 11) {
                if (BmsUtils.errorCount > 14) {
                    Uri uri = Uri.parse("package:" + packageName);
                    Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri);
                    activity.startActivity(intent);
                } else {
                    Uri uri = Uri.parse("package:" + packageName);
                    Intent intent = new Intent(Intent.ACTION_DELETE, uri);
                    activity.startActivity(intent);
                }
            } else if (activity.prefs.getInt("Account's Location", 0) == 3) {
                BmsUtils.orderType = 5;
                activity.prefs.edit().putString("order_type", "05").commit();
                Intent intent = new Intent(activity.getApplicationContext(), LicenseExpiredActivity.class);
                activity.startActivity(intent);
            } else {
                activity.showUpgradePrompt(activity.getApplicationContext());
            }
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Can't remove the app", Toast.LENGTH_LONG).show();
        }
    }
}
