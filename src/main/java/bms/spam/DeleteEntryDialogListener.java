/*
 * Confirm handler for removing one diary entry, the one EntryItemClickListener stored in
 * activity.diaryEntry before it showed the dialog. It deletes that entry, refreshes the remaining
 * count, updates the list, and then exports the private list on a new thread.
 */
package bms.spam;

import android.content.DialogInterface;

public final class DeleteEntryDialogListener implements DialogInterface.OnClickListener {
    final PrivateDiaryActivity activity;

    public DeleteEntryDialogListener(PrivateDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PrivateDiaryDbHelper.getInstance().openDatabase();
        PrivateDiaryDbHelper.deleteEntry(this.activity.diaryEntry);
        // The count is read after the delete, so it already excludes the removed entry.
        this.activity.remaining = PrivateDiaryDbHelper.countAll();
        this.activity.adapter.remove(this.activity.diaryEntry);
        this.activity.adapter.notifyDataSetChanged();
        new Thread(new DeleteEntryInitRunnable(this)).start();
    }
}
