/*
 * Opens BkavMessageActivity on the private SMS thread for the phone number currently typed on the
 * edit screen. It passes the captured name and number, and marks that thread read before starting.
 */
package com.braverex.bpb.contact;

import android.content.Intent;
import android.view.View;

import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.message.BkavMessageActivity;

/*
 * Open the private message thread of this contact
 */
final class OpenMessageListener implements View.OnClickListener {
  final ContactEditContact contactEdit;
  final String name;
  final String number;

  OpenMessageListener(ContactEditContact activity, String n, String num) {
    contactEdit = activity;
    name = n;
    number = num;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(contactEdit.context, BkavMessageActivity.class);
    // The thread is looked up from the input field's current text, not from the number given to
    // the constructor, so the typed text decides which thread opens.
    int thread_id = SafeboxMessageDatabase.findThreadId(contactEdit.phoneNumberInput
        .getText().toString());
    intent.putExtra("thread_id", thread_id);
    intent.putExtra("name", name);
    intent.putExtra("number", number);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    SafeboxMessageDatabase.markThreadRead(thread_id);
    contactEdit.context.startActivity(intent);
  }
}
