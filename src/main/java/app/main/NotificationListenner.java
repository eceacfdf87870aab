/*
 * Watches posted and removed status-bar notifications to catch incoming messages from one
 * messaging package and from a set of SMS apps, runs each message through the SMS spam filter, and
 * acts on the result code. onNotificationPosted stores the notification's package, tag, id and the
 * shared preferences in instance fields, extracts sender and body, and passes the filter's code to
 * handleType. handleType either files the message through processMessage, applies a timed block
 * rule and schedules an alarm for the rule's end, or restores the saved audio state.
 * processMessage cancels the original notification from the fields set by the latest
 * onNotificationPosted call, so it must run after them. onBind and onUnbind record whether the
 * listener is running in the NOTIFICATION_LISTENER_STARTED preference, which OTTRequestActivity
 * reads.
 */
package app.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Base64;

import com.braverex.bpb.call.CallStateFlags;

import bms.sms.SmsObserver;
import bms.sms.SmsReceiver;
import bms.sms.SmsUtils;
import bms.spam.BlockRule;
import bms.spam.NotifyPrivateAlarmReceiver;
import bms.spam.PrivateDiaryDbHelper;
import bms.spam.SpamDiaryDatabase;
import bms.spam.SpamEntry2;
import bms.spam.SpamEntryBuilder;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Notification listener service. Its state lives in instance fields that each callback overwrites,
 * so the handling of one notification relies on no other callback running in between.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationListenner extends NotificationListenerService {
    /**
     * Last posted notification; from Lollipop on, processMessage cancels it by its key.
     */
    StatusBarNotification currentNotification;

    /**
     * Sender and body parsed from the messaging package's ticker text. They are reset to empty
     * before each parse, and processMessage receives them from handleType.
     */
    String senderName = "";
    String messageBody = "";
    /**
     * Reloaded on every posted or removed callback. handleType and processMessage read it, so they
     * depend on a notification having been seen first.
     */
    SharedPreferences prefs = null;

    /**
     * Set only for result code 9 by handleType. minutesRemaining sets when the end-of-rule alarm
     * fires.
     */
    long minutesRemaining = 0;
    long minutesElapsed = 0;

    /**
     * Reset to 0 for each posted notification and set to 14 for the messaging package.
     * processMessage stores entries only for 14 or 15.
     */
    int notifyType = 0;

    private String logTag = this.getClass().getSimpleName();

    /**
     * Package, tag and id of the last posted notification, used to cancel it on versions before
     * Lollipop.
     */
    private String packageName = "";
    private String notificationTag = "";
    private int notificationId = 0;
    private boolean isViberNotification = false;

    /*
     * Sets the accessibility service's back flag and starts the reset task in the background
     */
    private void startWorkerThread() {
        // The flag is raised before the thread starts; handleType clears it again at the start of
        // the next verdict. ServiceResetTask receives this listener.
        BMSAccessibilityService.pendingBack = true;
        Thread worker = new Thread(new ServiceResetTask(this));
        worker.start();
    }

    /**
     * Dispatches on the filter's result code. Both shared flags are cleared first so the previous
     * verdict does not carry over. Codes 0 to 5, 8 and 11 go straight to processMessage. Code 9
     * applies the current block rule. Code -1 restores audio. Any other code only clears the
     * flags.
     */
    private void handleType(int type) {
        BMSAccessibilityService.pendingBack = false;
        SmsReceiver.blockFlag = false;

        if (type == 0
                || type == 1
                || type == 2
                || type == 3
                || type == 4
                || type == 5
                || type == 8
                || type == 11) {
            processMessage(type, getApplicationContext(), messageBody, senderName);
        } else if (type == 9) {
            // The block flag is raised for code 9 even when no rule is set or the "experied"
            // preference is true and nothing else happens.
            SmsReceiver.blockFlag = true;
            if (SmsReceiver.currentRule != null && !prefs.getBoolean("experied", false)) {
                processMessage(type, getApplicationContext(), messageBody, senderName);

                Context context = getApplicationContext();
                BlockRule rule = SmsReceiver.currentRule;
                BkavApplication app = (BkavApplication) context.getApplicationContext();
                if (app != null) {
                    int fromType = rule.type;
                    int from = rule.startMinute;
                    int to = rule.endMinute;
                    // Minutes since midnight; for example 14:30 gives 14*60+30 = 870.
                    int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60
                            + Calendar.getInstance().get(Calendar.MINUTE);
                    // Rule types 1 and 3 treat the period as lying within one day. From 480 to
                    // 1020 at now 870 gives 150 minutes remaining and 390 elapsed.
                    if (fromType == 1 || fromType == 3) {
                        minutesRemaining = to - now;
                        minutesElapsed = now - from;
                    } else if (fromType == 2 || fromType == 4) {
                        // Types 2 and 4 wrap past midnight, for example from 1320 (22:00) to 360
                        // (06:00). At now 1380: remaining 1440-1380+360 = 420, elapsed 60. At now
                        // 120: remaining 240, elapsed 1440-1320+120 = 240.
                        if (now > to) {
                            minutesRemaining = 24 * 60 - now + to;
                            minutesElapsed = now - from;
                        } else {
                            minutesRemaining = to - now;
                            minutesElapsed = 24 * 60 - from + now;
                        }
                    }
                    // Fire the notify alarm one minute after the rule's period ends
                    GregorianCalendar alarmDate = new GregorianCalendar();
                    // With 150 minutes remaining, the alarm is set 151 minutes (9,060,000 ms) from
                    // now.
                    alarmDate.setTimeInMillis((alarmDate.getTimeInMillis())
                            + (minutesRemaining + 1) * 60 * 1000);
                    Intent notifyAlarmIntent = new Intent(context,
                            NotifyPrivateAlarmReceiver.class);
                    notifyAlarmIntent.putExtra("Rule's name", rule.name);
                    // Request code 1 with FLAG_UPDATE_CURRENT makes every block reuse one
                    // PendingIntent and replace its rule-name extra. The cancel before set leaves
                    // only one alarm pending.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(
                            context, 1, notifyAlarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager alarmManager = (AlarmManager) context
                            .getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pendingIntent);
                    alarmManager.set(AlarmManager.RTC_WAKEUP,
                            alarmDate.getTimeInMillis(), pendingIntent);

                    // The spam-count update runs on its own thread once the alarm is scheduled.
                    Thread oldBlackListThread = new Thread(new SpamCountUpdater(
                            this));
                    oldBlackListThread.start();
                }
            }
        } else if (type == -1) {
            BmsUtils.restoreAudioState(getApplicationContext());
        }
    }

    /**
     * Code 9 stores the message in the private diary, puts it back into the SMS inbox and starts
     * the reset and context tasks. Other codes store it in the spam diary, show a spam
     * notification, delete it from the SMS store and start the reset task. Both paths cancel the
     * original notification. A built entry is also recorded as a report in CallBlockDatabase. Any
     * exception ends the method in the outer catch.
     */
    @SuppressLint("NewApi")
    private final void processMessage(int flag, Context context, String messageBody,
                                      String senderPhone) {
        try {
            SpamEntry2 report = null;
            CallBlockDatabase dbHandler = new CallBlockDatabase(context);
            dbHandler.open();
            boolean isExpired = prefs.getBoolean("experied", false);
            // The thread id is stored as the entry's count and, when non-negative, as the
            // thread_id of a reinserted SMS.
            long threadId = SmsUtils.findThreadIdByAddress(context, senderPhone);
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Stored as the entry's encoded note. For body "hi" the Base64 part is "aGk=".
            // getBytes uses the platform default charset.
            String key = "b@s3" + Base64.encodeToString(messageBody.getBytes(), Base64.NO_WRAP);
            if (flag == 9) {
                if (!isExpired) {
                    // Only notify types 14 and 15 write a diary entry. For any other type on this
                    // path, only the notification is cancelled.
                    if (notifyType == 14
                            || notifyType == 15) {

                        String senderName = BmsUtils.getContactName(context, senderPhone);

                        // Falls back to the raw number when the contact lookup gives null or an
                        // empty name.
                        if (senderName == null || senderName.length() == 0) {
                            senderName = senderPhone;
                        }

                        PrivateDiaryDbHelper privateDiaryDbHelper = PrivateDiaryDbHelper.getInstance();
                        privateDiaryDbHelper.openDatabase();

                        // For code 9 the entry's status holds the flag. The spam-diary path below
                        // stores notifyType instead.
                        SpamEntryBuilder entryBuilder = new SpamEntryBuilder(1, senderName, currentTime);
                        entryBuilder.count = threadId;
                        entryBuilder.encodedNote = key;
                        entryBuilder.status = flag;
                        report = entryBuilder.build();
                        try {
                            long result = privateDiaryDbHelper.insertEntry(report);
                            // Later steps run only when the insert returned a value above -1.
                            if (result > -1) {
                                // Writes the message into the system inbox unless an SMS with the
                                // same sender, body and time is already there.
                                if (!SmsUtils.isDuplicateSms(context, senderPhone, messageBody, currentTime)) {
                                    ContentValues values = new ContentValues();
                                    values.put("address", senderPhone);
                                    values.put("body", messageBody);
                                    values.put("date", currentTime);
                                    // thread_id is left out when the lookup returned a negative
                                    // id.
                                    if (threadId >= 0) {
                                        values.put("thread_id", threadId);
                                    }
                                    context.getContentResolver().insert(Uri.parse("content://sms/inbox"),
                                            values);
                                }

                                startWorkerThread();
                                Thread worker = new Thread(new ContextTask(
                                        this, context));
                                worker.start();
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Before Lollipop, notifications are cancelled by package, tag and id; from
                    // Lollipop on, by key. Both use values saved by the last onNotificationPosted.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                        cancelNotification(packageName, notificationTag, notificationId);
                    } else {
                        cancelNotification(currentNotification.getKey());
                    }
                }
            } else {
                // Block Viber message
                if (notifyType == 14
                        || notifyType == 15) {
                    // The sender is stored as the raw number here, not as a contact name.
                    SpamDiaryDatabase db = SpamDiaryDatabase.getInstance();
                    db.openDatabase();
                    SpamEntryBuilder entryBuilder = new SpamEntryBuilder(1, senderPhone, currentTime);
                    entryBuilder.count = threadId;
                    entryBuilder.encodedNote = key;
                    entryBuilder.status = notifyType;
                    report = entryBuilder.build();
                    long result = db.insertEntry(report);
                    // Short-circuit evaluation means passedCount is incremented only when the
                    // insert succeeded. The notification then shows when either counter is
                    // positive.
                    if (result > -1 && (++BmsUtils.passedCount > 0 || BmsUtils.blockedCount > 0)) {
                        SmsReceiver.showSpamNotification(context, LocalizedStrings.smsBlockedMessages[BkavApplication.languageIndex],
                                BmsUtils.normalizePhoneNumber(senderPhone) + ": " + messageBody);
                    }

                    try {

                        // From KitKat on, the app-op check and mode change come before the SMS
                        // delete. Failures are ignored and the delete still runs.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                            SmsObserver.checkAppOp(context.getApplicationContext(),
                                    SmsObserver.getAppUid(context.getApplicationContext(), context.getPackageName()),
                                    context.getPackageName());
                            SmsObserver.setAppOpMode(context.getApplicationContext(),
                                    SmsObserver.getAppUid(context.getApplicationContext(), context.getPackageName()),
                                    context.getPackageName());
                        }

                    } catch (Exception e2) {

                    }

                    SmsUtils.deleteSmsByBodyAndAddress(context, messageBody, senderPhone);
                    startWorkerThread();
                }

                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    cancelNotification(packageName, notificationTag, notificationId);
                } else {
                    cancelNotification(currentNotification.getKey());
                }
            }

            // report is non-null only when a diary entry was built. The CallBlockDatabase report
            // reuses that entry's timestamp.
            if (report != null) {
                dbHandler.insertReport(1, notifyType, report.timestamp, senderPhone);
            }

            dbHandler.close();
        } catch (Exception e) {
        }
    }

    /**
     * commit writes the running flag synchronously before binding completes.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("NOTIFICATION_LISTENER_STARTED", true);
        editor.commit();

        return super.onBind(arg0);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn != null) {
            Context context = getApplicationContext();
            // While CallStateFlags.enabledFlag is set, every notification not from this app or the
            // one other excluded package is cancelled. Processing continues below either way.
            if (CallStateFlags.enabledFlag == true
                    && !sbn.getPackageName().equals(context.getPackageName())
                    && !sbn.getPackageName().equals("com.braverex.bpb.main")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    // The key-based cancel is used from KITKAT_WATCH on.
                    cancelNotification(sbn.getKey());
                } else {
                    cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                }
            }

            // These fields are what processMessage later cancels, so each new posting replaces the
            // target.
            currentNotification = sbn;
            packageName = sbn.getPackageName();
            notificationTag = sbn.getTag();
            notificationId = sbn.getId();
            prefs = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            isViberNotification = false;
            notifyType = 0;

            // Catch Viber notification
            if (packageName != null
                    && prefs.getBoolean("active", false) == true
                    && packageName.equals("com.viber.voip")) {
                // Messages from this package are filtered only when the "active" preference is
                // true.
                notifyType = 14;
                isViberNotification = true;
            }

            if (isViberNotification) {
                // The audio state is saved before muting so that result code -1 can restore it.
                BmsUtils.saveAudioState(getApplicationContext());

                String text = "";

                try {
                    Notification viberNotification = sbn.getNotification();
                    // A missing ticker text throws here; text stays empty and the parse below
                    // finds no colon.
                    text = viberNotification.tickerText.toString();
                } catch (Exception e) {
                }

                senderName = "";
                messageBody = "";
                // Splits at the first colon, and the body starts two characters later. For
                // example, "Ann: hello" gives sender "Ann" and body "hello". Math.min stops
                // substring from going past the end when the colon is last, which leaves an empty
                // body.
                int index = text.indexOf(":");
                if (index >= 0) {
                    senderName = text.substring(0, index);
                    messageBody = text.substring(Math.min(index + 2, text.length()));
                }

                // Both parts must be non-empty before audio is muted and the filter runs.
                if (senderName.length() > 0 && messageBody.length() > 0) {
                    BmsUtils.muteAudio(getApplicationContext());
                    int cpmFlag = SmsUtils.filterIncomingSms(
                            getApplicationContext(), senderName, messageBody);
                    handleType(cpmFlag);
                }
            } else if (packageName != null
                    && (packageName.equals("com.sonyericsson.conversations")
                    || packageName.equals("com.htc.sense.mms")
                    || packageName.equals("org.thoughtcrime.securesms")
                    || packageName.equals("com.google.android.talk")
                    || packageName.equals("com.android.mms"))
                    && SystemClock.elapsedRealtime() - SmsReceiver.lastReceivedTime < 3000) {
                // Only this package has its audio saved and muted before filtering.
                if (packageName.equals("com.sonyericsson.conversations")) {
                    BmsUtils.saveAudioState(getApplicationContext());
                    BmsUtils.muteAudio(getApplicationContext());
                }

                // For these SMS apps, the text comes from the last SMS recorded by SmsReceiver.
                // This path runs only when that SMS arrived less than 3000 ms of elapsedRealtime
                // before the notification.
                int cpmFlag = SmsUtils.filterIncomingSms(getApplicationContext(),
                        SmsReceiver.lastSenderAddress, SmsReceiver.lastBodyText);
                handleType(cpmFlag);
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Overwrites packageName, which processMessage also reads for pre-Lollipop cancels. The
        // delayed task starts for removals from the watched messaging package (when "active") or
        // the one SMS app.
        packageName = sbn.getPackageName();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (packageName != null &&
                ((prefs.getBoolean("active", false) && packageName.equals("com.viber.voip"))
                        || packageName.equals("com.sonyericsson.conversations"))) {
            Thread delayedThread = new Thread(new DelayedStartTask(this));
            delayedThread.start();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clears the running flag that onBind set, so OTTRequestActivity sees the listener as off.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("NOTIFICATION_LISTENER_STARTED", false);
        editor.commit();

        return super.onUnbind(intent);
    }
}
