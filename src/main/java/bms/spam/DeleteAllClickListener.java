/*
 * Dialog button handler that wipes every spam diary entry, clears the on-screen list, resets the
 * remaining count and reloads, while the diary export runs on a background thread.
 */
package bms.spam;

import android.content.DialogInterface;

final class DeleteAllClickListener
  implements DialogInterface.OnClickListener
{
  final SpamDiaryActivity activity;

  DeleteAllClickListener(SpamDiaryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Creates the store on first use so openDatabase below never runs on null.
    if (activity.spamStore == null)
      activity.spamStore = SpamDiaryDatabase.getInstance();
    activity.spamStore.openDatabase();
    SpamDiaryDatabase.deleteAllEntries();
    // Started after the delete call returns, so the export runs against the emptied store.
    new Thread(new DeleteAllRunnable(this)).start();
    activity.adapter.clear();
    activity.remainingCount = 0;
    activity.reloadSpam();
  }
}
