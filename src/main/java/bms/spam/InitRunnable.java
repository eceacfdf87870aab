/*
 * Background job that initializes BkavApplication with the activity's application context and then
 * exports the whitelist through ConfigFileSync.
 */
package bms.spam;

import bms.config.ConfigFileSync;
import app.main.BkavApplication;

final class InitRunnable
  implements Runnable
{
  final SpamDiaryActivity activity;

  InitRunnable(SpamDiaryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // The cast throws ClassCastException if the application context is not a BkavApplication.
    if (((BkavApplication)activity.getApplicationContext()) != null)
      BkavApplication.initialize(activity.getApplicationContext());
    ConfigFileSync.exportWhiteList(activity.getApplicationContext());
  }
}
