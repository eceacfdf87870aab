/*
 * Static helpers used by the app's screens and services: formatting of durations, dates and file
 * sizes, phone prefix conversion, and posting of call and SMS notifications, dialogs, sound and
 * vibration. The two notification methods read the icon choice through the PrefsStore singleton.
 * They build a custom RemoteViews layout stamped with the current hour and minute, and post it
 * under a fixed id per kind, so a new call or SMS notice replaces the previous one of its kind.
 * Sound playback is handed to NotifySoundService through startSoundService, while stopSound acts
 * only on the static player field.
 */
package com.braverex.bpb.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.bb;
import android.widget.RemoteViews;

import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The lint suppression covers the SimpleDateFormat instances built without an explicit Locale, so
 * every pattern here uses the device's default locale.
 */
@SuppressLint("SimpleDateFormat")
public final class AppUtils2 {
	
	static String tag = "TBK";
	
	public static boolean notifying = false;
	
    static PrefsStore prefs;
    
    /**
     * Only read in stopSound in this class; while it is null, stopSound does nothing.
     */
    private static MediaPlayer player;
    
    static String lastText = "";
    
    /**
     * Splits a millisecond count into hours, minutes and seconds, each zero-padded to two digits,
     * with hours wrapping at 24. Example: 3,723,000 ms gives 01:02:03, and 90,000,000 ms (25
     * hours) gives 01:00:00.
     */
    public static final String formatMillis(long millis) {
        final int seconds = (int) ((millis / 1000) % 60);
        final int minutes = (int) ((millis / (1000 * 60)) % 60);
        final int hours = (int) ((millis / (1000 * 60 * 60)) % 24);
        
        String secondsStr = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        String minutesStr = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String hoursStr = hours < 10 ? "0" + hours : String.valueOf(hours);
        
        return hoursStr + ":" + minutesStr + ":" + secondsStr;
    }
    
    // Switches between the international (+84 / 84) and the local (0) prefix
    public static String normalizePhone(String number) {
        String prefixCode = "+84";
        String prefixCode2 = "0";
        String prefixCode3 = "84";
        try
        {
            // Null and numbers shorter than nine characters are returned unchanged. The prefix
            // checks run in this order, so "+84" wins over "84" and "84" wins over "0":
            // "+84912345678" and "84912345678" both become "0912345678", while "0912345678"
            // becomes "+84912345678".
            if(number != null && (number.length() >= 9) )
            {
                if(number.startsWith(prefixCode))
                {
                    number = prefixCode2 + number.substring(3, number.length());
                }
                else if(number.startsWith(prefixCode3))
                {
                    number = prefixCode2 + number.substring(2, number.length());
                }
                else if(number.startsWith(prefixCode2))
                {
                    number = prefixCode + number.substring(1, number.length());
                }
            }
        }
        catch (Exception e)
        {
            // Any exception during the substring work yields an empty string rather than the
            // input.
            number = "";
        }
        return number;
    }
    
    /**
     * Hour and minute in 24-hour form in the default time zone, such as 14:05. A new formatter is
     * built on each call.
     */
    public static final String formatTime(Date date) {
        
        return new SimpleDateFormat("HH:mm").format(date);
    }

