/*
 * Click handler that walks the FolderOpen screen's checkedStates list and, for each true flag,
 * passes the uniqueItems entry at the same index to the zip file's a method. It then drops that
 * index from both lists and refreshes the adapter once at the end.
 */
package com.braverex.bpb.file;

import android.view.View;

final class DeleteCheckedFilesListener
        implements View.OnClickListener {
    final FolderOpen folderOpen;

    DeleteCheckedFilesListener(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final void onClick(View v) {
        // checkedStates and uniqueItems are index-aligned, and size() is read again on each pass
        // because removals shrink both lists.
        for (int i = 0; i < folderOpen.checkedStates.size(); i++) {
            if ((Boolean) folderOpen.checkedStates.get(i)) {
                // If a throws, the trace is printed and the entry stays in both lists, still
                // checked, while later entries are still processed.
                try {
                    folderOpen.zipFile
                        .a((a.a.a.e.f) folderOpen.uniqueItems.get(i));
                    folderOpen.uniqueItems.remove(i);
                    folderOpen.checkedStates.remove(i);
                    // The next entry has moved into this position
                    i--;
                } catch (a.a.a.c.a_2 e) {
                    e.printStackTrace();
                }
            }
        }
        folderOpen.adapter.notifyDataSetChanged();
    }
}
