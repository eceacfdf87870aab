/*
 * Keeps the four row views looked up once per inflated row, so recycled rows skip the lookups; the
 * byte constructor only forwards to the private one.
 */
package com.braverex.bpb.contact;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder{

	TextView topText;
	TextView bottomText;
	CheckedTextView checkBox;
	ImageView icon;
	
	private ContactViewHolder() {}

	ContactViewHolder(byte marker) {
		this();
	}
}
