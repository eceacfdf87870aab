package bms.setup;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class CountrySelectListener implements AdapterView.OnItemSelectedListener
{
	CountrySelectListener(ChangePhoneNumber activity)
	{
		this.activity = activity;
	}

	public void onItemSelected(AdapterView adapterview, View view, int i, long l)
	{
		try
		{
			String s = activity.countryCodes[i];
			activity.countryIndex = i;

			SharedPreferences.Editor editor = activity.prefs.edit();

			if (s.equals("66"))
			{
				editor.putInt("Account's Location", 3);
				editor.commit();
			}

			s = (new StringBuilder()).append("+").append(s).toString();
			activity.countryCodeView.setText(s);
			activity.countryCode = s;
			
			editor.putString("countrycode", s);
			editor.commit();
			activity.onStart();
		} 
		catch (Exception ex) {}
	}

	public void onNothingSelected(AdapterView adapterview)
	{
		activity.countryIndex = -1;
	}
	final ChangePhoneNumber activity;
}
