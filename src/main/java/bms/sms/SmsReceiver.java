/*
 * Filters incoming SMS and WAP push broadcasts. WAP push SL/SI payloads are parsed for a URL and
 * text, then blocked and logged to the spam diary, unless a location-specific pattern lets them
 * through. Ordinary SMS PDUs are joined per sender. Each joined message is checked for a
 * phone-number verification reply, anti-theft handling and a quick duplicate, then classified by
 * SmsUtils.filterIncomingSms. handleResultType maps that class to one action: spam diary with a
 * notification, private store with an alarm, deletion, or rebroadcast. Much of the state is static
 * and set by onReceive before the handlers read it, so the order of calls matters.
 */
package bms.sms;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.backup.BackupManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.bb;
import android.telephony.SmsMessage;
import android.util.Base64;
import android.widget.RemoteViews;

import app.backup.SmsBackupHelper;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.CallBlockDatabase;
import app.main.LocalizedStrings;
import app.main.PrivateContentLoginActivity;
import app.scan.ScanHelper;
import bms.spam.BlockRule;
import bms.spam.NotifyPrivateAlarmReceiver;
import bms.spam.PrivateDiaryDbHelper;
import bms.spam.SpamDiaryActivity;
import bms.spam.SpamDiaryDatabase;
import bms.spam.SpamEntry2;
import bms.spam.SpamEntryBuilder;

