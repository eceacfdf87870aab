/*
 * Menu callback for SpamDiaryActivity that dismisses the menu helper on every selection and shows
 * the activity's alert dialog only when item 1 is chosen.
 */
package bms.spam;

import app.main.ItemSelectedCallback;

final class ResultCallback
  implements ItemSelectedCallback
{
  final SpamDiaryActivity activity;

  ResultCallback(SpamDiaryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(int paramInt)
  {
    activity.menuHelper.dismiss();
    if (paramInt == 1)
      activity.showAlertDialog();
  }
}
