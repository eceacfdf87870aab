package bms.sms;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.CallBlockDatabase;
import bms.spam.BlockRule;

import java.util.Locale;

/**
 * The SMS filter and the SMS store helpers of the blocking part.
 * <p>
 * {@link #filterIncomingSms} answers -1 for a message that passes, 0 for a blocked word in its text,
 * 1 for a blacklisted sender, 2 for a sender matching an SMS rule, 3 for a sender who is neither a contact nor
 * on a list while SMS from unknown numbers are blocked, and 9 while a time rule hides the
 * sender's messages (the rule is left in {@link SmsReceiver#currentRule}).
 */
public final class SmsUtils {
	private static final Uri SMS_URI = Uri.parse("content://sms");

	private SmsUtils() {
	}

	public static int filterIncomingSms(Context context, String sender, String body) {
		if (sender == null) {
			return -1;
		}
		String number = BmsUtils.normalizePhoneNumberWithCountry(context, sender);
		if (BkavApplication.isInWhiteList(number)) {
			return -1;
		}
		boolean contact = BkavApplication.isContact(number);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		CallBlockDatabase database = new CallBlockDatabase(context);
		database.open();
		try {
			if (BkavApplication.listsBlock(1, contact) && database.matchesBlacklist(sender, 1)) {
				return 1;
			}
			if (contact && prefs.getBoolean("except_block_contact", true)) {
				return -1;
			}
			if ((prefs.getInt("blukc", 0) & 2) != 0 && !contact) {
				return 3;
			}
			if (matchesPrefix(database.querySmsRules(), number)) {
				return 2;
			}
			if (body != null && containsWord(database.queryWords(), body)) {
				return 0;
			}
		} finally {
			database.close();
		}
		BkavApplication application = (BkavApplication) context.getApplicationContext();
		for (Object item : application.blockRules) {
			BlockRule rule = (BlockRule) item;
			boolean applies = rule.type == 3 || rule.type == 4 || ((rule.type == 1 || rule.type == 2) && !contact);
			if (applies && application.isRuleActive(rule.value, rule.startMinute, rule.endMinute, rule.type)) {
				SmsReceiver.currentRule = rule;
				return 9;
			}
		}
		return -1;
	}

	private static boolean matchesPrefix(Cursor cursor, String number) {
		if (cursor == null) {
			return false;
		}
		int i = 0;
		while (i < number.length() && (number.charAt(i) == '+' || number.charAt(i) == '0')) {
			i++;
		}
		String digits = number.substring(i);
		boolean matched = false;
		while (!matched && cursor.moveToNext()) {
			String prefix = cursor.getString(0);
			matched = prefix != null && prefix.length() > 0 && digits.startsWith(prefix);
		}
		cursor.close();
		return matched;
	}

	private static boolean containsWord(Cursor cursor, String body) {
		if (cursor == null) {
			return false;
		}
		String text = body.toLowerCase(Locale.getDefault());
		boolean matched = false;
		while (!matched && cursor.moveToNext()) {
			String word = cursor.getString(0);
			matched = word != null && word.trim().length() > 0
					&& text.contains(word.trim().toLowerCase(Locale.getDefault()));
		}
		cursor.close();
		return matched;
	}

	/** The thread of the address in the phone's SMS, or -1. */
	public static long findThreadIdByAddress(Context context, String address) {
		long threadId = -1;
		try {
			Cursor cursor = context.getContentResolver().query(SMS_URI, new String[] { "thread_id" }, "address = ?",
					new String[] { address }, "date DESC");
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					threadId = cursor.getLong(0);
				}
				cursor.close();
			}
		} catch (Exception e) {
		}
		return threadId;
	}

	/** The same message from the same address is in the inbox already (a minute either way). */
	public static boolean isDuplicateSms(Context context, String address, String body, long time) {
		boolean found = false;
		try {
			Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[] { "_id" },
					"address = ? AND body = ? AND date > ? AND date < ?",
					new String[] { address, body, String.valueOf(time - 60000), String.valueOf(time + 60000) }, null);
			if (cursor != null) {
				found = cursor.getCount() > 0;
				cursor.close();
			}
		} catch (Exception e) {
		}
		return found;
	}

	public static int deleteSmsByBodyAndAddress(Context context, String body, String address) {
		try {
			return context.getContentResolver().delete(SMS_URI, "body = ? AND address = ?", new String[] { body, address });
		} catch (Exception e) {
			return 0;
		}
	}

	public static int deleteSmsByThread(Context context, long threadId, String body) {
		try {
			return context.getContentResolver().delete(SMS_URI, "thread_id = ? AND body = ?",
					new String[] { String.valueOf(threadId), body });
		} catch (Exception e) {
			return 0;
		}
	}

	/** The verification SMS of the account's number, if it reached the inbox unseen. */
	public static boolean readPhoneNumberFromInbox(Context context) {
		return readVerificationSms(context, "HavePhoneNumber");
	}

	/** The verification SMS of the account's new number, if it reached the inbox unseen. */
	public static boolean readChangedPhoneNumberFromInbox(Context context) {
		return readVerificationSms(context, "HaveChangePhoneNumber");
	}

	// "BKAV<number>||<code>" with the code awaited (BmsUtils.emailAddress): the number goes to the key
	private static boolean readVerificationSms(Context context, String key) {
		if (!BmsUtils.userActivated || BmsUtils.emailAddress.length() == 0) {
			return false;
		}
		boolean found = false;
		try {
			Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
					new String[] { "body" }, "body LIKE ?", new String[] { "%BKAV%||%" }, "date DESC");
			if (cursor != null) {
				while (!found && cursor.moveToNext()) {
					String body = cursor.getString(0);
					int start = body.indexOf("BKAV");
					int separator = body.indexOf("||", start);
					if (start >= 0 && separator > start && body.length() >= separator + 8
							&& BmsUtils.emailAddress.contains(body.substring(separator + 2, separator + 8))) {
						String number = body.substring(start + 4, separator);
						PreferenceManager.getDefaultSharedPreferences(context).edit()
								.putString(key, number.startsWith("+") ? number.substring(1) : number).commit();
						BmsUtils.userActivated = false;
						found = true;
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
		}
		return found;
	}

	public static boolean isNumeric(String text) {
		if (text == null || text.length() == 0) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!Character.isDigit(c) && !(i == 0 && c == '+')) {
				return false;
			}
		}
		return true;
	}
}
