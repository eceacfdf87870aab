package com.braverex.bpb.contact;

import android.view.View;

/**
 * Dinh nghia click vao so goi tu danh ba gioi thieu o day
 * 
 */
final class ContactCallClickListener implements View.OnClickListener {
	final String number;
	final ContactListAdapter owner;

	ContactCallClickListener(ContactListAdapter contactListAdapter, String n) {
		owner = contactListAdapter;
		number = n;
	}
	/**
	 * Dials the number that was bound when the row was drawn.
	 */
	public final void onClick(View view) {
		ContactUtils.call(owner.context, number);
		return;
	}
}
