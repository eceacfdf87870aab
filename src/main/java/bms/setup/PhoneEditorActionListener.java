package bms.setup;

import android.view.KeyEvent;
import android.widget.TextView;

import app.main.BmsUtils;

final class PhoneEditorActionListener implements TextView.OnEditorActionListener
{
	PhoneEditorActionListener(ChangePhoneNumber activity)
	{
		this.activity = activity;
	}

	public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
	{
		if(i == 6)
		{
			try
			{
				ChangePhoneNumber.submitPhoneNumber(activity);
				if (activity.phoneNumberEdit.getText().toString().length() > 5)
					activity.verifyButton.setEnabled(false);
			} catch (Exception ex)
			{
				BmsUtils.writeLog((new StringBuilder()).append(activity.logTag).append("Oncreate()::phoneaction: Exception: ").append(ex.getLocalizedMessage()).toString());
			}
		}

		return false;
	}
	final ChangePhoneNumber activity;
}
