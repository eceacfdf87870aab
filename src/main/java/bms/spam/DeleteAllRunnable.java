/*
 * Background job, started after a delete-all, that writes the spam diary out through
 * ConfigFileSync using the activity's application context.
 */
package bms.spam;

import bms.config.ConfigFileSync;

final class DeleteAllRunnable
  implements Runnable
{
  final DeleteAllClickListener parent;

  DeleteAllRunnable(DeleteAllClickListener paramDeleteAllClickListener)
  {
    parent = paramDeleteAllClickListener;
  }

  @Override
  public final void run()
  {
    ConfigFileSync.exportSpamDiary1(parent.activity.getApplicationContext());
  }
}
