/*
 * Background job, started after a single-entry delete, that writes the spam diary out through
 * ConfigFileSync using the activity's application context.
 */
package bms.spam;

import bms.config.ConfigFileSync;

final class DeleteItemRunnable
  implements Runnable
{
  final DeleteItemClickListener parent;

  DeleteItemRunnable(DeleteItemClickListener paramDeleteItemClickListener)
  {
    parent = paramDeleteItemClickListener;
  }

  @Override
  public final void run()
  {
    ConfigFileSync.exportSpamDiary1(parent.activity.getApplicationContext());
  }
}
