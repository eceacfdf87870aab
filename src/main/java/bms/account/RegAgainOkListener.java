package bms.account;

import android.view.View;

final class RegAgainOkListener implements View.OnClickListener
{

    final RegAgainActivity activity;

    RegAgainOkListener(RegAgainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        RegAgainActivity.startCheckAgain(activity);
    }
}
