package app.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import bms.spam.BlockRule;

import com.braverex.bpb.database.ContactDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The application: start-up, the current language and the caches that call and SMS blocking read.
 */
public class BkavApplication extends Application {

	public static int languageIndex = 1;
	public static Context appContext;
	private static BkavApplication instance;

	public static boolean enabledFlag = false;
	public static int progressTotal = 1;
	public static int lastMinuteCount = 0;
	public static int scanTotal = 0;

	// numbers of the phone's contacts, normalized
	private static HashSet<String> contactNumbers = null;
	// answers of the black and white lists, by number
	private static final HashMap<String, Boolean> blacklistCache = new HashMap<>();
	private static final HashMap<String, Boolean> whitelistCache = new HashMap<>();

	// enabled time rules (nhcTimesBlock)
	public List blockRules = new ArrayList();
	// every time rule, enabled or not
	public ArrayList timeRules = new ArrayList();
	public ArrayList appList = new ArrayList();

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		instance = this;
		BmsUtils.updateLanguage(this);
		languageIndex = PreferenceManager.getDefaultSharedPreferences(this).getInt("language", languageIndex);
		new Thread(new AppInitTask(this)).start();
		AutoProtect.start(this);
		com.braverex.cleaner.AutoCheckTrashService.scheduleAutoCheck(this);
		// SCREEN_ON reaches only receivers registered at run time
		registerReceiver(new ScreenOnReceiver(), new android.content.IntentFilter(Intent.ACTION_SCREEN_ON));
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static Context getContext() {
		return appContext;
	}

	public static Context getCurrentContext() {
		return appContext;
	}

	public static BkavApplication getInstance() {
		return instance;
	}

	/** Loads the block lists; the first-run import is done once this has run. */
	public static void initialize(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (prefs.getInt("FirstRun", -1) == -1) {
			prefs.edit().putInt("FirstRun", 1).commit();
		}
		clearCache(context);
		restoreState(context);
		handleContentChange(context);
		BkavApplication app = (BkavApplication) context.getApplicationContext();
		app.reloadBlockRules(context);
	}

	/** The daily network work (NetworkTimerProcesser). */
	public static void initializeServices(Context context) {
		context.startService(new Intent(context, NetworkTimerProcesser.class));
	}

	public static void initializeReceivers(Context context) {
		BmsUtils.updateWidget(context, BMSActivity.class);
	}

	public void startServices(Context context) {
		AutoProtect.startInviteSyncThread(context);
	}

	public void registerReceivers(Context context) {
		onContentChanged(context);
	}

	public void scheduleAlarms(Context context) {
		BmsUtils.startSyncTask(context);
	}

	public void checkUpdates(Context context) {
		AutoProtect.startServerCheckThread(context);
	}

	/** The phone's contacts changed: reload their numbers. */
	public static void handleContentChange(Context context) {
		HashSet<String> numbers = new HashSet<>();
		try {
			Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String number = cursor.getString(0);
					if (number != null) {
						numbers.add(BmsUtils.normalizePhoneNumberWithCountry(context, number));
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			BmsUtils.writeLog("BkavApplication::handleContentChange " + e.getLocalizedMessage());
		}
		contactNumbers = numbers;
	}

	public static boolean isContact(String normalizedNumber) {
		if (contactNumbers == null) {
			handleContentChange(appContext);
		}
		return contactNumbers.contains(normalizedNumber);
	}

	public static void reloadBlacklist(Context context) {
		clearCache(context);
	}

	public static void clearCache(Context context) {
		synchronized (blacklistCache) {
			blacklistCache.clear();
		}
	}

	public static void reloadWhitelist(Context context) {
		restoreState(context);
	}

	public static void restoreState(Context context) {
		synchronized (whitelistCache) {
			whitelistCache.clear();
		}
	}

	public static boolean isInWhiteList(String number) {
		synchronized (whitelistCache) {
			Boolean known = whitelistCache.get(number);
			if (known == null) {
				CallBlockDatabase database = new CallBlockDatabase(appContext);
				database.open();
				known = database.isWhitelisted(number);
				database.close();
				whitelistCache.put(number, known);
			}
			return known;
		}
	}

	/**
	 * Whether the lists block calls (bit 2) or SMS (bit 1), as type_block says; a listed contact's only while
	 * blcnt's same bit is ticked. The block settings panel ticks all four boxes when it opens.
	 */
	public static boolean listsBlock(int bit, boolean contact) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
		return (prefs.getInt("type_block", 3) & bit) != 0 && !(contact && (prefs.getInt("blcnt", 3) & bit) == 0);
	}

