/*
 * Handles a checkbox tap on a contact row in ContactListAdapter. It opens CallBlockDatabase and
 * checks the row's pin against the whitelist. A number not on it gets its matching list entry's
 * enabled flag set to the checkbox state. A whitelisted number instead shows a warning dialog
 * naming the number, and the box is unchecked again.
 */
package bms.spam;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import app.main.BkavApplication;
import app.main.StateHolder;
import app.main.CallBlockDatabase;
import app.main.LocalizedStrings;

final class SpamCheckClickListener implements View.OnClickListener {
    final ContactListAdapter owner;
    final StateHolder entry;
    final CheckBox checkBox;

    SpamCheckClickListener(ContactListAdapter owner, StateHolder contact, CheckBox checkBox) {
        this.owner = owner;
        this.entry = contact;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        CallBlockDatabase database = new CallBlockDatabase(this.owner.list.getApplicationContext());
        database.open();
        // The matching list entry is found with indexOf, so its equality rules decide which stored
        // element is updated.
        if (!database.isWhitelisted(this.entry.pin)) {
            ((StateHolder) this.owner.list.contactList.get(this.owner.list.contactList.indexOf(this.entry))).enabled = this.checkBox.isChecked();
        } else {
            // A whitelisted number cannot also be blocked
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.list);
            builder.setTitle("Phone Guard Suite");
            builder.setMessage(this.entry.pin + " - " + LocalizedStrings.whiteListDuplicateMessages[BkavApplication.languageIndex]);
            builder.setPositiveButton("OK", new WarningDismissListener(this));
            builder.show();
            // Undoes the tap, so the box does not stay checked for a number that is already
            // whitelisted.
            this.checkBox.setChecked(false);
        }
    }
}
