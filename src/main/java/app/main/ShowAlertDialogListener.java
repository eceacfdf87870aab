/*
 * Shows a confirmation dialog with a fixed title and the localized call-support message when
 * clicked. The Yes button runs a CallSupportConfirmListener that receives this listener. The No
 * button has no listener and only closes the dialog. All texts are picked by the current language
 * index.
 */
package app.main;

import android.app.AlertDialog;
import android.view.View;

final class ShowAlertDialogListener
  implements android.view.View.OnClickListener
{

    ShowAlertDialogListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("Phone Guard Suite");
        builder.setMessage(LocalizedStrings.callSupportMessages[BkavApplication.languageIndex]);
        CallSupportConfirmListener confirmListener = new CallSupportConfirmListener(this);
        builder.setPositiveButton(LocalizedStrings.yesLabels[BkavApplication.languageIndex], confirmListener);
        builder.setNegativeButton(LocalizedStrings.noLabels[BkavApplication.languageIndex], null);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    final BMSActivity activity;
}
