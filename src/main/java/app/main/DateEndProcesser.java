/*
 * A daily job run as an IntentService, working only on the default shared preferences and the
 * static BmsUtils.intervalDays. It advances "timer server" by one day and decides from "date_end"
 * whether the license has expired and how many days remain. It applies 30-day extensions for
 * location 3 and for the SMS-renewal flag, and counts runs toward a backup reminder.
 */
package app.main;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class DateEndProcesser extends IntentService {

	public DateEndProcesser() {
		super("DateEndProcesser");
	}

	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;

	@Override
	protected void onHandleIntent(Intent intent) {
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();
		
		//Tăng timer lên thêm ngày hôm sau
		Calendar cTimer = Calendar.getInstance();
		// When the key is absent it defaults to now, so the first run stores now plus 86,400,000
		// ms.
		long timerServer = prefs.getLong("timer server", cTimer.getTimeInMillis());
		prefsEditor.putLong("timer server", timerServer + 1000*60*60*24);
		prefsEditor.commit();
		
		//Check License expired
		long currentTime = Calendar.getInstance().getTimeInMillis();
		boolean isThailand = prefs.getInt("Account's Location", 0) == 3 ? true : false;
		if (prefs.getLong("date_end", -1) != -1) {
			if ((currentTime <= prefs.getLong("date_end", 0))
					&& !prefs.getBoolean("User_dang_ky_voi_so_khac", false)) {
				prefsEditor.putBoolean("experied", false);
				prefsEditor.commit();
				// The integer division truncates, and a non-zero result gains one. For example,
				// 2.5 days left gives 2 and is stored as 3, while under one day gives 0 and stays
				// 0.
				BmsUtils.intervalDays = (prefs.getLong("date_end", 0) - currentTime) / (1000 * 60 * 60 * 24);
				if (BmsUtils.intervalDays != 0)
					BmsUtils.intervalDays += 1L;
			} else if (isThailand && prefs.getBoolean("Renewed ThaiLand", false)) { // for Thailand, prevent expiry
				// The extension is 30 days past the old date_end, not past now.
				prefsEditor.putLong("date_end", prefs.getLong("date_end", 0) + 1000L*60*60*24*30);
				BmsUtils.intervalDays = 30L;
				prefsEditor.putBoolean("experied", false);
				prefsEditor.commit();
			} else {
				prefsEditor.putBoolean("experied", true);
				prefsEditor.putLong("user_begin_expired_liesence", System.currentTimeMillis());
				prefsEditor.commit();
				BmsUtils.intervalDays = 0L;
			}
			
			// The extension is applied after whichever branch ran above, even one that marked the
			// license expired. Resetting the renew time to now limits it to once per 30 days; with
			// no stored renew time it applies on the first run.
			if (prefs.getBoolean("VIETTEL_SMS_FLAG", false) && (currentTime - prefs.getLong("VIETTEL_SMS_DATE_RENEW", 0)) > 1000L*60L*60L*24L*30L) {
				prefsEditor.putLong("VIETTEL_SMS_DATE_RENEW", currentTime);
				prefsEditor.putLong("date_end", prefs.getLong("date_end", 0) + 1000L*60*60*24*30);
				BmsUtils.intervalDays = BmsUtils.intervalDays + 30L;
				prefsEditor.putBoolean("experied", false);
				prefsEditor.commit();
			}
		}			
		
		int counter = prefs.getInt("MONTHLY_BACKUP_COUNTER", 0);
		// The stored counter goes 0 to 31, so the reminder shows on every 32nd run and then the
		// counter resets to 0.
		if ( counter > 30 ) {
			BmsUtils.showBackupNotification(getApplicationContext());
			prefsEditor.putInt("MONTHLY_BACKUP_COUNTER", 0);
			prefsEditor.commit();
		} else {
			prefsEditor.putInt("MONTHLY_BACKUP_COUNTER", ++counter);
			prefsEditor.commit();
		}
	}
}
