/*
 * Opens BkavCallLogDetailPrivateActivity for the number captured at construction, passing a
 * display name as an extra.
 */
package com.braverex.bpb.contact;

import android.content.Intent;
import android.view.View;

import com.braverex.bpb.call.BkavCallLogDetailPrivateActivity;

// open call log detail
final class OpenCallLogDetailListener implements View.OnClickListener {
  final ContactEditContact contactEdit;
  final String number;
  final String name;

  OpenCallLogDetailListener(ContactEditContact a, String num, String n) {
    contactEdit = a;
    number = num;
    name = n;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(contactEdit.context,
        BkavCallLogDetailPrivateActivity.class);
    // When the edit screen's contactNumber is null or empty, the number itself is sent as the
    // name; otherwise the captured name is sent.
    if ((contactEdit.contactNumber == null)
        || contactEdit.contactNumber.equals("")) {
      intent.putExtra("number", number);
      intent.putExtra("name", number);
    } else {
      intent.putExtra("number", number);
      intent.putExtra("name", name);
    }
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    contactEdit.startActivity(intent);
  }
}
