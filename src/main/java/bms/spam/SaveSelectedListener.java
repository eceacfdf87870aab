/*
 * Saves the checked contacts and closes the screen. From every enabled entry it builds a display
 * string of "number (name)" joined by ", " and a stored string of "number^name" joined by ",". If
 * nothing is checked, no preference is written and the screen stays open.
 */
package bms.spam;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import app.main.StateHolder;

final class SaveSelectedListener implements View.OnClickListener
{
	final ContactBlackList list;

	SaveSelectedListener(ContactBlackList list)
	{
		this.list = list;
	}
	
	@Override
	public final void onClick(View view)
	{
		String selectNums = "";
		String selectNames = "";
		try
		{
			for(int i = 0; i < list.contactList.size(); i++)
			{
				if(((StateHolder)list.contactList.get(i)).enabled)
				{
					selectNums = selectNums + ", " + ((StateHolder)list.contactList.get(i)).pin + " ("
							+ ((StateHolder)list.contactList.get(i)).password + ")";
					selectNames = selectNames + "," + ((StateHolder)list.contactList.get(i)).pin + "^"
							+ ((StateHolder)list.contactList.get(i)).password;
				}
			}
			if(selectNums.length() > 0)
			{
		        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(list.getApplicationContext()).edit();
		        // substring(1) drops only the leading comma, so for two picks the display string
		        // reads " 123 (A), 456 (B)" with a leading space, and the stored one reads
		        // "123^A,456^B".
		        editor.putString("selected_number", selectNums.substring(1));
		        editor.putString("selected_name", selectNames.substring(1));
		        editor.putInt("LoginOk", 3);
		        editor.commit();
		        list.finish();
			}
		}
		catch (Exception ex)
		{
		}
	}
}
