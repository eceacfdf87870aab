/*
 * Holds the Context shared by the ad fetch task and services, and provides the helpers they call.
 * fetchAd starts an AdFetchTask on a new thread, and parseDate and parseTime turn reply fields
 * into milliseconds. downloadImage caches an ad image on external storage and records its path,
 * while clearAdSettings resets every stored key of one ad type. All ad state lives in default
 * shared preferences under per-type key prefixes.
 */
package bms.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.main.ServerConfig;
import bms.privacy.StringDecryptor;
import app.scan.SDCardBroadcastReceiver;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Fetches ad settings and images and stores them in shared preferences
public final class AdManager 
{
	/**
	 * Used for preferences, alarms, notifications and starting activities by the classes that hold
	 * this manager.
	 */
	public Context context;
	
	public AdManager(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Each call starts its own thread and returns at once. Nothing orders two calls, so their
	 * preference commits can interleave.
	 */
	public final void fetchAd(int typeAd)
	{
        Thread thread = new Thread(new AdFetchTask(this, typeAd));
        thread.start();
	}
	
	/**
	 * Returns epoch milliseconds of local midnight for a "yyyy-MM-dd" string in the default time
	 * zone, or 0 when the text does not parse.
	 */
	public static long parseDate(String date)
    {
    	long result = 0;
    	
    	try
    	{
	    	// A new formatter is made for each call because SimpleDateFormat is not thread-safe,
	    	// and this runs on fetch threads.
	    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	    	Date convertedDate = df.parse(date);
	    	result = convertedDate.getTime();
    	}
    	catch (ParseException e)
    	{
    		e.printStackTrace();
    	}
    	
    	return result;
    }
	
	/**
	 * Converts "hh:mm:ss" to milliseconds since midnight; for example "20:00:00" gives 72,000 ·
	 * 1000 = 72,000,000. A missing or non-numeric part is caught and yields 0. Parts are not
	 * range-checked, so "25:00:00" gives 90,000,000.
	 */
	public static long parseTime(String time)
    {
    	long result = 0;
    	String[] times = time.split(":");
    	
    	try
    	{
	    	result = (Integer.parseInt(times[0]) * 60 * 60
    				+ Integer.parseInt(times[1]) * 60 + Integer.parseInt(times[2]))
    				* 1000;
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    	
    	return result;
    }
	
	public final void downloadImage(String picId, int type_ad)
    {
    	try
        {
        	// The per-type suffix keeps the three ad types' files apart even when they share an
        	// image id.
        	String picName = "";
        	if (type_ad == 1)
        		picName = picId + "_bannner.png";
        	else if (type_ad == 2)
        		picName = picId + "_notify.png";
        	else if (type_ad == 3)
        		picName = picId + "_popup.png";
        	
        	// The directory is created on demand. If it cannot be created, opening the output
        	// stream fails and the outer catch ends the call.
        	File bkavDir = new File(SDCardBroadcastReceiver.getExternalStoragePath(), "BKAV/AD");
        	if (!bkavDir.exists())
        		bkavDir.mkdirs();
        	final File picFile = new File(bkavDir, picName);
        	// picId comes from the server reply and becomes part of the file name. The
        	// canonical-path check refuses any name that resolves outside the ad directory, such
        	// as one containing "../".
        	if (!isInsideDir(bkavDir, picFile))
        		return;
        	
        	// An existing file with this name counts as already downloaded and only its path is
        	// recorded, so a half-written file must never be left behind.
        	if (!picFile.exists())
        	{
        		// Decrypted on first use and cached in ServerConfig, like the request URL in
        		// AdFetchTask.
        		if (ServerConfig.adImageUrl == null)
                    ServerConfig.adImageUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuG5YZ8yOyhvPN6LeNYtRFtDa9XeJQgwY7U=");

        		URL url = new URL(ServerConfig.adImageUrl + "&id=" + picId);
                URLConnection connect = url.openConnection();
                connect.connect();
                
                int length2 = 0;
     			InputStream inputStream = new BufferedInputStream(url.openStream());
     			OutputStream outputStream = new FileOutputStream(picFile);

     			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
     			byte buffer[] = new byte[1024];
     			try
     			{
     				while ((length2 = inputStream.read(buffer)) != -1) 
     				{
     					outputStream.write(buffer, 0, length2);
     				}
     				outputStream.flush();
     			}
     			catch (IOException e)
     			{
     				// Deleting the partial file before rethrowing keeps the existence check above
     				// from accepting a truncated image on a later call. The rethrown exception
     				// ends in the outer catch.
     				picFile.delete();
     				outputStream.close();
     				inputStream.close();
     				throw e;
     			}

     			outputStream.close();
     			inputStream.close();
     			
     			// The path is recorded only after both streams are closed and the file is
     			// confirmed present.
     			if (picFile.exists())
     			{
     				SharedPreferences.Editor editor =
     						PreferenceManager.getDefaultSharedPreferences(this.context).edit();
     				// Each type writes its own path key, and clearAdSettings resets the same three
     				// keys.
     				if (type_ad == 1)
     				{
     					editor.putString("ad_banner_image_path", picFile.getAbsolutePath());
     				}
     				else if (type_ad == 2)
             		{
     					editor.putString("ad_notify_image_path", picFile.getAbsolutePath());
             		}
            		else if (type_ad == 3)
            		{
            			editor.putString("ad_popup_image_path", picFile.getAbsolutePath());
            		}
     				
         			editor.commit();
     			}
        	}
        	else
        	{
        		// Cached case: records the path without contacting the server.
        		SharedPreferences.Editor editor =
 						PreferenceManager.getDefaultSharedPreferences(this.context).edit();
 				if (type_ad == 1)
 				{
 					editor.putString("ad_banner_image_path", picFile.getAbsolutePath());
 				}
 				else if (type_ad == 2)
         		{
 					editor.putString("ad_notify_image_path", picFile.getAbsolutePath());
         		}
        		else if (type_ad == 3)
        		{
        			editor.putString("ad_popup_image_path", picFile.getAbsolutePath());
        		}
 				
     			editor.commit();
        	}
        }
        catch(Exception exception) 
        {
            exception.printStackTrace();
        }
    }
	
	/**
	 * Appending the separator makes a sibling directory such as ".../AD2" fail the prefix test
	 * against ".../AD/". getCanonicalPath resolves ".." and symbolic links first; it can throw
	 * IOException, which downloadImage's catch absorbs.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException
	{
		String dirPath = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(dirPath);
	}
	
	/**
	 * Resets every key of one ad type to zero or empty and clears its clicked flag, so a newly
	 * fetched ad is shown even if the previous one was clicked. Any other type value writes
	 * nothing but still commits.
	 */
	public final void clearAdSettings(int type)
	{
		SharedPreferences.Editor editor =
				PreferenceManager.getDefaultSharedPreferences(this.context).edit();
		if (type == 1)
		{
			editor.putInt("ad_banner_id", 0);
			editor.putLong("ad_banner_date_start", 0);
			editor.putLong("ad_banner_date_end", 0);
			editor.putLong("ad_banner_time_start", 0);
			editor.putLong("ad_banner_time_end", 0);
			editor.putInt("ad_banner_frequency", 0);
			editor.putString("ad_banner_title", "");
			editor.putString("ad_banner_content", "");
			editor.putString("ad_banner_url", "");
			editor.putString("ad_banner_image_id", "");
			editor.putString("ad_banner_image_path", "");
			editor.putBoolean("ad_banner_is_clicked", false);
		}
		else if (type == 2)
		{
			editor.putInt("ad_nofify_id", 0);
			editor.putLong("ad_nofify_date_start", 0);
			editor.putLong("ad_nofify_date_end", 0);
			editor.putLong("ad_nofify_time_start", 0);
			editor.putLong("ad_nofify_time_end", 0);
			editor.putInt("ad_nofify_frequency", 0);
			editor.putString("ad_nofify_title", "");
			editor.putString("ad_nofify_content", "");
			editor.putString("ad_nofify_url", "");
			editor.putString("ad_nofify_image_id", "");
			editor.putString("ad_notify_image_path", "");
			editor.putBoolean("ad_notify_is_clicked", false);
		}
		else if (type == 3)
		{
			editor.putInt("ad_popup_id", 0);
			editor.putLong("ad_popup_date_start", 0);
			editor.putLong("ad_popup_date_end", 0);
			editor.putLong("ad_popup_time_start", 0);
			editor.putLong("ad_popup_time_end", 0);
			editor.putInt("ad_popup_frequency", 0);
			// A popup-only key that the fetch task never writes; it is only reset here.
			editor.putInt("ad_popup_user_type", 0);
			editor.putString("ad_popup_title", "");
			editor.putString("ad_popup_content", "");
			editor.putString("ad_popup_url", "");
			editor.putString("ad_popup_image_id", "");
			editor.putString("ad_popup_image_path", "");
			editor.putBoolean("ad_popup_is_clicked", false);
		}
		editor.commit();
	}
		
}
