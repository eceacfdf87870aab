/*
 * Counts type 2 private diary entries inside the current rule window and saves the count as
 * numberOfPrivateCallBlocked. scheduleUnblock starts it right after storing the window in
 * PhoneCallListener's static fields.
 */
package bms.call;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bms.spam.PrivateDiaryDbHelper;

import java.util.Calendar;

final class PrivateCallCountUpdater implements Runnable
{
	final Context context;
	
	PrivateCallCountUpdater(Context context)
	{
		this.context = context;
	}
	
	
	@Override
	public final void run()
	{
		PrivateDiaryDbHelper privateDiaryDb = PrivateDiaryDbHelper.getInstance();
		privateDiaryDb.openDatabase();
		
		Long now = Calendar.getInstance().getTimeInMillis();
		// For example, with 60 minutes behind and 420 ahead, the window runs from one hour ago to
		// seven hours from now, in ms.
		Long back = now - PhoneCallListener.blockMinutesBehind * 60 * 1000;
		Long ahead = now + PhoneCallListener.blockMinutesAhead * 60 * 1000;
		
		int count = PrivateDiaryDbHelper.countType2Between(back, ahead);
		
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt("numberOfPrivateCallBlocked", count);
		editor.commit();
	}
}
