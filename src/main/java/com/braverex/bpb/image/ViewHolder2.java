package com.braverex.bpb.image;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one album tile on the import screen. */
final class ViewHolder2 {
	final BkavImageImportActivity activity;
	ImageView imageView;
	TextView nameView;
	TextView countView;

	ViewHolder2(BkavImageImportActivity activity) {
		this.activity = activity;
	}
}
