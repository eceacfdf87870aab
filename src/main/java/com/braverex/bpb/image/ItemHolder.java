/*
 * Holds one grid row's check box, check icon and picture views for reuse.
 */
package com.braverex.bpb.image;

import android.widget.CheckedTextView;
import android.widget.ImageView;

final class ItemHolder {
	CheckedTextView checkBox;
	ImageView checkedIcon;
	ImageView picture;

	private ItemHolder() {
	}

	ItemHolder(byte b) {
		this();
	}
}
