/*
 * Toggles the tapped entry's selected flag and its row check mark, then recounts the selections
 * across the activity's callLogEntries. A non-zero count enables the import button and appends the
 * count to its label; zero disables it and restores the plain label.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.bpb.R;
import com.braverex.bpb.database.ItemInfo;

final class CallLogItemClickListener implements AdapterView.OnItemClickListener {
  final ContactFromCallLog callLogActivity;

  CallLogItemClickListener(ContactFromCallLog atm) {
    callLogActivity = atm;
  }

  @Override
  public void onItemClick(AdapterView listView, View itemView, int pos, long offset) {
    ItemInfo item = (ItemInfo) callLogActivity.callLogEntries.get(pos);
    CheckedTextView cbItem = (CheckedTextView) itemView
        .findViewById(R.id.contact_item_checkbox);
    if (item.selected) {
      item.selected = false;
      cbItem.setChecked(false);
    } else {
      item.selected = true;
      cbItem.setChecked(true);
    }

    // The count is rebuilt from every entry on each tap rather than adjusted by one. For example,
    // 3 selected entries give the import label followed by " (3)".
    int selected = 0;
    for (int i = 0; i < callLogActivity.callLogEntries.size(); ++i) {
      ItemInfo itemTmp = (ItemInfo) callLogActivity.callLogEntries.get(i);
      if (itemTmp.selected) {
        ++selected;
      }
    }

    if (selected > 0) {
      callLogActivity.importButton.setEnabled(true);
      callLogActivity.importButton.setText(callLogActivity.getResources().getString(
          R.string.button_import)
          + " (" + selected + ")");
    } else {
      callLogActivity.importButton.setEnabled(false);
      callLogActivity.importButton.setText(callLogActivity.getResources().getString(
          R.string.button_import));
    }
  }
}
