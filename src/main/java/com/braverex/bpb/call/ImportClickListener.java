/*
 * Collects the selected entries of the import activity and, if there are any, returns their
 * numbers as the activity result and starts a CallLogImportTask on them.
 */
package com.braverex.bpb.call;

import android.content.Intent;
import android.view.View;

import com.braverex.bpb.database.ItemInfo;

import java.util.ArrayList;

final class ImportClickListener implements View.OnClickListener {
	final BkavCallLogImportActivity activity;

	ImportClickListener(BkavCallLogImportActivity paramBkavCallLogImportActivity) {
		this.activity = paramBkavCallLogImportActivity;
	}

	@Override
	public final void onClick(View paramView) {
		ArrayList<ItemInfo> localArrayList = new ArrayList<ItemInfo>();
		// importList is rebuilt on every click, so numbers from earlier clicks do not carry over.
		activity.importList = new ArrayList<String>();

		for (Object entry : this.activity.entries) {
			ItemInfo info = (ItemInfo) entry;
			if (info.selected) {
				localArrayList.add(info);
				activity.importList.add(info.name);
			}
		}

		if (localArrayList.size() > 0) {
			this.activity.launchIntent = new Intent();
			this.activity.launchIntent.putStringArrayListExtra("numberList",
					this.activity.importList);
			// -1 is Activity.RESULT_OK, and the numbers travel under the numberList extra. With
			// nothing selected, no result is set and no task runs.
			this.activity.setResult(-1, this.activity.launchIntent);
			new CallLogImportTask(this.activity, this.activity, localArrayList).execute(
					new ArrayList[] {
							localArrayList, null, null
					});
		}
	}
}
