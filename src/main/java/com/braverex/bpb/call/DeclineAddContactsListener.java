/*
 * Cancel handler for the contact-added dialog; it passes the same numbers, with the activity's
 * context, to the shared contactManager's confirmDelete.
 */
package com.braverex.bpb.call;

import android.content.DialogInterface;

import java.util.ArrayList;

final class DeclineAddContactsListener implements DialogInterface.OnClickListener {
    final BkavCallLogPrivateActivity activity;
    final ArrayList contacts;

    DeclineAddContactsListener(final BkavCallLogPrivateActivity activity, final ArrayList list) {
        this.activity = activity;
        this.contacts = list;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        BkavCallLogPrivateActivity.contactManager.confirmDelete(this.activity.context, this.contacts);
    }
}
