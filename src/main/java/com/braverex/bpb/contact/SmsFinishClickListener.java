/*
 * Click handler that closes the ContactFromSMS screen by finishing the activity passed to it.
 */
package com.braverex.bpb.contact;

import android.view.View;

final class SmsFinishClickListener implements View.OnClickListener {

    final ContactFromSMS activity;

    SmsFinishClickListener(final ContactFromSMS activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.finish();
    }
}
