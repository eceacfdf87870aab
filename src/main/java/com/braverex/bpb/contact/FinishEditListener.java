/*
 * Click handler that finishes the ContactEditContact activity and does nothing else, so the edit
 * is not saved.
 */
package com.braverex.bpb.contact;

import android.view.View;

final class FinishEditListener implements View.OnClickListener {
  final ContactEditContact activity;

  FinishEditListener(ContactEditContact a) {
    activity = a;
  }

  // cancel edit contact
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
