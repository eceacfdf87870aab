/*
 * Keeps one grid row's title, time and check views so that recycled rows skip findViewById.
 */
package com.braverex.bpb.note;

import android.widget.CheckedTextView;
import android.widget.TextView;

final class ViewHolder {

	TextView titleText;
	TextView timeText;
	CheckedTextView checkBox;

	ViewHolder() {
	}

}
