package bms.spam;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import app.main.BkavApplication;
import bms.spam.BlackListEntry;
import app.main.CallBlockDatabase;
import app.main.LocalizedStrings;

final class SpamCheckClickListener implements View.OnClickListener {
    final ContactListAdapter owner;
    final BlackListEntry entry;
    final CheckBox checkBox;

    SpamCheckClickListener(ContactListAdapter owner, BlackListEntry contact, CheckBox checkBox) {
        this.owner = owner;
        this.entry = contact;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        CallBlockDatabase database = new CallBlockDatabase(this.owner.list.getApplicationContext());
        database.open();
        if (!database.isWhitelisted(this.entry.pin)) {
            ((BlackListEntry) this.owner.list.items.get(this.owner.list.items.indexOf(this.entry))).enabled = this.checkBox.isChecked();
        } else {
            // A whitelisted number cannot also be blocked
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.list);
            builder.setTitle("Phone Guard Suite");
            builder.setMessage(this.entry.pin + " - " + LocalizedStrings.whiteListDuplicateMessages[BkavApplication.languageIndex]);
            builder.setPositiveButton("OK", new WarningDismissListener(this));
            builder.show();
            this.checkBox.setChecked(false);
        }
    }
}