	public boolean isInBlackList(String number) {
		if (!listsBlock(2, isContact(BmsUtils.normalizePhoneNumberWithCountry(appContext, number)))) {
			return false;
		}
		synchronized (blacklistCache) {
			Boolean known = blacklistCache.get(number);
			if (known == null) {
				CallBlockDatabase database = new CallBlockDatabase(appContext);
				database.open();
				known = database.matchesBlacklist(number, 2);
				database.close();
				blacklistCache.put(number, known);
			}
			return known;
		}
	}

	/** A number matching one of the prefix rules (CallRule). */
	public static boolean isBlockedByFilter(String number) {
		CallBlockDatabase database = new CallBlockDatabase(appContext);
		database.open();
		boolean matched = database.matchesCallRule(number);
		database.close();
		return matched;
	}

	/** Emergency numbers are never blocked. */
	public static boolean shouldIgnoreNumber(Context context, String number) {
		return PhoneNumberUtils.isEmergencyNumber(number);
	}

	/** A contact of the private box: the box takes its calls. */
	public boolean isAllowedNumber(String number) {
		return ContactDatabase.findContact(appContext, number) != null;
	}

	/** A message to or from a number the user allows (contacts and the white list). */
	public boolean isAllowedSms(Context context, String address, String body) {
		String number = BmsUtils.normalizePhoneNumberWithCountry(context, address);
		return isContact(number) || isInWhiteList(number);
	}

	public void reloadBlockSettings(Context context) {
		clearCache(context);
		reloadBlockRules(context);
	}

	public void reloadState(Context context) {
		reloadBlockSettings(context);
	}

	public void reloadTimeRules(Context context) {
		reloadBlockRules(context);
	}

	public void resetState(Context context) {
		reloadBlockRules(context);
	}

	/** The private box's contacts changed. */
	public void onContentChanged(Context context) {
		ContactDatabase.clearCache();
	}

	/** Loads the time rules; a negative type is a rule switched off. */
	public void reloadBlockRules(Context context) {
		ArrayList all = new ArrayList();
		ArrayList enabled = new ArrayList();
		CallBlockDatabase database = new CallBlockDatabase(context);
		database.open();
		Cursor cursor = database.queryTimesBlocks();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				BlockRule rule = new BlockRule();
				rule.name = cursor.getString(0);
				rule.value = cursor.getInt(1);
				rule.startMinute = cursor.getInt(2);
				rule.endMinute = cursor.getInt(3);
				rule.type = cursor.getInt(4);
				all.add(rule);
				if (rule.type > 0) {
					enabled.add(rule);
				}
			}
			cursor.close();
		}
		database.close();
		timeRules = all;
		blockRules = enabled;
	}

	/**
	 * Whether a time rule holds now: the day is in the mask (Monday 1 ... Sunday 64); types 1 and 3
	 * run from start to end on the same day, types 2 and 4 run overnight.
	 */
	public boolean isRuleActive(int dayMask, int startMinute, int endMinute, int type) {
		Calendar now = Calendar.getInstance();
		int day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		if ((dayMask & (1 << day)) == 0) {
			return false;
		}
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		if (type == 1 || type == 3) {
			return minute >= startMinute && minute <= endMinute;
		}
		if (type == 2 || type == 4) {
			return minute >= startMinute || minute <= endMinute;
		}
		return false;
	}
}
