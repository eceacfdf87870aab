/*
 * Caches white and black list verdicts for a session, both in memory and in shared preferences.
 * Each list is kept as parallel ArrayLists of names, hit counts and, for the black list, flags;
 * index i in one list belongs to index i in the others. addWhite and addBlack append to both
 * stores. isWhite and getBlackFlag rebuild memory from preferences when the stored count differs
 * from the in-memory size, then count a hit on a match. persistSession keeps only entries that
 * were hit, and clearSession wipes both stores.
 */
package app.scan;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.StringTokenizer;

public final class SessionLists {
	private static ArrayList whiteList = new ArrayList();
	private static ArrayList whiteCounts = new ArrayList();
	private static ArrayList blackList = new ArrayList();
	private static ArrayList blackCounts = new ArrayList();
	private static ArrayList blackFlags = new ArrayList();
	private static SharedPreferences prefs = null;
	/**
	 * Returned by getBlackFlag when the name is not in the black list.
	 */
	public static int notFound = -100;

	// Keeps only the entries that were hit during this session; white entries are
	// stored as ";name", black entries as ";name:flag".
	public static void persistSession(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(
					"CacheListVirusSession", 0);
		}

		SharedPreferences.Editor editor = prefs.edit();

		ArrayList<String> filteredWhiteListEntries = new ArrayList<String>();
		ArrayList<Integer> filteredWhiteListCounts = new ArrayList<Integer>();

		StringBuilder stringBuilder = new StringBuilder();

		// Example: names [a,b,c] with counts [0,2,1] store ';b;c' with a count of 2, and leave
		// memory as [b,c] with counts [0,0].
		for (int i = 0; i < whiteCounts.size(); i++) {
			int count = (Integer) whiteCounts.get(i);
			if (count == 0)
				continue;
			String value = (String) whiteList.get(i);
			filteredWhiteListEntries.add(value);
			// Counts restart at zero, so an entry survives the next persistSession only if it is
			// hit again.
			filteredWhiteListCounts.add(0);
			stringBuilder.append(";" + value);
		}
		editor.putString("whiteListSession", stringBuilder.toString());
		editor.putInt("NumberWhiteSession",
				filteredWhiteListEntries.size());
		whiteList.clear();
		whiteCounts.clear();
		whiteList = filteredWhiteListEntries;
		whiteCounts = filteredWhiteListCounts;

		editor.apply();

		ArrayList<String> filteredBlackListEntries = new ArrayList<String>();
		ArrayList<Integer> filteredBlackListCounts = new ArrayList<Integer>();
		ArrayList<Integer> filteredBlackListFlags = new ArrayList<Integer>();

		StringBuilder blackListBuilder = new StringBuilder();

		for (int i = 0; i < blackCounts.size(); i++) {
			int count = (Integer) blackCounts.get(i);
			if (count == 0)
				continue;
			String value = (String) blackList.get(i);
			int flag = (Integer) blackFlags.get(i);
			filteredBlackListEntries.add(value);
			filteredBlackListFlags.add(flag);
			filteredBlackListCounts.add(0);
			// Black entries are written as ';name:flag', the form that getBlackFlag splits on ':'.
			blackListBuilder.append(";" + value + ":" + flag);
		}
		editor.putString("BlackListSession",
				blackListBuilder.toString());
		editor.putInt("NumberBlackSession",
				filteredBlackListEntries.size());
		blackList.clear();
		blackCounts.clear();
		blackFlags.clear();
		blackList = filteredBlackListEntries;
		blackCounts = filteredBlackListCounts;
		blackFlags = filteredBlackListFlags;

		editor.apply();
	}

	public static void addWhite(Context context, String name) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(
					"CacheListVirusSession", 0);
		}

		// The stored count rises by one together with the appended string, so the size check in
		// isWhite can tell when memory and preferences disagree.
		int count = prefs.getInt("NumberWhiteSession", 0) + 1;

		String whiteListString = prefs.getString("whiteListSession", "");

		whiteListString += ";" + name;

		whiteList.add(name);
		// New entries start with a count of 1, so they count as hit for the next persistSession.
		whiteCounts.add(1);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("whiteListSession", whiteListString);
		editor.putInt("NumberWhiteSession", count);
		editor.apply();
	}

	public static void addBlack(Context context, String name, int flag) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(
					"CacheListVirusSession", 0);
		}

		int count = prefs.getInt("NumberBlackSession", 0) + 1;

		String blackListString = prefs.getString("BlackListSession", "");

		blackListString += ";" + name + ":" + flag;

		blackList.add(name);
		blackFlags.add(flag);
		blackCounts.add(1);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("BlackListSession", blackListString);
		editor.putInt("NumberBlackSession", count);
		editor.apply();
	}

	/**
	 * Removes every key in the preference file, not only the two list pairs, and empties all five
	 * in-memory lists.
	 */
	public static void clearSession(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(
					"CacheListVirusSession", 0);
		}

		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.apply();
		whiteList.clear();
		whiteCounts.clear();
		blackList.clear();
		blackCounts.clear();
		blackFlags.clear();
	}

	public static boolean isWhite(Context context, String name) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(
					"CacheListVirusSession", 0);
		}

		int count = prefs.getInt("NumberWhiteSession", 0);
		if (count == 0) {
			return false;
		}

		// A mismatch, for example after the process restarts with empty memory, reloads all names
		// from the stored string with their counts reset to 0.
		if (count != whiteList.size()) {

			String listString = prefs
					.getString("whiteListSession", "");

			if (listString.equals("")) {
				return false;
			}

			StringTokenizer stringTokenizer = new StringTokenizer(listString,
					";");

			whiteList.clear();
			whiteCounts.clear();

			while (stringTokenizer.hasMoreElements()) {
				String item = stringTokenizer.nextToken();
				whiteList.add(item);
				whiteCounts.add(0);
			}
		}

		for (int i = 0; i < whiteList.size(); ++i) {
			String n = (String) whiteList.get(i);
			if (n.equals(name)) {
				// Only the first matching name is counted.
				int count2 = (Integer) whiteCounts.get(i) + 1;
				whiteCounts.set(i, count2);
				return true;
			}
		}
		return false;
	}

	public static int getBlackFlag(Context context, String name) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(
					"CacheListVirusSession", 0);
		}

		int count = prefs.getInt("NumberBlackSession", 0);
		if (count == 0) {
			return notFound;
		}

		if (count != blackList.size()) {
			String listString = prefs.getString("BlackListSession", "");

			if (listString.equals("")) {
				return notFound;
			}

			StringTokenizer tokenizer = new StringTokenizer(listString, ";");

			blackList.clear();
			blackFlags.clear();
			blackCounts.clear();

			while (tokenizer.hasMoreElements()) {
				// Each token is expected in the form 'name:flag' with an integer flag, as addBlack
				// and persistSession write it.
				String[] item = tokenizer.nextToken().split(":");
				blackList.add(item[0]);
				blackFlags.add(Integer.parseInt(item[1]));
				blackCounts.add(0);
			}

		}

		for (int i = 0; i < blackList.size(); ++i) {
			String n = (String) blackList.get(i);
			if (n.equals(name)) {
				int count2 = (Integer) blackCounts.get(i) + 1;
				blackCounts.set(i, count2);
				// Returns the stored flag of the first matching name after counting the hit.
				return (Integer) blackFlags.get(i);
			}
		}
		return notFound;
	}
}
