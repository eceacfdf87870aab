/*
 * Checks the two edit fields and, when both are filled, updates the ContactDatabase record found
 * by the number and name given at construction. It then returns both values with RESULT_OK and
 * finishes the activity.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.braverex.bpb.R;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;

/*
 * Save contact info
 */
final class SaveContactListener implements View.OnClickListener {
  final ContactEditContact contactEdit;
  final String number;
  final String name;

  SaveContactListener(ContactEditContact a, String num, String n) {
    contactEdit = a;
    number = num;
    name = n;
  }

  @Override
  public void onClick(View v) {
    // The whole save is inside one try, so any exception, including one from getContact or
    // updateContact, is swallowed and the screen stays open.
    try {
      contactEdit.contactName = contactEdit.phoneNumberInput
          .getText().toString();
      // Line breaks in this text become spaces before the value is checked and saved.
      contactEdit.contactNumber = contactEdit.contactNameInput
          .getText().toString()
          .replace("\n", " ");
      // If either field is empty, the contact_input_full_info toast is shown and nothing is saved.
      if ((contactEdit.contactName == null)
          || contactEdit.contactName.equals("")
          || (contactEdit.contactNumber == null)
          || contactEdit.contactNumber.equals("")) {
        Toast toast = Toast.makeText(
            contactEdit,
            contactEdit.getResources().getString(
                R.string.contact_input_full_info),
            Toast.LENGTH_SHORT);
        toast.show();
      } else {
        ContactRecord rc;
        rc = ContactDatabase.getContact(contactEdit.context,
            number, name);
        // Only rc.name is changed before updateContact writes the record back.
        rc.name = contactEdit.contactNumber;
        ContactDatabase.updateContact(contactEdit.context, rc);

        Intent intent = new Intent();
        intent.putExtra("number", contactEdit.contactName);
        intent.putExtra("name", contactEdit.contactNumber);
        contactEdit.setResult(Activity.RESULT_OK, intent);
        contactEdit.finish();
      }
    } catch (Exception e) {
    }
  }
}
