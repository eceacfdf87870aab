/*
 * Collects the checked call-log entries and stores their normalized name strings in the activity's
 * selectedItems. It then starts a ContactImportTask3 with those entries when at least one is
 * checked.
 */
package com.braverex.bpb.contact;

import android.view.View;

import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.main.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

final class ImportSelectedListener implements View.OnClickListener {
  final ContactFromCallLog callLogActivity;

  ImportSelectedListener(ContactFromCallLog atm) {
    callLogActivity = atm;
  }

  @Override
  public void onClick(View arg0) {
    ArrayList<ItemInfo> selectedItems = new ArrayList<ItemInfo>();
    Iterator<Object> sIt = callLogActivity.callLogEntries.iterator();
    // This list is replaced on every click, so it holds only the current selection. When nothing
    // is checked it stays empty and no task starts.
    callLogActivity.selectedItems = new ArrayList<String>();
    while (sIt.hasNext()) {
      ItemInfo item = (ItemInfo) sIt.next();
      if (item.selected) {
        selectedItems.add(item);
        String name = AppUtils.normalizePhone(item.name);
        callLogActivity.selectedItems.add(name);
      }
    }

    if (selectedItems.size() > 0) {
      ContactImportTask3 importTask = null;
      importTask = new ContactImportTask3(
          callLogActivity,
          callLogActivity.context,
          selectedItems);

      importTask.execute(new ArrayList[] {selectedItems, null, null});
    }
  }
}
