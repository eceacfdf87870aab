/*
 * Holds the icon, name text, checkbox and size text of one list row, plus the FileListAdapter3 it
 * was built for; the adapter stores it as the row's tag.
 */
package com.braverex.bpb.file;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder2 {
    ImageView icon;
    final FileListAdapter3 adapter;
    TextView text;
    CheckedTextView checkBox;
    TextView sizeText;

    public ViewHolder2(FileListAdapter3 fileListAdapter3) {
        adapter = fileListAdapter3;
    }
}
