package com.braverex.bpb.contact;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one menu row's label and icon views so that AddContactMenuAdapter skips the lookups on
 * recycled rows.
 */
final class AddContactViewHolder {
	final ContactPrivateActivity activity;
	TextView text;
	ImageView image;
	AddContactViewHolder(ContactPrivateActivity contactPrivateActivity) {
		activity = contactPrivateActivity;
	}

}
