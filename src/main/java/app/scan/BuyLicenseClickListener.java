/*
 * Handles a tap on a scan-history row's order button. Without a network it only shows the alert
 * dialog. Otherwise it stores "order_type" in the diary's preferences and starts BuyBMSActivity.
 */
package app.scan;

import android.content.Intent;
import android.view.View;

import app.main.BmsUtils;
import app.main.BuyBMSActivity;

/**
 * 
 * click buy license
 *
 */
final class BuyLicenseClickListener implements View.OnClickListener {
	final ScanDiaryAdapter adapter;

	BuyLicenseClickListener(ScanDiaryAdapter paramScanDiaryAdapter) {
		adapter = paramScanDiaryAdapter;
	}

	@Override
	public final void onClick(View paramView) {
		if (!BmsUtils.isNetworkAvailable(adapter.diary)) {
			BmsUtils.showAlertDialog(adapter.diary);
		} else {
			adapter.diary.prefs.edit().putString("order_type", "05").commit();
			Intent localIntent = new Intent(adapter.diary, BuyBMSActivity.class);
			adapter.diary.startActivity(localIntent);
		}
	}
}
