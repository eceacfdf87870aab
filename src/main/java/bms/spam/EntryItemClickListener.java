/*
 * Handles a tap on a diary row by storing the tapped entry on the activity and asking for
 * confirmation to remove it from the log. Every label comes from the LocalizedStrings arrays,
 * indexed by BkavApplication.languageIndex. Type 1 entries use the call-block message prefix and
 * any other type uses the generic block prefix; both messages append the entry text, a connector
 * and the entry's formatted date. Confirming hands control to DeleteEntryDialogListener, which
 * reads activity.diaryEntry.
 */
package bms.spam;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

public final class EntryItemClickListener implements AdapterView.OnItemClickListener {
    final PrivateDiaryActivity activity;

    public EntryItemClickListener(PrivateDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            // The entry is kept on the activity rather than passed to the listener, so the delete
            // always acts on the last tapped row.
            this.activity.diaryEntry = (SpamEntry2) this.activity.adapter.getItem(position);
            if (this.activity.diaryEntry.type == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex], new DeleteEntryDialogListener(this.activity));
                // A null listener lets Cancel just close the dialog without side effects.
                builder.setNegativeButton(LocalizedStrings.cancelTexts[BkavApplication.languageIndex], null);
                builder.setTitle(LocalizedStrings.removeFromLogTexts[BkavApplication.languageIndex]);
                builder.setMessage(LocalizedStrings.blockCallFromPrefixes[BkavApplication.languageIndex] + this.activity.diaryEntry.text
                        + LocalizedStrings.atConnectors[BkavApplication.languageIndex] + this.activity.diaryEntry.dateText);
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex], new DeleteEntryDialogListener(this.activity));
                builder.setNegativeButton(LocalizedStrings.cancelTexts[BkavApplication.languageIndex], null);
                builder.setMessage(LocalizedStrings.blockOtherFromPrefixes[BkavApplication.languageIndex] + this.activity.diaryEntry.text
                        + LocalizedStrings.atConnectors[BkavApplication.languageIndex] + this.activity.diaryEntry.dateText);
                builder.setTitle(LocalizedStrings.removeFromLogTexts[BkavApplication.languageIndex]);
                builder.show();
            }
        } catch (RuntimeException e) {
            // Runtime exceptions such as a failed cast are rethrown; any other exception is
            // ignored.
            throw e;
        } catch (Exception e) {
        }
    }
}
