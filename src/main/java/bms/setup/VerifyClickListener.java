package bms.setup;

import android.view.View;

import app.main.BmsUtils;

final class VerifyClickListener implements View.OnClickListener
{
	VerifyClickListener(ChangePhoneNumber activity)
	{
		this.activity = activity;
	}
	public void onClick(View v)
	{
		try
		{
			ChangePhoneNumber.submitPhoneNumber(activity);
			if (activity.phoneNumberEdit.getText().toString().length() > 5)
				activity.verifyButton.setEnabled(false);
		}
		catch (Exception ex)
		{
			BmsUtils.writeLog((new StringBuilder()).append(activity.logTag).append("Oncreate():: buttonclick: Exception: ").append(ex.getLocalizedMessage()).toString());
		}
	}
	final ChangePhoneNumber activity;
}
