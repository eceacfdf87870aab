/*
 * Handles a click for the FolderOpen list. For each checked row, it passes every archive element
 * matching the row's name, either equal to it or starting with it plus a slash, to the zip file's
 * two-argument a method together with oldPath. It then drops the row from uniqueItems and
 * checkedStates and refreshes the adapter once at the end.
 */
package com.braverex.bpb.file;

import android.view.View;

import java.util.List;

final class RemoveCheckedEntriesListener implements View.OnClickListener {
    final FolderOpen folderOpen;

    RemoveCheckedEntriesListener(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < folderOpen.checkedStates.size(); i++) {
            if ((Boolean) folderOpen.checkedStates.get(i)) {
                try {
                    // The list returned by b() is read again for every checked row.
                    List headers = folderOpen.zipFile.b();
                    String name = ((a.a.a.e.f) folderOpen.uniqueItems.get(i)).q;
                    // The slash is forced so that a row named docs matches docs/a.txt but not
                    // docs2/a.txt.
                    String prefix = name.endsWith("/") ? name : name + "/";
                    for (int j = 0; j < headers.size(); j++) {
                        String entryName = ((a.a.a.e.f) headers.get(j)).q;
                        if (entryName.equals(name)
                                || entryName.startsWith(prefix)) {
                            folderOpen.zipFile
                                .a((a.a.a.e.f) headers.get(j),
                                    folderOpen.oldPath);
                        }
                    }
                    folderOpen.uniqueItems.remove(i);
                    folderOpen.checkedStates.remove(i);
                    // The next entry has moved into this position
                    i--;
                } catch (a.a.a.c.a_2 e) {
                    // On an exception, matches already passed to a stay passed, the row stays in
                    // both lists, and later rows are still processed.
                    e.printStackTrace();
                }
            }
        }
        folderOpen.adapter.notifyDataSetChanged();
    }
}
