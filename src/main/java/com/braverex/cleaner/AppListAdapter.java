/*
 * Binds each ProcessItem in the supplied list to a row_apps row showing its name, version, icon
 * and check state. Recycled rows are reused through the AppRowHolder kept in the view's tag, so
 * inflation and view lookups happen only for new rows.
 */
package com.braverex.cleaner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.model.ProcessItem;

import java.util.ArrayList;

public final class AppListAdapter extends ArrayAdapter {
	public AppListAdapter(MemoryTrashActivity activity, Context context,
			ArrayList processRows) {
		super(context, android.R.layout.simple_list_item_1, processRows);
		this.activity = activity;
		items = processRows;
		this.context = context;
	}

	final MemoryTrashActivity activity;
	ArrayList items;
	Context context;

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		AppRowHolder holder = null;

		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.row_apps, parent, false);
			holder = new AppRowHolder(view);
			view.setTag(holder);
			// The listener is attached once per inflated row and finds its item through the
			// checkbox tag, which is reset below on every bind.
			holder.checkBox.setOnCheckedChangeListener(new AppCheckChangeListener(this));
		} else {
			holder = (AppRowHolder) view.getTag();
		}

		ProcessItem row = (ProcessItem) items.get(position);

		holder.nameText.setText(row.name);
		holder.versionText.setText(row.version);
		holder.iconView.setImageDrawable(row.icon);
		// The tag is set before setChecked, so if the state changes and the listener fires, it
		// updates the item now bound to this row and not the one shown before.
		holder.checkBox.setTag(row);
		holder.checkBox.setChecked(row.checked);

		return view;
	}
}
