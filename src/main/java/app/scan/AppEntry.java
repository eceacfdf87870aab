/*
 * Holds one row of the ignore list as the list screen shows it: package name, type, file path,
 * display label, malware type and icon.
 */
package app.scan;

import android.graphics.drawable.Drawable;

final class AppEntry {

	final IgnoreAppsList owner;
	String pkgName;
	int type;
	String path;
	String label;
	int malType;
	Drawable icon;

	public AppEntry(IgnoreAppsList list, String pkgName, int type, String path, String label,
			int malType, Drawable icon) {
		owner = list;
		this.pkgName = "";
		this.type = 0;
		this.label = "";
		this.icon = null;
		this.pkgName = pkgName;
		this.type = type;
		this.path = path;
		this.label = label;
		this.malType = malType;
		this.icon = icon;
	}

}
