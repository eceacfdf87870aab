/*
 * On click, passes each checked row's item from rootItems to zipFile.a, then removes it from
 * rootItems and checkedStates together so both lists keep the same indexes, and finally redraws
 * the list.
 */
package com.braverex.bpb.file;

import a.a.a.c.a_2;

import android.view.View;

final class DeleteSelectedListener implements View.OnClickListener {
    final FolderZipOpen zipOpen;

    DeleteSelectedListener(final FolderZipOpen zipOpen) {
        this.zipOpen = zipOpen;
    }

    @Override
    public void onClick(final View v) {
        for (int i = 0; i < zipOpen.checkedStates.size(); i++) {
            if (zipOpen.checkedStates.get(i)) {
                try {
                    // If a_2 is thrown here, the removals below are skipped and the row stays with
                    // its check still set.
                    zipOpen.zipFile.a(zipOpen.rootItems.get(i));
                    zipOpen.rootItems.remove(i);
                    zipOpen.checkedStates.remove(i);
                    // the next item has moved into this index
                    i--;
                } catch (a_2 e) {
                    e.printStackTrace();
                }
            }
        }
        zipOpen.adapter.notifyDataSetChanged();
    }
}
