package bms.account;

import android.annotation.SuppressLint;
import android.view.View;

final class RegAgainCancelListener implements View.OnClickListener
{

    final RegAgainActivity activity;

    RegAgainCancelListener(RegAgainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @SuppressLint("InlinedApi")
	public final void onClick(View view)
    {
        activity.finish();
    }
}
