package bms.account;

import android.content.DialogInterface;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

final class RegAgainDialogListener
    implements DialogInterface.OnClickListener
{

    final String message;
    final RegAgainActivity activity;

    RegAgainDialogListener(RegAgainActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(message.equals(LocalizedStrings.accountValidMessages[BkavApplication.languageIndex]))
        {
            activity.finish();
        }
    }
}
