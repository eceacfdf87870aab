/*
 * Click handler that finishes the contact edit activity and then starts ContactPrivateActivity
 * from the application context.
 */
package com.braverex.bpb.contact;

import android.content.Intent;
import android.view.View;

/*
 * Open private contact list
 */
final class FinishAndOpenPrivateListener implements View.OnClickListener {
  final ContactEditContact activity;

  FinishAndOpenPrivateListener(ContactEditContact a) {
    activity = a;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
    Intent intent = new Intent(activity.getApplicationContext(), ContactPrivateActivity.class);
    activity.startActivity(intent);
  }
}
