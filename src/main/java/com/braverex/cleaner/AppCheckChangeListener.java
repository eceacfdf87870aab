/*
 * Reacts to a row checkbox toggle by saving the new state on the ProcessItem tagged to that box.
 * It then recomputes the activity's selected total and redraws the list.
 */
package com.braverex.cleaner;

import android.widget.CompoundButton;

import com.braverex.cleaner.core.model.ProcessItem;

final class AppCheckChangeListener
implements CompoundButton.OnCheckedChangeListener {
	AppCheckChangeListener(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	final AppListAdapter adapter;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		ProcessItem tmp = (ProcessItem) buttonView.getTag();
		tmp.checked = isChecked;
		adapter.activity.updateSelectedTotal();
		adapter.activity.adapter.notifyDataSetChanged();
	}
}