    /**
     * Stops the player only when it exists and is currently playing. The player is not released
     * here.
     */
    public static void stopSound() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }
    
    /**
     * Uses the application context to start the service and passes a fixed volume of 80 under the
     * "volume" extra.
     */
    public static void startSoundService(Context still) {
        final Context context = still.getApplicationContext();
        
        final Intent i = new Intent(context, NotifySoundService.class);
        final int volume = 80;
        i.putExtra("volume", volume);
        context.startService(i);
    }
    
    public static void showCallNotification(Context still, String title, Intent intent) 
    {
    	// The preferences singleton and the chosen icon are fetched again on every call, with
    	// bpb_favicon as the default icon.
    	prefs = PrefsStore.getInstance(still);
    	int resIconId = prefs.getInt("custom_icon", Drawable2.bpb_favicon);
    	bb b = new bb(still);
    	Notification notification = null;
    	
    	// On API 21 and later, the default icon id is swapped for bpb_favicon2 before it goes to
    	// the builder. A custom icon is passed unchanged on every API level, and the content view
    	// below still shows resIconId.
    	if(Build.VERSION.SDK_INT >= 21)
        {
            if(resIconId == Drawable2.bpb_favicon)
            {
            	notification = b.a(Drawable2.bpb_favicon2).b();
            }
            else
            {
            	notification = b.a(resIconId).b();
            }
            
        }
    	else
    	{
    		notification = b.a(resIconId).b();
    	}
    	
    	RemoteViews contentView = new RemoteViews(still.getPackageName(), LayoutIds.bkav_notification);
    	contentView.setImageViewResource(ResourceIds.notification_image, resIconId);
    	contentView.setTextViewText(ResourceIds.notification_title, title);
    	// The hour is not padded but the minutes are, so five past nine reads 9:05 and half past
    	// two in the afternoon reads 14:30.
    	String time = Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":";
    	String tmp = Integer.toString(Calendar.getInstance().get(Calendar.MINUTE));
    	if (tmp.length() == 1)
    		tmp = "0"+tmp;
    	time = time+tmp;
    	contentView.setTextViewText(ResourceIds.notification_time, time);
    	
    	notification.contentView = contentView;
    	notification.defaults |= Notification.DEFAULT_LIGHTS;
    	notification.flags |= Notification.FLAG_SHOW_LIGHTS;
    	// LED request: green (0xff00ff00), on for 1000 ms and off for 300 ms.
    	notification.ledOffMS = 300;
    	notification.ledOnMS = 1000;
    	notification.ledARGB = 0xff00ff00;
    	notification.flags = Notification.FLAG_AUTO_CANCEL;
    	// open_type 1 marks the call notice. showSmsNotification sets 0 and adds the number
    	// instead, so the two can be told apart by whatever the intent opens.
    	intent.putExtra("open_call", true);
    	intent.putExtra("open_type", 1);
	    
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	    notification.contentIntent = PendingIntent.getActivity(still, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
	    
	    final NotificationManager manager = (NotificationManager) still.getSystemService(Context.NOTIFICATION_SERVICE);
	    // Cancelling before notifying under id 1993333 removes the old entry, so the notice is
	    // posted afresh. The SMS notice uses a different id (221193), so both can show at once.
	    manager.cancel(1993333);							
	    manager.notify(1993333, notification);
    }
    
    /**
     * Same build steps as showCallNotification, except that the title row shows content rather
     * than the sender and the number travels as an extra on the tap intent.
     */
    public static void showSmsNotification(Context still, String number, String content, Intent intent) {
    	prefs = PrefsStore.getInstance(still);
    	int resIconId = prefs.getInt("custom_icon", Drawable2.bpb_favicon);
    	bb b = new bb(still);
    	Notification notification = null;
    	if(Build.VERSION.SDK_INT >= 21)
        {
            if(resIconId == Drawable2.bpb_favicon)
            {
            	notification = b.a(Drawable2.bpb_favicon2).b();
            }
            else
            {
            	notification = b.a(resIconId).b();
            }
            
        }
    	else
    	{
    		notification = b.a(resIconId).b();
    	}

    	
    	RemoteViews contentView = new RemoteViews(still.getPackageName(), LayoutIds.bkav_notification);
    	contentView.setImageViewResource(ResourceIds.notification_image, resIconId);
    	contentView.setTextViewText(ResourceIds.notification_title, content);
    	String time = Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":";
    	String tmp = Integer.toString(Calendar.getInstance().get(Calendar.MINUTE));
    	if (tmp.length() == 1)
    		tmp = "0"+tmp;
    	time = time+tmp;
    	contentView.setTextViewText(ResourceIds.notification_time, time);
    	
    	notification.contentView = contentView;
    	notification.defaults |= Notification.DEFAULT_LIGHTS;
    	notification.flags |= Notification.FLAG_SHOW_LIGHTS;
    	notification.ledOffMS = 300;
    	notification.ledOnMS = 1000;
    	notification.ledARGB = 0xff00ff00;
    	
    	notification.flags = Notification.FLAG_AUTO_CANCEL;
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    	intent.putExtra("number", number);
    	intent.putExtra("open_type", 0);
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	   
	    // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take on this intent's
	    // extras, so the latest number and open_type are delivered on tap.
	    notification.contentIntent = PendingIntent.getActivity(still, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    final NotificationManager manager = (NotificationManager) still.getSystemService(Context.NOTIFICATION_SERVICE);
	    // With the fixed id 221193, a new SMS notice replaces the previous one instead of
	    // stacking.
	    manager.cancel(221193);							
	    manager.notify(221193, notification);
    }
    
    /**
     * Shows a dialog that the back key or an outside touch can't dismiss, so the user must pick a
     * button. A null noListener becomes CancelOnClickListener, which just cancels the dialog.
     */
    public static void showDialog(Context still, String title, String message, String yes, String no, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(still);
        builder.setTitle(title);
        
        if (noListener == null) noListener = new CancelOnClickListener();
        
        builder.setMessage(message)
        .setCancelable(false)
        .setPositiveButton(yes, yesListener)
        .setNegativeButton(no, noListener);
        
        final AlertDialog alert = builder.create();
        alert.show();
    }
    
   /**
    * Repeat index -1 plays the pattern once. Entries alternate wait and vibrate durations in
    * milliseconds, starting with a wait.
    */
   public static void vibrate2(Context still, long[] pattern) 
   {
       final Vibrator vibrator = (Vibrator) still.getSystemService(Context.VIBRATOR_SERVICE);
       vibrator.vibrate(pattern, -1);
   }
   
   /**
    * Works like formatMillis but takes a count of seconds: 3723 gives 01:02:03, and 86,400 wraps
    * to 00:00:00.
    */
   public static final String formatSeconds(long elapsed) {
	   final int seconds = (int) (elapsed % 60);
       final int minutes = (int) ((elapsed / 60) % 60);
       final int hours = (int) ((elapsed / 3600) % 24);
       
       String secondsStr = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
       String minutesStr = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
       String hoursStr = hours < 10 ? "0" + hours : String.valueOf(hours);
       
       return hoursStr + ":" + minutesStr + ":" + secondsStr;
   }
   
   public static final String formatDate(Date date) {
       return new SimpleDateFormat("dd/MM/yyyy").format(date);
   }

   /**
    * Time first, then day and month, with no year.
    */
   public static final String formatDateTime(Date date) {
       return new SimpleDateFormat("HH:mm dd/MM").format(date);
   }
   
   /**
    * Picks the largest 1024-based unit the size reaches and prints at most two decimals. For
    * example, 1536 gives "1.5 KB", 1,048,576 gives "1 MB" and 500 gives "500 bytes".
    */
   public final static String formatFileSize(long size) {
       DecimalFormat df = new DecimalFormat("#.##");
       if (size >= 1073741824.0) {
           return df.format((double) size / 1073741824.0) + " GB";
       }
       else if (size >= 1048576.0) {
           return df.format((double) size / 1048576.0) + " MB";
       }
       else if (size >= 1024.0) {
           return df.format((double) size / 1024.0) + " KB";
       }
       else return ((int) size) + " bytes";
   }

}
