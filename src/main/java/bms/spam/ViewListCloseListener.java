/*
 * Closes the ViewList screen, first setting the "LoginOk" preference to 3 when it holds a nonzero
 * value; a zero or unset value is left unchanged.
 */
package bms.spam;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class ViewListCloseListener implements View.OnClickListener
{

	final ViewList list;

	ViewListCloseListener(ViewList list)
	{
		this.list = list;
	}

	@Override
	public final void onClick(View view)
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(list.getApplicationContext());
		SharedPreferences.Editor prefeditor = pref.edit();
		if(pref.getInt("LoginOk", 0) != 0)
		{
			prefeditor.putInt("LoginOk", 3);
			prefeditor.commit();
		}
        list.finish();
	}
}
