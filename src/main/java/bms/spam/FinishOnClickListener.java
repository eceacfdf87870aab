/*
 * Finish button handler for SpamDiaryActivity that sets the LoginOk preference to 3 when it is
 * positive, then finishes the activity.
 */
package bms.spam;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

public final class FinishOnClickListener
  implements View.OnClickListener
{
  final SpamDiaryActivity activity;

  public FinishOnClickListener(SpamDiaryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
    // Only positive values are rewritten, so zero and negative values stay as they are.
    if (localSharedPreferences.getInt("LoginOk", 0) > 0)
    {
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      localEditor.putInt("LoginOk", 3);
      localEditor.commit();
    }
    activity.finish();
  }
}
