/*
 * Dialog button handler that asks the system, through the ACTION_CHANGE_DEFAULT intent, to make
 * SmsBackupHelper.defaultSmsPackage the default SMS app, then closes the dialog. The answer comes
 * back to SpamDiaryActivity under request code 122.
 */
package bms.spam;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.backup.SmsBackupHelper;

final class SetDefaultSmsClickListener
  implements View.OnClickListener
{
  final SpamDiaryActivity activity;
  final Dialog dialog;

  SetDefaultSmsClickListener(SpamDiaryActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent secure = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
    secure.putExtra("package", SmsBackupHelper.defaultSmsPackage);
    activity.startActivityForResult(secure, 122);
    dialog.dismiss();
  }
}
