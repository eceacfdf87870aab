/*
 * When its row layout is clicked, dials the number stored in the bound entry's name field, using
 * the adapter's context.
 */
package com.braverex.bpb.call;

import android.view.View;

import com.braverex.bpb.contact.ContactUtils;
import com.braverex.bpb.database.ItemInfo;

final class CallLogRowClickListener implements View.OnClickListener {
	final ItemInfo entry;
	final CallLogAdapter adapter;

	CallLogRowClickListener(CallLogAdapter owner, final ItemInfo entry) {
		adapter = owner;
		this.entry = entry;
	}

	public final void onClick(View view) {
		ContactUtils.call(
				adapter.context, entry.name);
	}
}
