package com.braverex.bpb.file;

import android.view.View;

/**
 * Class CheckBoxClickListener2
 * Class CheckBoxClickListener2 to check the CheckBox click
 *
 */
final class CheckBoxClickListener2 implements View.OnClickListener {

    /** The adapter. */
    final FolderOpenAdapter adapter;
    
    /** The position. */
    final int position;
    
    /**
     * Instantiates a new check box click listener2.
     *
     * @param adapter the adapter
     * @param position the position
     */
    CheckBoxClickListener2(FolderOpenAdapter adapter,
        int position) {

        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Toggles the checked state of the entry at this position.
     *
     * @param v
     */
    @Override
    public final void onClick(View v) {
        // Flips the flag at the position captured when the row was bound; checkedStates must hold
        // a Boolean at every position the adapter shows.
        adapter.folderOpen.checkedStates.set(position,
                !((Boolean) adapter.folderOpen.checkedStates.get(
                        position)));
        adapter.folderOpen.adapter.notifyDataSetChanged();
    }
}