import com.braverex.android.bms.vt.R;
import com.braverex.bpb.message.SmsReceiveHandler;
import com.braverex.mobile.bms.batman.SmsAntiTheft;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class SmsReceiver extends BroadcastReceiver 
{
	public static boolean receiverEnabled = true;
	
	public static String lastSender;
		
	//SMS MOI
	public static int lastStatusCode = 0;
	/**
	 * onReceive sets these for each group of same-sender PDUs, and the handlers read them as the
	 * current message.
	 */
	public static String lastBodyText;
	public static String lastSenderAddress;	

	//SMS GAN NHAT - CHONG SPAM
	public static long lastReceivedTime = 0;	
	
	//GAN VA KICH HOAT CONTEXT VAO APPCONTEXT
	public static Context appContext = null;
	
	//XAC NHAN CHAN
	public static boolean blockFlag;
	
	//LUU RULE BLOCK HIEN TAI
	public static BlockRule currentRule = null;
	
	/**
	 * scheduleRuleAlarm sets both of these on each call. Only ruleMinutesUntil feeds the alarm
	 * time.
	 */
	static long ruleMinutesUntil = 0;
	static long ruleMinutesSince = 0;
	
	static BackupManager backupManager = null;
	
	/**
	 * Clears the value that onReceive checks against the code carried by a verification reply.
	 */
	public static void clearLastText() {
		BmsUtils.emailAddress = "";
	}
	/**
	 * When the "experied" preference is set, the location is not 3, and the type is neither -1 nor
	 * 12, each call advances a block/pass cycle. With the default limits of 2 and 1, the counts go
	 * block 1, block 2, then pass 1, then reset to block 1 and pass 0. The result repeats as
	 * block, block, pass.
	 */
	private void handleResultType(int resultType) {
		// Kept in a field so that broadcastAndKillMms can choose its rebroadcast action.
		this.resultType = resultType;
		SharedPreferences.Editor editor = prefs.edit();
		expiredBlocking = false;
		expiredBlockCount = prefs.getInt("expiredBlock", 0);
		expiredPassCount = prefs.getInt("expiredPass", 0);
		if(prefs.getBoolean("experied",false))
		{
			if(prefs.getInt("Account's Location", -1)!=3)
			{
			if(resultType != -1 && resultType != 12)
			{
			if(expiredBlockCount < prefs.getInt("So luong chan", 2))
			{
				editor.putInt("expiredBlock", expiredBlockCount+1);
				editor.commit();
				expiredBlocking = true;
			}
			else
			{
				if(expiredPassCount < prefs.getInt("So luong qua", 1))
				{
					editor.putInt("expiredPass", expiredPassCount+1);
					editor.commit();
					expiredBlocking = false;
				}
				else
				{
					editor.putInt("expiredBlock", 1);
					editor.putInt("expiredPass", 0);
					editor.commit();
					expiredBlocking = true;
				}			
			}
			}
			}
			
		}
		
		blockFlag = false;
		
		// These types are logged to the spam diary and shown in a notification.
		if (resultType == 0 ||
			resultType == 1 ||
			resultType == 2 ||
			resultType == 3 ||		
			resultType == 4 ||
			resultType == 5 ||
			resultType == 8 ||
			resultType == 11
			) {
			storeAndNotifyRule(resultType, appContext, lastBodyText, lastSenderAddress);
		} else if(resultType == 9) {			
			// blockFlag is set even when no rule is current or the expired flag skips the private
			// store.
			blockFlag = true;
			if(currentRule != null) {
				if(!prefs.getBoolean("experied",false))
				{
				    storeAndNotifyRule(resultType, appContext, lastBodyText, lastSenderAddress);
					scheduleRuleAlarm(appContext, currentRule);
				}
			}
		} else if(resultType == 12) {
			// Type 12 is also used by onReceive when anti-theft handling claims the message. It
			// stops lower-priority receivers, rebroadcasts, and removes the message from the
			// inbox.
			abortBroadcast();
			broadcastAndKillMms(appContext);
			
				// If no row matched both body and address, it falls back to deleting by the
				// sender's thread id.
				if(SmsUtils.deleteSmsByBodyAndAddress(appContext, lastBodyText, lastSenderAddress) <= 0) {
					long threadId = SmsUtils.findThreadIdByAddress(appContext, lastSenderAddress);
					SmsUtils.deleteSmsByThread(appContext, threadId, lastBodyText);
				}
			super.setResultData(null);		
		}else if(resultType == -1) {
			// Type -1 passes the original intent on under the app's own received action, then runs
			// the block task on another thread.
			if(currentIntent != null && appContext != null) {
				currentIntent.setAction("bkav.bms.SMS_RECEIVED_ACTION");
				appContext.sendBroadcast(currentIntent);
			}
			Thread workerThread = new Thread(new ReceiverBlockTask(SmsReceiver.this));
			workerThread.start();
		} 
		
	}
	
	/**
	 * Only the WAP push path opens this. storeAndNotifyRule closes it in its finally block if it
	 * was ever set.
	 */
	CallBlockDatabase smsDatabase;
	SharedPreferences prefs;
	int expiredPassCount = 0;
	int expiredBlockCount = 0;
	boolean expiredBlocking =false;
	/**
	 * Type 9 goes to the private diary under the sender's contact name. Once stored, it is copied
	 * into the system inbox if not already there, and the broadcast is stopped. Other types go to
	 * the spam diary, raise passedCount and notify. When an entry was built, a report row goes
	 * into CallBlockDatabase. Exceptions in either stage are caught and ignored.
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	private final void storeAndNotifyRule(int resultType, Context context, String inBody, String auditSender) {
		
		try {
		try{

				// On API 19 and later, the app op for this package's uid is checked and its mode
				// set before any inbox write. A failure here does not stop the storing below.
				if(Build.VERSION.SDK_INT>=19){
				String packageName =context.getPackageName() ;
		         SmsObserver.checkAppOp(context.getApplicationContext(),
		        		 SmsObserver.getAppUid(context.getApplicationContext(), packageName), packageName);
		         SmsObserver.setAppOpMode(context.getApplicationContext(),
		        		 SmsObserver.getAppUid(context.getApplicationContext(), packageName), packageName);
			}
				
			}catch(Exception ex)
			{
				;
			}
		
		 try {
			SpamEntry2 spamEntry = null;
			CallBlockDatabase callBlockDatabase = new CallBlockDatabase(context);
			callBlockDatabase.open();
			
			String spamText = inBody;
			long threadId = SmsUtils.findThreadIdByAddress(context, auditSender);
			long timestamp = Calendar.getInstance().getTimeInMillis();
			// The body is stored Base64-encoded without line wraps, behind a fixed prefix. The WAP
			// push path builds its notes the same way.
			String note = "b@s3" + Base64.encodeToString(spamText.getBytes(), Base64.NO_WRAP);
			long recordId = -1;

			  if(resultType == 9) 
				{
					if(!prefs.getBoolean("experied",false))
					{
				
					String displayName = BmsUtils.getContactName(context, auditSender);
					if(displayName == null || displayName.length() == 0) displayName = auditSender;
					
					PrivateDiaryDbHelper p = PrivateDiaryDbHelper.getInstance();
					p.openDatabase();
					SpamEntryBuilder builder = new SpamEntryBuilder(1, displayName, timestamp);
					builder.count = threadId;
					builder.encodedNote = note;
					builder.status = resultType;
			        spamEntry = builder.build();
				    try {
					recordId = p.insertEntry(spamEntry);
					    // The inbox copy, the broadcast abort and the maintenance task happen only
					    // after the private row is stored. isDuplicateSms guards against a second
					    // inbox copy.
					    if(recordId > -1) {
					    // Lưu lại tin vào hộp thư hệ thống nếu chưa có
					    if(!SmsUtils.isDuplicateSms(context, auditSender, spamText, timestamp)) {
					    	ContentValues values = new ContentValues();
							values.put("address", auditSender);
							values.put("body", spamText);
							values.put("date", timestamp);
							if(threadId >= 0) {
								values.put("thread_id", threadId);
							}    	
							context.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
						}
						
						abortBroadcast();
						broadcastAndKillMms(context);
						super.setResultData(null);
							
						Thread workerThread = new Thread(new ReceiverMaintenanceTask(this, context));
						workerThread.start();
					    }
				     } catch (Exception ne) {
				    	 int osVersion = Build.VERSION.SDK_INT;
				     }

					}
				}
				else
				{
				
				SpamDiaryDatabase spamDiaryDatabase = SpamDiaryDatabase.getInstance();
				spamDiaryDatabase.openDatabase();
				SpamEntryBuilder builder = new SpamEntryBuilder(1, auditSender, timestamp);
				builder.count = threadId;
				builder.encodedNote = note;
				builder.status = resultType;
		        spamEntry = builder.build();
				recordId = spamDiaryDatabase.insertEntry(spamEntry);
				
				if(recordId > -1) { 
					// passedCount is incremented before the test, so the notification shows
					// whenever the new count is positive or blockedCount is.
					if(++BmsUtils.passedCount > 0 || BmsUtils.blockedCount > 0) {
						String title = LocalizedStrings.spamNotifyTitle[BkavApplication.languageIndex];
						String content = BmsUtils.normalizePhoneNumber(auditSender) + ": " + spamText;
				    	showSpamNotification(context, title, content);   
					}
				}
				
			
				// The delayed filter task runs for every non-private type, whether or not the
				// diary insert succeeded.
				Thread workerThread = new Thread(new SmsFilterDelayTask(this, context, spamText, auditSender, threadId));
				workerThread.start();
				}
		    
			// spamEntry stays null when the type 9 branch stored nothing, so no report row is
			// written then.
			if(spamEntry != null) {
	    		callBlockDatabase.insertReport(1, resultType, spamEntry.timestamp, auditSender);
	    		callBlockDatabase.close();
	    	} 

		} 
		catch (Exception e) {
		}
		}
		 finally{
		if(smsDatabase != null) {
    		smsDatabase.close();
    	}
		}
	}
	/**
	 * Rebroadcasts the current intent under a private or spam action, chosen from the resultType
	 * field rather than a parameter. It then stops the stock messaging package, using
	 * killBackgroundProcesses from API 8 and restartPackage on API 3 to 7.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.FROYO)
	private final void broadcastAndKillMms(Context context) {
		if(currentIntent != null && context != null) {
			if(resultType == 9)
			{ currentIntent.setAction("bkav.bms.PRIVATE_SMS_RECEIVED_ACTION");}
			else
			{currentIntent.setAction("bkav.bms.SPAM_SMS_RECEIVED_ACTION");}
			
			context.sendBroadcast(currentIntent);
		}
		int osVersion = Build.VERSION.SDK_INT;
		try {
			if(osVersion >= 8) {
				((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses("com.android.mms");
			} 
			if(osVersion >= 3 && osVersion < 8) {
				((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage("com.android.mms");
			}
		} catch(Exception e) {
			
		}
	}
	
	/**
	 * Types 1 and 3 treat the rule window as lying within one day. Types 2 and 4 treat it as
	 * crossing midnight. For type 2 with start 1320 (22:00), end 360 (06:00) and now 1380, until =
	 * 1440-1380+360 = 420 and since = 60. At now 120, until = 240 and since = 1440-1320+120 = 240.
	 * Any other type leaves the static values from the last call.
	 */
	public static void scheduleRuleAlarm(Context context, BlockRule rule) {
			BkavApplication appContext = (BkavApplication) context.getApplicationContext();
			if(appContext == null) {
				return;
			}	
			int typeNumber = rule.type;
			int startMinutes = rule.startMinute;
			int endMinutes = rule.endMinute;
			// Minutes since midnight, from 0 to 1439.
			int minuteNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE);

			switch(typeNumber) {
			case 1:
			case 3:
				//Kiểu 1 hoặc 3
				ruleMinutesUntil = (endMinutes - minuteNow);
				ruleMinutesSince = (minuteNow - startMinutes);
				break;
			case 2:
			case 4:
				//Kiểu 2 hoặc 4
				if(minuteNow > endMinutes) {
					ruleMinutesUntil = (1440 - minuteNow + endMinutes);
					ruleMinutesSince = (minuteNow - startMinutes);
				} else {
					ruleMinutesUntil = (endMinutes - minuteNow);
					ruleMinutesSince = (1440 - startMinutes + minuteNow);
				}
				break;
 			}
		
		
			//Tín hiệu tiếp theo
			Long alertTime = new GregorianCalendar().getTimeInMillis() + (ruleMinutesUntil + 1) * 60 * 1000;
			
			Intent alarmReceiverIntent = new Intent(context, NotifyPrivateAlarmReceiver.class);
			alarmReceiverIntent.putExtra("Rule's name", rule.name);
			// Request code 1 with FLAG_UPDATE_CURRENT keeps a single alarm intent. Cancelling
			// before setting replaces any earlier alarm.
			PendingIntent recurringAlarm = PendingIntent.getBroadcast(context, 1, alarmReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	
			AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarms.cancel(recurringAlarm);
			alarms.set(AlarmManager.RTC_WAKEUP, alertTime, recurringAlarm);
			
			Thread workerThread = new Thread(new PrivateSmsCountTask(context));
			workerThread.start();
		}

	static NotificationManager notificationManager = null;
	public static void showSpamNotification(Context context, String title, String content) {
		PreferenceManager.getDefaultSharedPreferences(context);
		String notifyText = LocalizedStrings.spamNotifyTitle[BkavApplication.languageIndex] + "\n" + content;

		Intent intent = new Intent(context, SpamDiaryActivity.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	PendingIntent highPriorityIntent = 
    		PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		bb builder = 
			    new bb(context)
			    .a(title)
			    .a()
			    .a(R.drawable.sms_blocked);
		builder.d = highPriorityIntent;
		Notification notification = builder.b();
                      
		  RemoteViews contentView;
		  // API 14 and above use the newer layout, and older versions use the other one.
		  if(Build.VERSION.SDK_INT >13)
		  {contentView =  new RemoteViews(context.getPackageName(), R.layout.notify);}
		  else
		  {contentView =  new RemoteViews(context.getPackageName(), R.layout.notify_old_version);}
		  contentView.setImageViewResource(R.id.imagenotify, R.drawable.sms_blocked_big);
		  contentView.setTextViewText(R.id.texttitnotify, "Handset Guard");
		  contentView.setTextViewText(R.id.textnotify, notifyText);		
		  notification.contentView=contentView;
		
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
	    // Every spam notification uses the same id, so each new one replaces the last.
	    notificationManager.notify(1991, notification);	    
	    
	    Thread workerThread = new Thread(new NotificationCancelTask(context, content));
		workerThread.start();
		
		int passedcount = BmsUtils.passedCount;
		int blockedcount = BmsUtils.blockedCount;
		
		// With passedCount 3 and blockedCount 1, the status reads prefix, 3, passed suffix, ", ",
		// 1, blocked suffix, in the current language.
		BmsUtils.statusText = LocalizedStrings.statusPrefix[BkavApplication.languageIndex] + passedcount + LocalizedStrings.passedSuffix[BkavApplication.languageIndex] + ", " + blockedcount + LocalizedStrings.blockedSuffix[BkavApplication.languageIndex];
		BmsUtils.updateWidget(context, SpamDiaryActivity.class);
		Thread wakeWorker = new Thread(new AppMaintenanceTask(context));
		wakeWorker.start();
	}

	// Thông báo thường trực, không tự xoá
	static void showOngoingNotification(Context context, String title, String content) {
		// Uses id 1411, separate from the spam notification's 1991, so both can show at once.
		// Assigning flags replaces any flags already set and makes the notification ongoing. From
		// Jelly Bean on it gets minimum priority.
		PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		PendingIntent contentIntent =
			PendingIntent.getActivity(context, 0, new Intent(context, SpamDiaryActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		
		bb builder = 
			    new bb(context)
			    .a(title)
			    .a(R.drawable.favicon);
		builder.d = contentIntent;
		Notification notification = builder.b();
		
		  RemoteViews contentView;
		  if(Build.VERSION.SDK_INT >13)
		  {contentView =  new RemoteViews(context.getPackageName(), R.layout.notify);}
		  else
		  {contentView =  new RemoteViews(context.getPackageName(), R.layout.notify_old_version);}
		  contentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
		  contentView.setTextViewText(R.id.texttitnotify, "Handset Guard");
		  contentView.setTextViewText(R.id.textnotify, content);
		  notification.contentView=contentView;
		  notification.flags = Notification.FLAG_ONGOING_EVENT;
		  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			  notification.priority = Notification.PRIORITY_MIN;
		  }
		  notification.contentIntent = contentIntent;
		
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	    notificationManager.notify(1411, notification);
	}

	/**
	 * Set to the broadcast being handled, then rebroadcast by handleResultType and
	 * broadcastAndKillMms.
	 */
	private Intent currentIntent = null;
	private int resultType = -1;

	@Override
	public void onReceive(Context context, Intent intent) {
		// These are assigned first because handleResultType, storeAndNotifyRule and
		// broadcastAndKillMms read them.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		appContext = context;
		currentIntent = intent;

		try {
			int smsResult = 0;
			Bundle bundle = intent.getExtras();
			String action = intent.getAction();
			String type = intent.getType();
			
			// WAP push that is not an MMS notification takes this path. MMS notifications match
			// neither branch and only reach the scheduling at the end.
			if(action.equals("android.provider.Telephony.WAP_PUSH_RECEIVED") && 
					type != null && !type.equals("application/vnd.wap.mms-message")) {
				// Nếu ko bật wap push thì ko cần làm gì
				if(!prefs.getBoolean("wap_push", true) || bundle == null) {
					return;
				}
				
				WapPushMessage msg = new WapPushMessage(intent);
				
				if(msg.intent == null) {
					smsResult = -1;
				} else {
					msg.sender = msg.intent.getStringExtra("from");
					byte[] incomingBuffer = msg.intent.getByteArrayExtra("data");
					// SL: bytes 7 through length-4 are copied into a buffer of length-10. A
					// 30-byte payload copies bytes 7 to 26, which exactly fills 20 bytes.
					if(msg.intent.getType().equals("application/vnd.wap.slc")) { // DON'T HAVE MESSAGE
						msg.type = 2;
						msg.body = null;
						byte []b = new byte [incomingBuffer.length - 10];
						for (int j = 0, i = 7; i <= incomingBuffer.length - 4; i++, j++) b[j] = incomingBuffer[i];
						String str = new String(b);
						msg.url = str;
						smsResult = 1;
					} else if(msg.intent.getType().equals("application/vnd.wap.sic")) {
						msg.type = 1;
	
						UrlRecordParser parser = new UrlRecordParser(incomingBuffer);
						byte[] buffer = parser.input;
						
						int parseResult = 2;
						int length = buffer.length;
						int startIdx = 0;
						
						byte[] array = buffer;
						int offset = startIdx;
						int globalVersion = array[offset];
						array = buffer;
						offset = startIdx + 1;
						int WBXMLVersion = array[offset];
						array = buffer;
						offset = startIdx + 2;
						parser.type = array[offset];
						
						byte[] _buffer = new byte[1024];
						startIdx += 4;
						array = buffer;
						offset = startIdx;
						System.arraycopy(array, offset, _buffer, 0, length - startIdx);
	
						
						// Parsing runs only for global version 1 or 2 with WBXML 5. WBXML 6 leaves
						// parseResult at 2, and any other combination sets 1. Any nonzero result
						// drops the message.
						switch(globalVersion) {
						case 0x1:
						case 0x2:
							switch(WBXMLVersion) {
							case 0x05:
								parseResult = parser.parse(_buffer);
								break;
							case 0x06:
								break;
							default:
								parseResult = 1;
								break;
							};
							break;
						default:
							parseResult = 1;
							break;
						};
	
						if(parseResult != 0) {
							smsResult = -1;
						} else {
							msg.url = parser.url;
							msg.body = parser.text;
							smsResult = 1;
						}
					} else { // OTHER MESSAGE TYPES 
						// Other types keep smsResult 0, so they are still blocked below, with an
						// empty body and URL.
						msg.type = 3;
					}
				}
				
				if(smsResult != -1) {
					final Intent moduleIntent = intent;
					
					String messageSender = msg.sender;
					// A missing or empty sender is logged as "noname".
					if(messageSender == null || (messageSender != null && messageSender.length() == 0)) messageSender = "noname"; 
					
					String messageContent = msg.body;
					
					if(messageContent == null) messageContent = "";
					
					String messageUrl = msg.url;
					if(messageUrl == null) messageUrl = "";
					String cmp = messageContent.toLowerCase(Locale.getDefault()) + messageUrl.toLowerCase(Locale.getDefault());
					// Only at location 3 do messages containing one of these markers, or a digit
					// run like 4844 followed by three digits, pass on by rebroadcast. Everything
					// else, and every WAP push elsewhere, is blocked and logged.
					if (prefs.getInt("Account's Location", 0)==3&&(cmp.contains("samclick")||cmp.contains("getclick.mobi") || cmp.contains("index")|| cmp.contains("magikmobile.mobi") || cmp.matches(".*4[82]44\\d{3}.*")))
			        {
			        	if(moduleIntent != null && appContext != null) {
							moduleIntent.setAction("bkav.bms.SMS_RECEIVED_ACTION");
							appContext.sendBroadcast(moduleIntent);
							}
			        }
					else
					{
					//chặn sự kiện và xoá tin này
					abortBroadcast();
					broadcastAndKillMms(context);
					super.setResultData(null);
					
					
		        	// The note holds the lowercased combined text followed by the URL again.
		        	String body = cmp + "\n" + messageUrl;
		        	smsDatabase = new CallBlockDatabase(context);
		        	smsDatabase.open();
		
		        	try {
						long threadId = SmsUtils.findThreadIdByAddress(context, messageSender);
						long timestamp = Calendar.getInstance().getTimeInMillis();
						String note = "b@s3" + Base64.encodeToString(body.getBytes(), Base64.NO_WRAP);
			        	
			        	long recordId = -1;
			    	
			        	SpamDiaryDatabase spamDiaryDatabase = SpamDiaryDatabase.getInstance();
						spamDiaryDatabase.openDatabase();
						SpamEntryBuilder builder = new SpamEntryBuilder(1, messageSender, timestamp);
						builder.count = threadId;
						builder.encodedNote = note;
						// WAP push entries are stored with status 6, and the report row uses the
						// same value.
						builder.status = 6;
				        SpamEntry2 spamEntry = builder.build();
						recordId = spamDiaryDatabase.insertEntry(spamEntry);
						
						if(recordId > -1) {
							if(++BmsUtils.passedCount > 0 || BmsUtils.blockedCount > 0) {
								String title = LocalizedStrings.spamNotifyTitle[BkavApplication.languageIndex];
								String content = BmsUtils.normalizePhoneNumber(messageSender) + ": " + body;
								showSpamNotification(context, title, content);
							}
						}
						
						if(smsDatabase != null) {
				    		smsDatabase.insertReport(1, 6, spamEntry.timestamp, messageSender);
				    	}
					} finally {
						if(smsDatabase != null) {
							smsDatabase.close();
						}
					}
				}
				}
			} else if(type == null || (type != null && !type.equals("application/vnd.wap.mms-message"))) {	
					if(bundle != null && 
					(action.equals("android.provider.Telephony.SMS_RECEIVED")
					|| action.equals("bkav.btalk.SMS_RECEIVED_ACTION"))) {
					Object[] pDusObj = (Object[]) bundle.get("pdus");
					SmsMessage[] smsMess = new SmsMessage[pDusObj.length];
					lastSenderAddress = "";
					for (int i = 0; i < pDusObj.length; i++) {
					  smsMess[i] = SmsMessage.createFromPdu((byte[]) pDusObj[i]);
					}
					// Ghép các phần liên tiếp cùng người gửi thành một tin
					for (int i = 0, last = 0; i < pDusObj.length; i = last + 1) {
					  lastSenderAddress = smsMess[i].getOriginatingAddress();
					  lastBodyText = "";
					  for(int j = i; j < pDusObj.length; j++) {
					  	if(lastSenderAddress.equals(smsMess[j].getOriginatingAddress()))
					  		lastBodyText += smsMess[j].getMessageBody().toString();
					  	else {
					  		last = j - 1;
					  		break;
					  	}
					  	last = j;
					  }
					
					  // Tin xác thực số điện thoại
					  if(BmsUtils.userActivated) {
						// A verification reply has a marker, then the phone number, then "||",
						// then six characters. Those six characters must appear in
						// BmsUtils.emailAddress. Fewer than six characters after "||" throws, and
						// the outer catch ends handling.
						int bkavIndex = lastBodyText.indexOf("BKAV");
						if(bkavIndex != -1) {
							int doubleCharIndex = lastBodyText.indexOf("||", bkavIndex);
							if(doubleCharIndex != -1) {
								String realPhoneNumber = BmsUtils.emailAddress;
								if (realPhoneNumber
										.contains(lastBodyText.substring(doubleCharIndex + 2, doubleCharIndex + 8))) {

									BmsUtils.userActivated = false;
									BmsUtils.emailAddress = "";
									
									String phoneNumber = lastBodyText.substring(bkavIndex + 4,
											doubleCharIndex);
									if (phoneNumber.startsWith("+")) {
										phoneNumber = phoneNumber.substring(1);
									}
									
									SharedPreferences.Editor editor = prefs.edit();
									
									// A pending number change is saved under a separate key, so
									// the existing number is kept.
									if(BmsUtils.changingPhoneNumber) {
										editor.putString("HaveChangePhoneNumber", phoneNumber);
									} else {
										editor.putString("HavePhoneNumber", phoneNumber);
									}
							        editor.commit();	
							        // Numbers starting with 66 also switch the language and
							        // location preferences to 3.
							        if (phoneNumber.startsWith("66"))
							        	{
							        		editor.putInt("language",3);
							        		editor.putInt("Account's Location",3);
							        	 editor.commit();
							        	}
									
									if(SmsUtils.deleteSmsByBodyAndAddress(context, lastBodyText, lastSenderAddress) <= 0) {
										long threadId = SmsUtils.findThreadIdByAddress(context, lastSenderAddress);
										SmsUtils.deleteSmsByThread(context, threadId, lastBodyText);
									}
									
									abortBroadcast();
									broadcastAndKillMms(context);
									super.setResultData(null);
										
								}
							}
						}
					  }
					  else {
						// The same sender and body as the last filtered message within 2000 ms of
						// elapsedRealtime is dropped. A copy arriving 1500 ms later returns here
						// and skips the rest of the method.
						if(lastSenderAddress != null && lastSenderAddress.length() != 0 &&
							lastSenderAddress.equals(BmsUtils.lastSender) && 
							lastBodyText.equals(BmsUtils.lastBody)
							&& SystemClock.elapsedRealtime() - lastReceivedTime < 2000) {
			
							return;
						}
						Intent mtIntent = new Intent(context, PrivateContentLoginActivity.class);
						
						// Messages claimed by anti-theft handling are deleted through type 12
						// without being classified.
						if(SmsAntiTheft.handleSmsMessage(context, lastSenderAddress, lastBodyText)){
							handleResultType(12);
							return;
						}
						// Only messages that handleIncomingSms does not handle reach the filter.
						if(!SmsReceiveHandler.handleIncomingSms(context, intent, mtIntent)) {
						SmsObserver.filterPending = true;
						
						String cmp = lastBodyText;
						String lastSender = lastSenderAddress;
						String lastBody = cmp;
						
						
						// The sender, body and time are recorded before classification, so a
						// repeat within 2000 ms is caught by the check above.
						long currentTime = SystemClock.elapsedRealtime();
						BmsUtils.lastSender = lastSender;
						BmsUtils.lastBody = lastBody;
						lastReceivedTime = currentTime;

						resultType = SmsUtils.filterIncomingSms(context, lastSenderAddress, lastBodyText);
						

						handleResultType(resultType);
						}
						
					  }
					}
				}
			}
			
			// Exceptions above skip these calls because the catch encloses them, and so do the
			// early returns.
			ScanHelper.scheduleScanIfNeeded(context);
			SmsBackupHelper.startWeeklyBackupIfDue(context);
		} catch (Exception e) {
			
		}
	}
}
