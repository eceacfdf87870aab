/*
 * Calls the detail activity's number whichever list row is tapped; the row view, position and id
 * are ignored.
 */
package com.braverex.bpb.call;

import android.view.View;
import android.widget.AdapterView;

import com.braverex.bpb.contact.ContactUtils;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final BkavCallLogDetailPrivateActivity activity;

    ContactItemClickListener(BkavCallLogDetailPrivateActivity paramBkavCallLogDetailPrivateActivity) {
        this.activity = paramBkavCallLogDetailPrivateActivity;
    }

    @Override
	public final void onItemClick(
			AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The number is read from the activity at click time.
        ContactUtils.call(this.activity, this.activity.number);
    }
}
