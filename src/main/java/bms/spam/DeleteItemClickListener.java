/*
 * Dialog button handler that deletes the activity's selected entry from the store and from the
 * adapter, refreshes remainingCount and exports the diary on a background thread.
 */
package bms.spam;

import android.content.DialogInterface;

public final class DeleteItemClickListener
  implements DialogInterface.OnClickListener
{
  final SpamDiaryActivity activity;

  public DeleteItemClickListener(SpamDiaryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if (activity.spamStore == null)
      activity.spamStore = SpamDiaryDatabase.getInstance();
    activity.spamStore.openDatabase();
    // The delete runs before countEntries, so remainingCount already excludes the removed entry.
    SpamDiaryDatabase.deleteEntry(activity.selectedItem);
    activity.remainingCount = SpamDiaryDatabase.countEntries();
    new Thread(new DeleteItemRunnable(this)).start();
    activity.adapter.remove(activity.selectedItem);
    activity.adapter.notifyDataSetChanged();
  }
}
