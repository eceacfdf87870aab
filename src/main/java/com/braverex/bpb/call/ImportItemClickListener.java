/*
 * Toggles the selection of a tapped import row and keeps the import button in step: the button is
 * enabled with the selected count in its label, or disabled with the plain label when nothing is
 * selected.
 */
package com.braverex.bpb.call;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

final class ImportItemClickListener implements AdapterView.OnItemClickListener {
	final BkavCallLogImportActivity activity;

	ImportItemClickListener(BkavCallLogImportActivity paramBkavCallLogImportActivity)
	{
		this.activity = paramBkavCallLogImportActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {

		ItemInfo localItemInfo = (ItemInfo) this.activity.entries
				.get(paramInt);

		CheckedTextView localCheckedTextView = (CheckedTextView) paramView
				.findViewById(ResourceIds.contact_item_checkbox);
		int countSelected = 0;

		// The item's flag and the row's checkbox flip together, so the stored selection and what
		// the row shows stay the same.
		if (localItemInfo.selected) {
			localItemInfo.selected = false;
			localCheckedTextView.setChecked(false);
		} else {
			localItemInfo.selected = true;
			localCheckedTextView.setChecked(true);
		}

		// The whole list is recounted on each tap instead of keeping a running total, so
		// selections changed elsewhere are counted too.
		for (int i = 0; i < this.activity.entries.size(); ++i) {
			ItemInfo localItemInfo1 = (ItemInfo) this.activity.entries
					.get(i);
			if (localItemInfo1.selected) {
				countSelected++;
			}
		}

		if (countSelected > 0) {
			this.activity.importButton.setEnabled(true);
			// With three rows selected and a button_import string of "Import", the label becomes
			// "Import (3)".
			StringBuilder localStringBuilder = new StringBuilder();
			localStringBuilder.append(this.activity.getResources().getString(
					StringResources.button_import));
			localStringBuilder.append(" (");
			localStringBuilder.append(countSelected);
			localStringBuilder.append(")");
			this.activity.importButton.setText(localStringBuilder.toString());
		} else {
			this.activity.importButton.setEnabled(false);
			this.activity.importButton.setText(this.activity.getResources()
					.getString(StringResources.button_import));
		}
	}
}
