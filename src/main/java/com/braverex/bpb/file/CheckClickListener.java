/*
 * Flips one row's flag in FolderZipOpen.checkedStates on click and redraws the list so the
 * checkbox shows the new value.
 */
package com.braverex.bpb.file;

import android.view.View;

final class CheckClickListener implements View.OnClickListener {

    final FileListAdapter2 adapter;

    final int position;

    CheckClickListener(final FileListAdapter2 adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // The position was captured when getView bound the row, so checkedStates must still hold
        // that index when the click arrives, or get throws.
        adapter.zipOpen.checkedStates.set(position,
                !adapter.zipOpen.checkedStates.get(position));

        adapter.zipOpen.adapter.notifyDataSetChanged();

    }
}
