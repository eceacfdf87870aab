/*
 * Background job that refreshes exported data by writing both the spam diary and the spam report
 * through ConfigFileSync.
 */
package bms.spam;

import bms.config.ConfigFileSync;

final class RefreshRunnable
  implements Runnable
{
  final SpamDiaryActivity activity;

  RefreshRunnable(SpamDiaryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    ConfigFileSync.exportSpamDiary1(activity.getApplicationContext());
    ConfigFileSync.exportReportSpam(activity.getApplicationContext());
  }
}
