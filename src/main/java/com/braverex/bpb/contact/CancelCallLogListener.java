/*
 * Click handler that finishes the ContactFromCallLog activity it was built with, closing the
 * call-log screen.
 */
package com.braverex.bpb.contact;

import android.view.View;

final class CancelCallLogListener implements View.OnClickListener {
  final ContactFromCallLog callLogActivity;

  CancelCallLogListener(ContactFromCallLog atm) {
    callLogActivity = atm;
  }

  @Override
  public void onClick(View v) {
    callLogActivity.finish();
  }
}
