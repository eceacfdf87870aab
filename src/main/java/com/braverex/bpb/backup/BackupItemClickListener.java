/*
 * Stores each tapped row's position in the shared static BackupManager2.selectedIndex, overwriting
 * any earlier selection.
 */
package com.braverex.bpb.backup;

import android.view.View;
import android.widget.AdapterView;

final class BackupItemClickListener implements AdapterView.OnItemClickListener {

  @Override
  public void onItemClick(AdapterView parent, View v, int position, long id) {
    BackupManager2.selectedIndex = position;
  }

}
