/*
 * Reacts to phone state changes to block unwanted incoming calls. On a ring it checks the number
 * against the whitelist, allowed numbers, an all-non-contacts setting, the blacklist, the filter
 * and time-based rules, then ends the call through reflection and records the result. Blocking
 * fans out to helper threads that remove call log entries, count private blocks and export
 * backups. Much of the state is static and shared with those threads: callBlocked, ruleMatched,
 * the ring timers and the rule window in minutes, plus the last number and state kept in BmsUtils.
 * getBlockReason runs the same checks without ending a call, and showNotification refreshes the
 * ongoing status notification and widget.
 */
package bms.call;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.backup.BackupManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.CallBlockDatabase;
import app.main.LocalizedStrings;
import bms.spam.BlockRule;
import bms.spam.NotifyPrivateAlarmReceiver;
import bms.spam.PrivateDiaryDbHelper;
import bms.spam.SpamDiaryActivity;
import bms.spam.SpamDiaryDatabase;
import bms.spam.SpamEntryBuilder;

import com.braverex.android.bms.vt.R;
import com.braverex.bpb.call.CallStateFlags;
import com.braverex.bpb.main.PrefsStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class PhoneCallListener extends PhoneStateListener{
  /**
   * Set whenever the current call is blocked. It is reset at the start of each handled ring and by
   * DelayedCallLogCleaner, and read on idle to decide whether to record the number and start
   * SpamCallLogCleaner.
   */
  public static boolean callBlocked = false;
  /**
   * True only when a time-based rule, rather than a list or the filter, caused the block.
   */
  public static boolean ruleMatched = false;
  private String phoneNumber;
  /**
   * Ring length in ms, measured on idle from callStartElapsed. Its initial 10000 lies outside the
   * 500–2000 ms short-ring band.
   */
  static  long ringDuration = 10000;
  /**
   * Wall-clock length of the last call from ring to idle, in ms.
   */
  static long offhookDuration = 0;
  /**
   * Minutes from now until the matched rule's window ends, and minutes since it began.
   * scheduleUnblock writes them, and PrivateCallCountUpdater reads them to size its counting
   * window.
   */
  static long blockMinutesAhead = 0;
  static long blockMinutesBehind = 0;
  /**
   * Wall-clock time of the last accepted ring, used to drop a repeat ring of the same number
   * within 2000 ms.
   */
  static long lastRingTime = 0;
  /**
   * Ring start on the monotonic elapsed clock, so ringDuration does not shift when the wall clock
   * changes.
   */
  static long callStartElapsed;
  /**
   * Ring start on the wall clock, used only for offhookDuration.
   */
  static long callStartTime;
  /**
   * Contact status of the last checked number. It is only assigned when the "blukc" setting
   * exceeds 4, because the && short-circuits.
   */
  static boolean isInContacts;

  SharedPreferences prefs = null;


  /**
   * Shared by the backup tasks, which create it lazily with the application context.
   */
  static BackupManager backupManager;
  /**
   * Reassigned to a freshly opened database in handleCall and in endCall, and closed at the end of
   * each.
   */
  CallBlockDatabase database;

  Context context;

  public PhoneCallListener(Context context) {
    this.context = context;
  }

  // Returns the reason a call from the number would be blocked (-1 when it is not blocked)
  public static int getBlockReason(Context context, String number) {
    // Codes are 0 for the non-contacts setting or the filter, 1 for the blacklist and 2 for an
    // active time rule. Later checks overwrite earlier ones: a blacklisted number also caught by
    // the filter reports 0, and a blacklisted one matching a rule reports 2. The method also sets
    // the static flags and may arm the unblock alarm, so it is not a pure query.
    int reason = -1;
    boolean matched = false;
    BkavApplication application = (BkavApplication) context.getApplicationContext();
    if (application == null) return reason;

    String normalizedPhoneNumber;
    // number must be non-null. Numbers longer than 8 characters are normalized with the country
    // code, so a 9-digit number is normalized while an 8-digit one is used as is.
    if (number.length() > 8) {
      normalizedPhoneNumber =
        BmsUtils.normalizePhoneNumberWithCountry(context.getApplicationContext(), number);
    } else {
      normalizedPhoneNumber = number;
    }
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // Whitelisted or allowed numbers skip every check and return -1.
    if (!BkavApplication.isInWhiteList(normalizedPhoneNumber) && !application.isAllowedNumber(normalizedPhoneNumber)) {
      boolean blocked;
      // A "blukc" value above 4 blocks every non-contact outright and skips the remaining checks.
      if ((preferences.getInt("blukc", 0) > 4) && !(isInContacts = BkavApplication.isContact(normalizedPhoneNumber))) {
        callBlocked = true;
        blocked = true;
        reason = 0;
      } else {
        reason = -1;
        blocked = false;
      }

      if (!blocked) {
        if (application.isInBlackList(normalizedPhoneNumber) || application.isInBlackList(number)) {
          callBlocked = true;
          reason = 1;
        }

        if (BkavApplication.isBlockedByFilter(normalizedPhoneNumber)) {
          callBlocked = true;
          reason = 0;
        } else {
          ruleMatched = false;
          if (application.blockRules != null) {
            BlockRule rule = null;

            // Types 1 and 2 apply only to non-contacts, types 3 and 4 to every caller, and any
            // other type is ignored. The loop stops at the first active rule, so rule then holds
            // that rule.
            for (int i = 0, len = application.blockRules.size(); i < len; i++) {
              rule = (BlockRule) application.blockRules.get(i);
              int type = rule.type;

              if ((type == 1 || type == 2) && !BkavApplication.isContact(normalizedPhoneNumber)) {
                if (application.isRuleActive(rule.value, rule.startMinute, rule.endMinute, rule.type)) {
                  matched = true;
                  break;
                }
              } else if (type == 3 || type == 4) {
                if (application.isRuleActive(rule.value, rule.startMinute, rule.endMinute, rule.type)) {
                  matched = true;
                  break;
                }
              }
            }

            if (matched) {
              callBlocked = true;
              ruleMatched = true;
              if (rule != null) {
                // Arms the alarm for the end of the matched rule's window and starts the
                // private-block recount.
                scheduleUnblock(context, rule);
              }
              reason = 2;
            }
          }
        }
      }
    }
    return reason;
  }

  /**
   * Handles each call-state callback, where state 1 is ringing and 0 is idle in TelephonyManager's
   * call-state values. Other states pass the early checks but trigger no blocking or recording.
   */
  @Override
  public final void onCallStateChanged(int state, String incomingNumber) {
    super.onCallStateChanged(state, incomingNumber);
    if (incomingNumber == null) return;
    // Drops a callback that repeats both the last stored number and the last stored state, such as
    // a second ringing report for the same caller.
    if ((incomingNumber.equals(BmsUtils.passwordHash)
      && (state==BmsUtils.savedState)))
    {
      return;
    }
    // An empty number leaves the previous one in BmsUtils.passwordHash, which later steps use as
    // the current caller.
    if (incomingNumber != null && incomingNumber.length()>0) {
    	BmsUtils.passwordHash = incomingNumber;
    }
    BmsUtils.savedState = state;
    
    // While activation is pending, a call from a number in the stored verification list completes
    // it. The flag is cleared, the compare number is saved as "HavePhoneNumber" and a type 5
    // report is inserted. The match is a substring test on the stored list string.
    if(BmsUtils.userActivated && incomingNumber.length() > 0){
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String Verify_numbers = prefs.getString("LIST_PHONE_NUMBER_FOR_VERIFY", "");
        if (Verify_numbers.contains(incomingNumber)){
        	BmsUtils.userActivated = false;
        	
        	SharedPreferences.Editor abc = prefs.edit();
        	abc.putString("HavePhoneNumber",
    				prefs.getString("NUMBER_FOR_COMPARE_CALL_VERIFY", ""));
    		abc.commit();
    		
    		CallBlockDatabase databaseReport = new CallBlockDatabase(context.getApplicationContext());
    		databaseReport.open();
            databaseReport.insertReport(5, 1, (new Date()).getTime(), "");
            databaseReport.close();
        }
    }
    
    PrefsStore.getInstance(context);
	new StringBuilder("iscontactprivate : ").append(CallStateFlags.privateCaller);
	// When the shared private-caller flag is set, it registers a new listener instance with no
	// events and returns. This callback then neither blocks nor records anything.
	if (CallStateFlags.privateCaller)
	{
		TelephonyManager phone = (TelephonyManager)
			context.getSystemService(Context.TELEPHONY_SERVICE);
		
		phone.listen(new PhoneCallListener(context), 0);
		return;
	}
    
    // Numbers the application marks to be ignored stop here.
    if(BkavApplication.shouldIgnoreNumber(context, incomingNumber)) return;
    
    if (state==1 && incomingNumber.length()!=0) {
      // passwordHash was just set to this number, so this branch applies to every ring. A ring
      // arriving within 2000 ms of the last accepted one is dropped without updating lastRingTime;
      // for example, rings at 10000 and 11500 keep only the first.
      if (incomingNumber.equals(BmsUtils.passwordHash)) {
        long now = Calendar.getInstance().getTimeInMillis();
        if (now - lastRingTime < 2000) {
          return;
        }
        lastRingTime = Calendar.getInstance().getTimeInMillis();;
      } else {
        lastRingTime = Calendar.getInstance().getTimeInMillis();
      }
      
      // Both start clocks are taken before handleCall, so the idle branch can compute the two
      // durations.
      callStartElapsed = SystemClock.elapsedRealtime();
      callStartTime = Calendar.getInstance().getTimeInMillis();
      
      handleCall(context);

    } else if (state==0) {
      // For example, a ring at elapsed 50000 and idle at 51200 gives 1200 ms, inside the band, so
      // an unblocked short ring starts SpamCallLogCleaner.
      ringDuration = SystemClock.elapsedRealtime() - callStartElapsed;
      offhookDuration = Calendar.getInstance().getTimeInMillis() - callStartTime;

      if (ringDuration > 500 && ringDuration < 2000 && !callBlocked) {

        Thread thread = new Thread(new SpamCallLogCleaner(this, incomingNumber));
        thread.start();
      }
      
      // Unblocked calls record the last number as new unless it is already stored or is a contact.
      // passwordHash still holds the ringing number when the idle callback carries an empty one.
      if (!callBlocked) {
        CallBlockDatabase database = new CallBlockDatabase(context);
        database.open();
        if (!database.hasNewNumber(BmsUtils.passwordHash) && !BkavApplication.isContact(BmsUtils.passwordHash))
          database.insertNewNumber(BmsUtils.passwordHash);
        database.close();
      }
    }
  }

  /**
   * Runs the block checks for the number stored in BmsUtils.passwordHash and ends the call on a
   * match. It then records the number as new unless it is already stored or is a contact. Unlike
   * getBlockReason, the blacklist and filter checks are exclusive here, so a blacklisted number is
   * ended with reason 1. Any exception is logged and stops the remaining steps.
   */
  private void handleCall(Context context2) {
    try {
      BkavApplication application = (BkavApplication) context2.getApplicationContext();
      if (application == null) return;
      // The argument only supplies the application; everything after uses the application's
      // current context.
      context2 = BkavApplication.getCurrentContext();
      // Reset for each ring, so the flag reflects only this call.
      callBlocked = false;
      phoneNumber = BmsUtils.passwordHash;
      
      String normalizedPhoneNumber;
      
      
      if (phoneNumber.length()>8) {
        normalizedPhoneNumber =
          BmsUtils.normalizePhoneNumberWithCountry(context2.getApplicationContext(), phoneNumber);
      } else {
        normalizedPhoneNumber = phoneNumber;
      }
      prefs = PreferenceManager.getDefaultSharedPreferences(context2);
      if (!BkavApplication.isInWhiteList(normalizedPhoneNumber) && !application.isAllowedNumber(normalizedPhoneNumber)) {
      
      boolean blocked = false;
      
      // Blocks every non-contact when "blukc" exceeds 4 and then skips the list, filter and rule
      // checks.
      if ((prefs.getInt("blukc", 0) > 4) && !(isInContacts=BkavApplication.isContact(normalizedPhoneNumber))) {
        blocked = true;
        callBlocked = true;
        endCall(0);
        // Each block path ends the call first, then schedules removal of the number's call log
        // entries on a background thread.
        deleteCallLogLater(BmsUtils.passwordHash);
      } 
      
      if (!blocked) {

      
      if (application.isInBlackList(normalizedPhoneNumber) || application.isInBlackList(phoneNumber)) {
        callBlocked = true;
        endCall(1);
        deleteCallLogLater(BmsUtils.passwordHash);
      } else if (BkavApplication.isBlockedByFilter(normalizedPhoneNumber)) {
        callBlocked = true;
        endCall(0);
        deleteCallLogLater(BmsUtils.passwordHash);
      } else {
    	  
        blocked = false;
        ruleMatched = false;
        if (application.blockRules != null) {
          BlockRule rule = null;
          
          // Uses the same rule selection as getBlockReason: types 1 and 2 only for non-contacts, 3
          // and 4 for everyone, and the first active rule wins.
          for (int i = 0, len = application.blockRules.size(); i < len; i++) {
            
            rule = (BlockRule) application.blockRules.get(i);
            int type = rule.type;
            
            if ((type == 1
              || type == 2)
              && !BkavApplication.isContact(normalizedPhoneNumber)) {
              if (application.isRuleActive(rule.value, rule.startMinute, rule.endMinute, rule.type)) {
                blocked = true;
                break;
              }
            } else if (type == 3
              || type == 4) {
            	
              if (application.isRuleActive(rule.value, rule.startMinute, rule.endMinute, rule.type)) {
                blocked = true;
                break;
              }
            }
          }

          if (blocked) {
            callBlocked = true;
            ruleMatched = true;
            endCall(2);
            if (rule != null) {
              // rule is the matched one because the loop breaks on it.
              scheduleUnblock(context2, rule);
            }
          }
        }
      }}
      }
      // Runs whether or not the call was blocked.
      database = new CallBlockDatabase(context2);
      database.open();

      if(!database.hasNewNumber(phoneNumber) && !BkavApplication.isContact(normalizedPhoneNumber))
        database.insertNewNumber(phoneNumber);
      
      database.close();
    } catch (Exception e) {
      BmsUtils.writeLog("Error 0101     ");
      e.printStackTrace();
    }
  }

  /**
   * Computes where the current minute of day lies inside the rule's window and stores it in the
   * static ahead and behind fields. It then arms a wake-up alarm one minute past the window's end
   * and starts PrivateCallCountUpdater, which reads those fields.
   */
  private static void scheduleUnblock(Context context2, BlockRule rule) {
    BkavApplication application = (BkavApplication) context2.getApplicationContext();
    if (application == null)  return;

    int type = rule.type;
    int startMinute = rule.startMinute;
    int endMinute = rule.endMinute;
    // Minute of day from 0 to 1439; for example, 10:00 is 600.
    int currentMinute = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)*60 + Calendar.getInstance().get(Calendar.MINUTE);
    switch(type) {
      // Types 1 and 3 are a window within one day. With start 480, end 1020 and now 600, this
      // gives 420 minutes ahead and 120 behind.
      case 1:
      case 3:
        blockMinutesAhead = endMinute - currentMinute;
        blockMinutesBehind = currentMinute - startMinute;
        break;
      // Types 2 and 4 wrap past midnight. With start 1320 and end 360, now 1380 gives
      // 1440-1380+360 = 420 ahead and 60 behind, and now 120 gives 240 ahead and 1440-1320+120 =
      // 240 behind.
      case 2:
      case 4:
        if (currentMinute > endMinute) {
          blockMinutesAhead = 24*60 - currentMinute + endMinute;
          blockMinutesBehind = currentMinute - startMinute;
        } else {
          blockMinutesAhead = endMinute - currentMinute;
          blockMinutesBehind = 24*60 - startMinute + currentMinute;
        }
        break;
    }
    // Any other type keeps the previous ahead and behind values. The alarm fires one extra minute
    // after the window ends, so 420 ahead gives 421 minutes from now.
    long unblockTime = new GregorianCalendar().getTimeInMillis() + (blockMinutesAhead+1)*60*1000;

    Intent intent = new Intent(context2, NotifyPrivateAlarmReceiver.class);
    intent.putExtra("Rule's name", rule.name);
    int reqCode = 1;
    // A fixed request code of 1 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time.
    // Cancelling first therefore leaves one pending alarm carrying the latest rule name.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context2, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    
    AlarmManager alarm = (AlarmManager)context2.getSystemService(Context.ALARM_SERVICE);
    alarm.cancel(pendingIntent);
    alarm.set(AlarmManager.RTC_WAKEUP, unblockTime, pendingIntent);

    // Started only after the fields are written, because the updater reads them.
    Thread thread = new Thread(new PrivateCallCountUpdater(context2));
    thread.start();
  }

  /**
   * Posts or replaces the ongoing status notification that opens SpamDiaryActivity. It also
   * rebuilds the widget status text from the current counters and starts DataBackupTask.
   */
  public static void showNotification(Context context, String title, String message) {

	  PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

    Intent notificationIntent = new Intent(context, SpamDiaryActivity.class);
    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    android.app.Notification msg = null;
    // From API 16 the notification gets the minimum priority, -2; older builds omit it.
    if (Build.VERSION.SDK_INT >= 16) {
      msg = new NotificationCompat.Builder(context)
      .setContentTitle(title)
      .setContentText(message)
      .setSmallIcon(R.drawable.favicon)
      .setContentIntent(pendingIntent)
      .setPriority(-2)
      .build();
    } else {
      msg = new NotificationCompat.Builder(context)
      .setContentTitle(title)
      .setContentText(message)
      .setSmallIcon(R.drawable.favicon)
      .setContentIntent(pendingIntent)
      .build();
    }
    
    RemoteViews mContentView;
    
    // Chooses the layout by API level: above 13 uses notify, otherwise notify_old_version.
    if(Build.VERSION.SDK_INT> 13)
    {
     mContentView = new RemoteViews(context.getPackageName(), R.layout.notify);
    }
    else
     mContentView = new RemoteViews(context.getPackageName(), R.layout.notify_old_version);
    
    mContentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);

    mContentView.setTextViewText(R.id.texttitnotify, "Acme Phone Guard");

    mContentView.setTextViewText(R.id.textnotify, message);

    // The custom view replaces the standard content, so the shown title and message come from
    // these RemoteViews.
    msg.contentView = mContentView;
    
    // The assignment replaces any flags set by the builder with the ongoing flag alone, so the
    // user cannot swipe the notification away.
    msg.flags  = Notification.FLAG_ONGOING_EVENT;
    
    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    // The fixed id makes each block replace the previous notification instead of adding a new one.
    notificationManager.notify(1411, msg);
    
    // Status text pairs the passed and blocked counters with the localized strings for
    // languageIndex.
    BmsUtils.statusText = LocalizedStrings.blockedPrefixes[BkavApplication.languageIndex]
    + BmsUtils.passedCount + LocalizedStrings.spamMessagesSuffixes[BkavApplication.languageIndex]
    + ", " + BmsUtils.blockedCount + LocalizedStrings.spamCallsBlockedSuffixes[BkavApplication.languageIndex];
    BmsUtils.updateWidget(context, SpamDiaryActivity.class);
    
    Thread thread = new Thread(new DataBackupTask(context));
    thread.start();
  }

	/**
	 * Starts DelayedCallLogCleaner on a new thread, so the caller returns right away.
	 */
	private void deleteCallLogLater(String number) {
		Thread thread = new Thread(new DelayedCallLogCleaner(this,number));
		thread.start();
	}

    /**
     * Ends the ringing call through reflection on the telephony service's internal interface. The
     * finally block then counts and records the block whether or not ending succeeded. Reason 2
     * goes to the private diary and the call log; other reasons go to the report table, the spam
     * diary and the notification.
     */
    private void endCall(int reason) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				Class<?> telephonyManagerClass = null;
				Method getITelephonyMethod = null;

				try {
					// Uses the runtime class of the service object and falls back to the platform
					// class name.
					telephonyManagerClass = Class.forName(telephonyManager.getClass().getName());
				} catch (ClassNotFoundException e) {
					BmsUtils.writeLog("BMS_LOG::ThePhoneStateListener::endCallFunc()"
									+ "::ClassNotFoundException: " + e.getMessage());
					telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");
				}

				try {
					// Two listed device models use a multi-SIM getter and an endCall that takes an
					// int; every other model uses the plain names.
					if(Build.MODEL.equals("S98") || Build.MODEL.equals("GT-S7562")) 
						getITelephonyMethod = telephonyManagerClass.getDeclaredMethod("getITelephonyMSim");
					else
						getITelephonyMethod = telephonyManagerClass.getDeclaredMethod("getITelephony");
				} catch (NoSuchMethodException e) {

					// When the getter is missing, all declared method names are logged and the
					// multi-SIM getter is tried. If that fails too, no call is ended.
					Method[] methodArr = telephonyManagerClass.getDeclaredMethods();

					StringBuffer sb = new StringBuffer("");
					for (int i = 0, count = methodArr.length; i < count; i++) {
						sb.append(methodArr[i].getName() + ";");
					}
					BmsUtils.writeLog("NoSuchMethodException::Methods of TelephonyManager: "
									+ sb.toString());
					try {
						getITelephonyMethod = telephonyManagerClass.getDeclaredMethod("getITelephonyMSim");
					} catch (NoSuchMethodException ex) {

						BmsUtils.writeLog("NoSuchMethodException::Methods of TelephonyManager: getITelephonyMSim()");
					}
				}

				if (getITelephonyMethod != null) {
					// setAccessible allows invoking a non-public method.
					getITelephonyMethod.setAccessible(true);
					Object iTelephonyObj = getITelephonyMethod.invoke(telephonyManager);

					Class<?> telephonyInterfaceClass = Class.forName(iTelephonyObj.getClass().getName());
					Method endCallFuncMethod = null;
					try {
						if(Build.MODEL.equals("S98") || Build.MODEL.equals("GT-S7562"))
							endCallFuncMethod = telephonyInterfaceClass.getDeclaredMethod("endCall", Integer.TYPE);
						else
							endCallFuncMethod = telephonyInterfaceClass.getDeclaredMethod("endCall");
					} catch (NoSuchMethodException e1) {

						// When endCall is missing, only the available method names are logged and
						// the call is not ended.
						Method[] methodArr = telephonyInterfaceClass.getDeclaredMethods();
						StringBuffer sb = new StringBuffer("");
						for (int i = 0, count = methodArr.length; i < count; i++) {
							sb.append(methodArr[i].getName() + ";");
						}
						BmsUtils.writeLog("NoSuchMethodException::Methods of telephonyInterfaceClass: "
									   + sb.toString());
					}

					if (endCallFuncMethod != null) {
						endCallFuncMethod.setAccessible(true);
						if(Build.MODEL.equals("S98") || Build.MODEL.equals("GT-S7562"))
							endCallFuncMethod.invoke(iTelephonyObj, 1);
						else
							endCallFuncMethod.invoke(iTelephonyObj);
					}
				}

			} catch (ClassNotFoundException e) {
				BmsUtils.writeLog("BMS_LOG::ThePhoneStateListener::endCallFunc()"
						+ "::ClassNotFoundException: " + e.getLocalizedMessage());
			} catch (IllegalArgumentException e) {
				BmsUtils.writeLog("BMS_LOG::ThePhoneStateListener::endCallFunc()"
						+ "::IllegalArgumentException: " + e.getLocalizedMessage());
			} catch (IllegalAccessException e) {
				BmsUtils.writeLog("BMS_LOG::ThePhoneStateListener::endCallFunc()"
						+ "::IllegalAccessException: " + e.getLocalizedMessage());
			} catch (InvocationTargetException e) {
				BmsUtils.writeLog("BMS_LOG::ThePhoneStateListener::endCallFunc()"
						+ "::InvocationTargetException: " + e.getLocalizedMessage());
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				BmsUtils.writeLog("BMS_LOG::ThePhoneStateListener::endCallFunc()"
						+ "::Exception = " + e.getLocalizedMessage());
			} finally {
				database = new CallBlockDatabase(context);
				database.open();

				// The counter is bumped on every path, including when ending the call failed.
				BmsUtils.blockedCount += 1;
				long now = (Calendar.getInstance()).getTimeInMillis();
				// Uses the phoneNumber field set by handleCall and falls back to the raw number
				// when no contact name is found.
				String displayName = BmsUtils.getContactName(
						context.getApplicationContext(), phoneNumber);
				if (displayName == null || displayName.length() == 0) {
					displayName = phoneNumber;
				}
				// When it is a private call
				if (reason == 2) {
					PrivateDiaryDbHelper privateDiary = PrivateDiaryDbHelper.getInstance();
					privateDiary.openDatabase();
					
					// Private diary entries store the display name rather than the number.
					SpamEntryBuilder privateEntryBuilder = new SpamEntryBuilder(2, displayName ,now);
					privateDiary.insertEntry(privateEntryBuilder.build());

					Thread callLogBackupThread = new Thread(new CallBackupTask(PhoneCallListener.this));
					callLogBackupThread.start();

					// If no missed-call entry exists for the number, an incoming-call row with the
					// current time is inserted into the system call log.
					boolean hasMissedCall = BmsUtils.hasMissedCall(context, BmsUtils.passwordHash);
					if (!hasMissedCall) {
						ContentValues values = new ContentValues();
						values.put(CallLog.Calls.NUMBER, BmsUtils.passwordHash);
						values.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
						values.put(CallLog.Calls.DATE, System.currentTimeMillis());
						context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
					}
					// When it is an ordinary call
				} else {
					// Report type 2 with the block reason as its second value.
					database.insertReport(2, reason, now, phoneNumber);
					
					SpamDiaryDatabase spamDiaryDb = SpamDiaryDatabase.getInstance();
			    	spamDiaryDb.openDatabase();
			    	
			    	SpamEntryBuilder missedEntryBuilder = new SpamEntryBuilder(2, phoneNumber, now);
			    	long success = spamDiaryDb.insertEntry(missedEntryBuilder.build());
		    
					// The notification is shown only when the diary insert returned a value above
					// -1.
					if(success > -1)
			    		showNotification(context.getApplicationContext(),
			    				LocalizedStrings.callBlockedMessages[BkavApplication.languageIndex],
			    				LocalizedStrings.blockedPrefixes[BkavApplication.languageIndex] + BmsUtils.passedCount
			    				+ LocalizedStrings.spamMessagesSuffixes[BkavApplication.languageIndex]
			    				+ ", " + BmsUtils.blockedCount
			    				+ LocalizedStrings.spamCallsBlockedSuffixes[BkavApplication.languageIndex]);
				}
				database.close();
			}
			
	  }
}
