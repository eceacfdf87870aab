/*
 * Fills the ignore-list screen from the ignore database on a background thread. onPreExecute
 * clears the owner's list and shows a progress dialog that cannot be cancelled. doInBackground
 * walks every stored row, turns it into an AppEntry and publishes it. onProgressUpdate appends
 * each entry on the UI thread and refreshes the adapter, and onPostExecute dismisses the dialog.
 */
package app.scan;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import java.io.File;

final class LoadItemsTask extends AsyncTask {

	final IgnoreAppsList owner;
	ProgressDialog progressDialog;

	private LoadItemsTask(IgnoreAppsList list) {
		progressDialog = null;
		owner = list;
	}

	LoadItemsTask(IgnoreAppsList list, byte byte0) {
		this(list);
	}

	/**
	 * Each row is handled inside its own try, so an exception on one row only skips that row and
	 * the loop goes on. An example is getPackageInfo failing for a package that is no longer
	 * installed.
	 */
	private Void loadItems() {
		Cursor cursor = IgnoreAppsDatabase.queryAll();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				try {
					String pkg_name = cursor.getString(cursor
					        .getColumnIndex(IgnoreAppsDatabase.COLUMNS[1]));
					String path = cursor
					        .getString(cursor
					                .getColumnIndex(IgnoreAppsDatabase.COLUMNS[2]));
					int type = cursor.getInt(cursor
					        .getColumnIndex(IgnoreAppsDatabase.COLUMNS[3]));
					int maltype = cursor.getInt(cursor
					        .getColumnIndex(IgnoreAppsDatabase.COLUMNS[4]));
					PackageManager packageManager = owner.getApplicationContext()
					        .getPackageManager();
					// Builds the label from the last path segment: '/sdcard/a.apk' gives the file
					// word plus ' a.apk'. A path without '/' is used whole, since lastIndexOf
					// returns -1 and the substring then starts at 0.
					String file_label = ScanStrings.fileWords[BkavApplication.languageIndex]
					        + " "
					        + path.substring(path.lastIndexOf("/") + 1,
					                path.length());

					// Type 2 rows are resolved as installed packages, taking path, label and icon
					// from the package manager. Type 1 rows are archive files whose icon comes
					// from parsing the file. Rows of any other type publish nothing.
					if (type == 2) {
						PackageInfo packageInfo = packageManager.getPackageInfo(
								pkg_name, 0);
						publishProgress(new AppEntry[] { new AppEntry(owner,
						        pkg_name,
						        type,
						        packageInfo.applicationInfo.sourceDir,
						        ScanStrings.applicationWords[BkavApplication.languageIndex]
						                + " "
						                + packageInfo.applicationInfo
						                        .loadLabel(packageManager)
						                        .toString(), maltype,
						        packageInfo.applicationInfo
						                .loadIcon(packageManager)) });
					} else if (type == 1) {
						PackageInfo packageInfo = packageManager
						        .getPackageArchiveInfo(path, 64);
						if (packageInfo != null) {
							publishProgress(new AppEntry[] { new AppEntry(
							        owner, pkg_name, type, path, file_label,
							        maltype, packageInfo.applicationInfo
							                .loadIcon(packageManager)) });
						} else if (new File(path).exists()) {
							publishProgress(new AppEntry[] { new AppEntry(
							        owner, pkg_name, type, path, file_label,
							        maltype, null) });
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				cursor.moveToNext();
			}
			cursor.close();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		return loadItems();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		super.onPostExecute(obj);
	}

	@Override
	protected final void onPreExecute() {
		if (owner.selectedApps != null)
			owner.selectedApps.clear();
		progressDialog = new ProgressDialog(owner);
		progressDialog.setMessage(LocalizedStrings.progressTexts[BkavApplication.languageIndex]);
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object aobj[]) {
		AppEntry application[] = (AppEntry[]) aobj;
		super.onProgressUpdate(application);
		owner.selectedApps.add(application[0]);
		owner.adapter.notifyDataSetChanged();
	}

}
