package com.braverex.bpb.file;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The Class FolderOpenViewHolder.
 */
public final class FolderOpenViewHolder {

    /**
     * Row views are cached in the row's tag so recycled rows skip findViewById.
     */
    ImageView icon;
    TextView name;
    TextView size;
    CheckedTextView checkbox;
    final FolderOpenAdapter adapter;

    /**
     * Instantiates a new folder open view holder.
     *
     * @param adapter the adapter
     */
    public FolderOpenViewHolder(FolderOpenAdapter adapter) {
        this.adapter = adapter;
    }
}
