/*
 * Fetches the current ad of one type (1, 2 or 3) from the server on a background thread and stores
 * its fields in default shared preferences. run builds a form body from stored credentials and the
 * last known ad id, then posts it. On a non-error reply it first clears that type's keys through
 * AdManager.clearAdSettings, then writes each "name:value" field under the type's key prefix and
 * downloads the linked image through AdManager.downloadImage. For types 2 and 3 it then sets a
 * daily repeating alarm that starts AdNotifyService or AdPopupService, which read the same keys
 * back. Failures outside the alarm blocks end in the outer catch and are logged.
 */
package bms.ad;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * One instance serves one request for one ad type and is run on the thread that AdManager.fetchAd
 * starts.
 */
final class AdFetchTask implements Runnable 
{
	/**
	 * Supplies the Context for preferences and alarms, and the clear, parse and download helpers.
	 */
	final AdManager adManager;
	/**
	 * Selects the key prefix: 1 is "ad_banner_", 2 is "ad_nofify_" and 3 is "ad_popup_". Any other
	 * value still sends the request but stores nothing, because no branch below matches.
	 */
	final int adType;
	
	AdFetchTask(AdManager m, int typead)
	{
		adManager = m;
		adType = typead;
	}
	
    @Override
    public final void run()
    {
        try
        {
        	// The same default preferences file is read by the services and listeners in this
        	// package, so key names written here must match theirs exactly.
        	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(adManager.context);
        	
        	String para = "";
            // Each value is URL-encoded as UTF-8, so an & or = inside a stored value cannot split
            // the field list.
            para += "username=" + URLEncoder.encode(preferences.getString("HavePhoneNumber", ""), "utf-8");
            para += "&password=" + URLEncoder.encode(preferences.getString("MD5Pass", ""), "utf-8");
            para += "&type_ad=" + URLEncoder.encode(Integer.toString(adType), "utf-8");
            // The id of the ad already stored for this type is sent; it stays 0 when none was
            // saved or the type is unknown.
            int idAd = 0;
            if (adType == 1)
            	idAd = preferences.getInt("ad_banner_id", 0);
            else if (adType == 2)
            	idAd = preferences.getInt("ad_nofify_id", 0);
            else if (adType == 3)
            	idAd = preferences.getInt("ad_popup_id", 0);
            para += "&id_ad=" + URLEncoder.encode(Integer.toString(idAd), "utf-8");
            
            // The URL is decrypted only on first use and cached in the static ServerConfig field,
            // so later tasks reuse it.
            if (ServerConfig.adRequestUrl == null)
                ServerConfig.adRequestUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuHDtBJ3zSJ++d01drESfcEli+pSXk7Sg4w=");
            // This blocking network call is acceptable because run executes on the thread started
            // by fetchAd, not on the UI thread.
            String result = BmsUtils.postHttp(ServerConfig.adRequestUrl, para);
            
            // Analyze result
            if (result != null && result.length() != 0)
            {
            	// result contains a special string as follows
            	// ad_id:xxx@@date_start:yyyy-mm-dd@@date_end:yyyy-mm-dd
            	//	@@time_start:hh:mm:ss@@time_end:hh:mm:ss
            	//	@@frequency:xx@@title:aaa@@content:bbb@@url:<link>
            	//	@@id_md5_img:cde2283177ce6a5561025267de023948
            	// or result:3, result:2, result:0 on error
            	if (result.contains("result:3") || result.contains("result:2") || result.contains("result:0"))
            	{
            		// Server reported an error; nothing to save
            	}
            	else
            	{
            		// Splitting on "@@" yields "name:value" pieces. Each branch strips only its
            		// known prefix, so values that contain more colons stay whole; for example
            		// "time_start:08:00:00" gives "08:00:00".
            		String[] elements = result.split("@@");
            		// Now save these elements into shared preferences
            		SharedPreferences.Editor editor = preferences.edit();
            		// clearAdSettings commits zeros for every key of this type before the new
            		// values are written, so a field missing from the reply keeps its reset value
            		// rather than the old ad's. The editor taken above holds only the puts made
            		// below, so its later commit does not undo the clear.
            		if (adType == 1)
            		{
            			// Clear data first
            			adManager.clearAdSettings(1);
            			
            			// Pieces with unknown names are ignored. If a name appears twice, the
            			// later piece wins, because each put replaces the pending value.
            			for (String element : elements)
            			{
            				if (element.startsWith("ad_id:"))
                			{
                				// A non-numeric id throws NumberFormatException. That skips the
                				// commit below and reaches the outer catch, so the puts gathered
                				// so far are dropped and the cleared values remain.
                				editor.putInt("ad_banner_id", Integer.parseInt(element.substring("ad_id:".length())));
                			}
                			else if (element.startsWith("date_start:"))
                			{
                				// Stored as epoch milliseconds of local midnight on that date; an
                				// unparsable date is stored as 0.
                				editor.putLong("ad_banner_date_start", AdManager.parseDate(element.substring("date_start:".length())));
                			}
                			else if (element.startsWith("date_end:"))
                			{
                				editor.putLong("ad_banner_date_end", AdManager.parseDate(element.substring("date_end:".length())));
                			}
                			else if (element.startsWith("time_start:"))
                			{
                				// Stored as milliseconds since midnight; for example "08:30:15"
                				// becomes (8·3600 + 30·60 + 15)·1000 = 30,615,000.
                				editor.putLong("ad_banner_time_start", AdManager.parseTime(element.substring("time_start:".length())));
                			}
                			else if (element.startsWith("time_end:"))
                			{
                				editor.putLong("ad_banner_time_end", AdManager.parseTime(element.substring("time_end:".length())));
                			}
                			else if (element.startsWith("frequency:"))
                			{
                				// Parsed like the id, so a bad number aborts the whole reply in
                				// the same way.
                				editor.putInt("ad_banner_frequency", Integer.parseInt(element.substring("frequency:".length())));
                			}
                			else if (element.startsWith("title:"))
                			{
                				editor.putString		("ad_banner_title", element.substring("title:".length()));
                			}
                			else if (element.startsWith("content:"))
                			{
                				editor.putString		("ad_banner_content", element.substring("content:".length()));
                			}
                			else if (element.startsWith("url:"))
                			{
                				editor.putString		("ad_banner_url", element.substring("url:".length()));
                			}
                			else if (element.startsWith("id_md5_img:"))
                			{
                				// The image id is saved here and also names the cached file.
                				// downloadImage runs synchronously on this thread and commits the
                				// image path itself, under a key this loop's editor never touches.
                				editor.putString	("ad_banner_image_id", element.substring("id_md5_img:".length()));
                				//
                				// Download associated image
                				//
                				adManager.downloadImage(element.substring("id_md5_img:".length()), 1);
                			}
            			}
            			editor.commit();
            			// Do not set alarm
            		}
            		else if (adType == 2)
            		{
            			// Clear data first
            			adManager.clearAdSettings(2);
            			
            			for (String element : elements)
            			{
            				if (element.startsWith("ad_id:"))
                			{
                				// Same parsing as the banner branch, stored under the "ad_nofify_"
                				// prefix that AdNotifyService reads.
                				editor.putInt("ad_nofify_id", Integer.parseInt(element.substring("ad_id:".length())));
                			}
                			else if (element.startsWith("date_start:"))
                			{
                				editor.putLong("ad_nofify_date_start", AdManager.parseDate(element.substring("date_start:".length())));
                			}
                			else if (element.startsWith("date_end:"))
                			{
                				editor.putLong("ad_nofify_date_end", AdManager.parseDate(element.substring("date_end:".length())));
                			}
                			else if (element.startsWith("time_start:"))
                			{
                				editor.putLong("ad_nofify_time_start", AdManager.parseTime(element.substring("time_start:".length())));
                			}
                			else if (element.startsWith("time_end:"))
                			{
                				editor.putLong("ad_nofify_time_end", AdManager.parseTime(element.substring("time_end:".length())));
                			}
                			else if (element.startsWith("frequency:"))
                			{
                				// The number of showings left: AdNotifyService lowers it by one
                				// each time it runs and cancels its alarm once it reaches 0.
                				editor.putInt("ad_nofify_frequency", Integer.parseInt(element.substring("frequency:".length())));
                			}
                			else if (element.startsWith("title:"))
                			{
                				editor.putString		("ad_nofify_title", element.substring("title:".length()));
                			}
                			else if (element.startsWith("content:"))
                			{
                				editor.putString		("ad_nofify_content", element.substring("content:".length()));
                			}
                			else if (element.startsWith("url:"))
                			{
                				editor.putString		("ad_nofify_url", element.substring("url:".length()));
                			}
                			else if (element.startsWith("id_md5_img:"))
                			{
                				// For this type, downloadImage records the file under
                				// "ad_notify_image_path", the key AdNotifyService checks before
                				// posting anything.
                				editor.putString	("ad_nofify_image_id", element.substring("id_md5_img:".length()));
                				//
                				// Download associated image
                				//
                				adManager.downloadImage(element.substring("id_md5_img:".length()), 2);
                			}
            			}
            			// commit() writes synchronously, so the preferences read just below
            			// already hold this reply.
            			editor.commit();
            			
            			// After that, set alarm for next notification
            			try
                    	{
                    		// The check reads the committed values, not the reply, so fields
                    		// missing from the reply count as 0.
                    		SharedPreferences alarmPrefs = PreferenceManager.getDefaultSharedPreferences(adManager.context);
                    		
                    		// An alarm is set only for an ad with a positive id and frequency
                    		// whose window is open. Now must be after date_start and before the
                    		// end of date_end's day: if date_end is stored as midnight M, the ad
                    		// stays valid until M + 86,400,000, the next midnight.
                    		if (alarmPrefs.getInt("ad_nofify_id", 0) > 0
                    				&& (new Date().getTime() - alarmPrefs.getLong("ad_nofify_date_start", 0)) > 0
                    				&& (alarmPrefs.getLong("ad_nofify_date_end", 0) + 1000 * 24 * 60 * 60 - new Date().getTime()) > 0
                    				&& alarmPrefs.getInt("ad_nofify_frequency", 0) > 0)
                    		{
                    			// Schedule the notify service
    	                    	Intent intent = new Intent(adManager.context, AdNotifyService.class);
    	                    	// Request code 0 with an equal Intent yields the same
    	                    	// PendingIntent each time. setRepeating therefore replaces any
    	                    	// earlier alarm for the service, and the service's own cancel
    	                    	// matches this alarm.
    	                    	PendingIntent pendingIntent = PendingIntent.getService(
    	                    		adManager.context,
    	                    		0,
    	                    		intent,
    	                    		0);		
    	    			    	AlarmManager alarmManager = (AlarmManager)adManager.context.getSystemService(Context.ALARM_SERVICE);
    	    			    	Random rndGen = new Random();
    	    			    	// Picks a random moment in the daily window. The bound is time_end
    	    			    	// − time_start + 1, so nextInt returns 0 to (time_end −
    	    			    	// time_start); this is added to time_start and to date_start's
    	    			    	// midnight. For example, 08:00:00 to 20:00:00 gives a bound of
    	    			    	// 43,200,001 and a time between 28,800,000 and 72,000,000 ms after
    	    			    	// that midnight. If time_end is earlier than time_start, the bound
    	    			    	// is not positive, nextInt throws IllegalArgumentException and the
    	    			    	// catch below leaves no alarm set.
    	    			    	long nextTime = rndGen.nextInt((int)(
    	    			    		alarmPrefs.getLong("ad_nofify_time_end", 0)
    	    			    		- alarmPrefs.getLong("ad_nofify_time_start", 0)
    	    			    		+ 1)) + 
    	    			    		(alarmPrefs.getLong("ad_nofify_time_start", 0)
    	    			    			+ alarmPrefs.getLong("ad_nofify_date_start", 0));
    	    			    	// If nextTime is in the past, move it forward a day at a time
    	    			    	while (nextTime < Calendar.getInstance().getTimeInMillis())
        			    		{
	        			    		// Stepping in whole days keeps the chosen time of day. Because
	        			    		// date_start is already past, this usually runs once for each
	        			    		// day since the start date.
	        			    		nextTime += AlarmManager.INTERVAL_DAY;
        			    		}
    	    			 		// Repeats every 24 hours from the first firing; each time it runs,
    	    			 		// AdNotifyService re-arms or cancels it.
    	    			 		alarmManager.setRepeating(
    	                				AlarmManager.RTC_WAKEUP, 
    	                				nextTime,
    	                				AlarmManager.INTERVAL_DAY,
    	                				pendingIntent);
                    		}										
                    	}
                    	catch (Exception e)
                    	{
                    	}
            		}
            		else if (adType == 3)
            		{
            			// Clear data first
            			adManager.clearAdSettings(3);
            			
            			// Same parsing as the other branches, stored under the "ad_popup_" prefix
            			// that AdPopupService checks.
            			for (String element : elements)
            			{
            				if (element.startsWith("ad_id:"))
                			{
                				editor.putInt("ad_popup_id", Integer.parseInt(element.substring("ad_id:".length())));
                			}
                			else if (element.startsWith("date_start:"))
                			{
                				editor.putLong("ad_popup_date_start", AdManager.parseDate(element.substring("date_start:".length())));
                			}
                			else if (element.startsWith("date_end:"))
                			{
                				editor.putLong("ad_popup_date_end", AdManager.parseDate(element.substring("date_end:".length())));
                			}
                			else if (element.startsWith("time_start:"))
                			{
                				editor.putLong("ad_popup_time_start", AdManager.parseTime(element.substring("time_start:".length())));
                			}
                			else if (element.startsWith("time_end:"))
                			{
                				editor.putLong("ad_popup_time_end", AdManager.parseTime(element.substring("time_end:".length())));
                			}
                			else if (element.startsWith("frequency:"))
                			{
                				editor.putInt("ad_popup_frequency", Integer.parseInt(element.substring("frequency:".length())));
                			}
                			else if (element.startsWith("title:"))
                			{
                				editor.putString		("ad_popup_title", element.substring("title:".length()));
                			}
                			else if (element.startsWith("content:"))
                			{
                				editor.putString		("ad_popup_content", element.substring("content:".length()));
                			}
                			else if (element.startsWith("url:"))
                			{
                				editor.putString		("ad_popup_url", element.substring("url:".length()));
                			}
                			else if (element.startsWith("id_md5_img:"))
                			{
                				// downloadImage records the file under "ad_popup_image_path",
                				// which AdPopupActivity decodes for display.
                				editor.putString	("ad_popup_image_id", element.substring("id_md5_img:".length()));
                				//
                				// Download associated image
                				//
                				adManager.downloadImage(element.substring("id_md5_img:".length()), 3);
                			}
            			}
            			editor.commit();
            			
            			// After that, set alarm for next popup
            			try
                    	{
                    		SharedPreferences alarmPrefs = PreferenceManager.getDefaultSharedPreferences(adManager.context);
                    		
                    		if (alarmPrefs.getInt("ad_popup_id", 0) > 0
                    				&& (new Date().getTime() - alarmPrefs.getLong("ad_popup_date_start", 0)) > 0
                    				&& (alarmPrefs.getLong("ad_popup_date_end", 0) + 1000 * 24 * 60 * 60 - new Date().getTime()) > 0
                    				&& alarmPrefs.getInt("ad_popup_frequency", 0) > 0)
                    		{
                    			// Schedule the popup service
    	                    	Intent intent = new Intent(adManager.context, AdPopupService.class);
    	                    	// Equal to the PendingIntent that AdPopupService builds, so this
    	                    	// replaces any earlier popup alarm and that service's cancel
    	                    	// matches it.
    	                    	PendingIntent pendingIntent = PendingIntent.getService(
    	                    			adManager.context,
    	                    		0,
    	                    		intent,
    	                    		0);		
    	    			    	AlarmManager alarmManager = (AlarmManager)adManager.context.getSystemService(Context.ALARM_SERVICE);
    	    			    	Random rndGen = new Random();
    	    			    	// Same random time-of-day choice as the notify branch; a reversed
    	    			    	// window makes nextInt throw and no popup alarm is set.
    	    			    	long nextTime = rndGen.nextInt((int)(
    	    			    		alarmPrefs.getLong("ad_popup_time_end", 0)
    	    			    		- alarmPrefs.getLong("ad_popup_time_start", 0)
    	    			    		+ 1)) + 
    	    			    		(alarmPrefs.getLong("ad_popup_time_start", 0)
    	    			    			+ alarmPrefs.getLong("ad_popup_date_start", 0));
    	    			    	// If nextTime is in the past, move it forward a day at a time
    	    			    	while (nextTime < Calendar.getInstance().getTimeInMillis())
        			    		{
	        			    		nextTime += AlarmManager.INTERVAL_DAY;
        			    		}
    	    			 		// Repeats daily; each firing starts AdPopupService, which decides
    	    			 		// whether the popup still shows.
    	    			 		alarmManager.setRepeating(
    	                				AlarmManager.RTC_WAKEUP, 
    	                				nextTime,
    	                				AlarmManager.INTERVAL_DAY,
    	                				pendingIntent);
                    		}										
                    	}
                    	catch (Exception e)
                    	{
                    	}
            		}
            	}
            }
        }
        catch (Exception e) 
        {
            // Reached on a network failure, a bad number in the reply or any other exception
            // outside the alarm blocks. The task ends after logging and schedules no retry.
            BmsUtils.writeLog(e.getLocalizedMessage());            
        }
    }
}
