/*
 * Confirm handler for the contact-added dialog: for a non-empty list it asks the shared
 * contactManager for an import task, stores it in the activity's importTask and runs it.
 */
package com.braverex.bpb.call;

import android.content.DialogInterface;

import java.util.ArrayList;

final class ConfirmAddContactsListener implements DialogInterface.OnClickListener {
    final BkavCallLogPrivateActivity activity;
    final ArrayList contacts;

    ConfirmAddContactsListener(final BkavCallLogPrivateActivity activity, final ArrayList list) {
        this.activity = activity;
        this.contacts = list;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // An empty list starts no task.
        if (this.contacts.size() > 0) {
            this.activity.importTask = BkavCallLogPrivateActivity.contactManager.newImportTask(this.activity, this.contacts);
            this.activity.importTask.execute(null, null, null);
        }
    }
}
