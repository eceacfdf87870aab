/*
 * Handles a click by walking checkedStates and, for each checked row, deleting from zipFile every
 * entry whose q equals that row's q or lies beneath it as a folder prefix. After a row's entries
 * are gone, the row is dropped from rootItems and checkedStates together so the two lists stay
 * index-aligned, and the adapter redraws once at the end.
 */
package com.braverex.bpb.file;

import a.a.a.c.a_2;
import a.a.a.e.f;

import android.view.View;

import java.util.List;

final class DeleteSelectedInZipListener implements View.OnClickListener {

    private final FolderZipOpen zipOpen;

    DeleteSelectedInZipListener(final FolderZipOpen zipOpen) {
        this.zipOpen = zipOpen;
    }

    @Override
    public void onClick(final View v) {

        for (int i = 0; i < zipOpen.checkedStates.size(); i++) {
            if (zipOpen.checkedStates.get(i)) {
                try {
                    List entry = zipOpen.zipFile
                            .b();

                    for (int z = 0; z < entry.size(); z++) {
                        String entryName = ((f) entry.get(z)).q;
                        String selected = zipOpen.rootItems.get(i).q;
                        // A slash is appended unless already present, so a selected "docs" matches
                        // "docs/a.txt" but not "docsOld/a.txt".
                        if (entryName.equals(selected) || entryName.startsWith(
                                selected.endsWith("/") ? selected : selected + "/")) {
                            zipOpen.zipFile
                                    .a((f) entry.get(z), zipOpen.oldPath);
                        }
                    }

                    // An a_2 thrown above skips these removals, so that row and its check stay in
                    // the list, even if some of its entries were already deleted.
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
