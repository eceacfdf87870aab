/*
 * Handles a tap on an ignore-list row by showing a confirmation dialog whose message names the
 * tapped entry's label. Yes hands the row position to a remove listener, and No only cancels the
 * dialog.
 */
package app.scan;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.main.BkavApplication;

final class AppItemClickListener implements AdapterView.OnItemClickListener {

	final IgnoreAppsList owner;

	AppItemClickListener(IgnoreAppsList list) {
		owner = list;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(owner);
		alertbox.setNegativeButton(ScanStrings.noLabels[BkavApplication.languageIndex],
		        new CancelClickListener(this));
		alertbox.setTitle(ScanStrings.recommendationLabels[BkavApplication.languageIndex]);
		// The position i indexes owner.selectedApps, so that list must be in the same order as the
		// adapter's rows.
		alertbox.setMessage(ScanStrings.removePromptTexts[BkavApplication.languageIndex]
		        + ((AppEntry) owner.selectedApps.get(i)).label
		        + ScanStrings.ignoreAppsListSuffixes[BkavApplication.languageIndex]);
		alertbox.setPositiveButton(ScanStrings.yesLabels[BkavApplication.languageIndex],
		        new RemoveClickListener(this, i));
		alertbox.create().show();
	}
}
