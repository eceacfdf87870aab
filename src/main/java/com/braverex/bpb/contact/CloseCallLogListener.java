/*
 * Click handler that finishes its ContactFromCallLog activity, the same action as
 * CancelCallLogListener.
 */
package com.braverex.bpb.contact;

import android.view.View;

final class CloseCallLogListener implements View.OnClickListener {
  final ContactFromCallLog callLogActivity;

  CloseCallLogListener(ContactFromCallLog atm) {
    callLogActivity = atm;
  }

  @Override
  public void onClick(View v) {
    callLogActivity.finish();
  }
}
