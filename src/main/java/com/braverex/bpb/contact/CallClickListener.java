/*
 * Places a call through ContactUtils.call, using the adapter's context and the number captured
 * when the row was bound.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.view.View.OnClickListener;

final class CallClickListener implements OnClickListener {

	final ContactListAdapter2 adapter;

	/**
	 * Fixed for one row; the adapter builds a new listener on every bind.
	 */
	final String number;

	CallClickListener(final ContactListAdapter2 adapterf,
			final String numberf) {
		adapter = adapterf;
		number = numberf;
	}

	@Override
	public final void onClick(final View v) {

		ContactUtils.call(adapter.context, number);
	}
}
