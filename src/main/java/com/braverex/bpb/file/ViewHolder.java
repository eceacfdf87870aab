/*
 * Caches the icon, name, checkbox and size views of one recycled row for FileListAdapter2.getView,
 * stored in the row view's tag.
 */
package com.braverex.bpb.file;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    ImageView icon;

    TextView name;

    CheckedTextView checkBox;

    final FileListAdapter2 adapter;

    TextView size;

    public ViewHolder(final FileListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
