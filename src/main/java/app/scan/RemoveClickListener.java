/*
 * Deletes the confirmed ignore-list entry from the database. Only when the delete reports success
 * does it show a toast and remove the row from the on-screen list.
 */
package app.scan;

import android.content.DialogInterface;
import android.widget.Toast;

import app.main.BkavApplication;

final class RemoveClickListener implements DialogInterface.OnClickListener {

	final AppItemClickListener parent;
	final int position;

	RemoveClickListener(AppItemClickListener listener, int i) {
		parent = listener;
		position = i;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// Makes sure the database singleton exists, since the static remove helpers open their
		// connection through it.
		IgnoreAppsDatabase.getInstance(parent.owner.getApplicationContext());
		AppEntry app = (AppEntry) parent.owner.selectedApps.get(position);
		// Type 2 entries are removed by package name and all others by path, matching how
		// containsEntry looks them up.
		if (app.type == 2) {
			if (IgnoreAppsDatabase.removeByPackage(((AppEntry) parent.owner.selectedApps
			        .get(position)).pkgName)) {
				Toast.makeText(
				        parent.owner.getApplicationContext(),
				        ScanStrings.removedStatusLabels[BkavApplication.languageIndex] + " "
				                + ((AppEntry) parent.owner.selectedApps.get(position)).label
				                + " " + ScanStrings.ignoreAppsListSuffixes[BkavApplication.languageIndex], 1).show();
				// The list entry is removed only after the toast text is built, because that text
				// reads the label at position.
				parent.owner.selectedApps.remove(position);
				parent.owner.adapter.notifyDataSetChanged();
			}
		} else if (IgnoreAppsDatabase.removeByPath(app.path)) {
			Toast.makeText(
			        parent.owner.getApplicationContext(),
			        ScanStrings.removedStatusLabels[BkavApplication.languageIndex] + " "
			                + ((AppEntry) parent.owner.selectedApps.get(position)).label
			                + " " + ScanStrings.ignoreAppsListSuffixes[BkavApplication.languageIndex], 1).show();
			parent.owner.selectedApps.remove(position);
			parent.owner.adapter.notifyDataSetChanged();
		}
	}
}
