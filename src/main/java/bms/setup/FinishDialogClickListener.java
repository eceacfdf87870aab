package bms.setup;

import android.content.DialogInterface;
import android.content.Intent;

import app.main.BMSActivity;
import app.main.BkavApplication;
import app.main.LocalizedStrings;

final class FinishDialogClickListener
implements DialogInterface.OnClickListener
{
	FinishDialogClickListener(ChangePhoneNumber parent, String message)
	{
		this.parent = parent;
		this.message = message;
	}
	public void onClick(DialogInterface dialog, int whichButton) 
	{ 
		if (message.equals(LocalizedStrings.accountValidMessages[BkavApplication.languageIndex]))
		{
			Intent intent = new Intent(parent, BMSActivity.class);
			parent.startActivity(intent);
			parent.finish();
		}
		else
		{
			if (ChangePhoneNumber.finishOnClose)
				parent.finish();
		}
	}
	final ChangePhoneNumber parent;
	final String message;
}
