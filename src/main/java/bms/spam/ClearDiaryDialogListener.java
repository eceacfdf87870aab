/*
 * Confirm handler for clearing the private diary. On a positive click it deletes all entries
 * through the database helper, empties the activity's list, zeroes its remaining count, restarts
 * loading, and then exports the private list on a new thread.
 */
package bms.spam;

import android.content.DialogInterface;

final class ClearDiaryDialogListener implements DialogInterface.OnClickListener {
    final PrivateDiaryActivity activity;

    ClearDiaryDialogListener(PrivateDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PrivateDiaryDbHelper.getInstance().openDatabase();
        PrivateDiaryDbHelper.deleteAll();
        this.activity.adapter.clear();
        this.activity.remaining = 0;
        this.activity.startLoad();
        // The export starts only after the delete and the list reset have finished on this thread.
        new Thread(new ClearDiaryInitRunnable(this)).start();
    }
}
