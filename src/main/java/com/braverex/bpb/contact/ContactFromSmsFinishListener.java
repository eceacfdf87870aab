/*
 * Click handler that finishes the ContactFromSMS activity it was built with, closing that screen.
 */
package com.braverex.bpb.contact;

import android.view.View;

final class ContactFromSmsFinishListener implements View.OnClickListener {

    final ContactFromSMS activity;

    ContactFromSmsFinishListener(final ContactFromSMS activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.finish();
    }
}
