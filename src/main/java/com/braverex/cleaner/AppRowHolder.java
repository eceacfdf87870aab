/*
 * Caches the name, version, icon and checkbox views of one inflated row, so AppListAdapter can
 * rebind a recycled row without repeating the findViewById lookups.
 */
package com.braverex.cleaner;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

public final class AppRowHolder {
	AppRowHolder(View view) {
		nameText = (TextView) view.findViewById(R.id.tv_row_apps_name_files);
		versionText = (TextView) view.findViewById(R.id.tv_row_apps_version);
		iconView = (ImageView) view.findViewById(R.id.iv_row_apps_icon);
		checkBox = (CheckBox) view.findViewById(R.id.cb_row_apps_check);
	}

	TextView nameText;
	TextView versionText;
	ImageView iconView;
	CheckBox checkBox;
}
