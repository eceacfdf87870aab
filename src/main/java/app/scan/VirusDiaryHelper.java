/*
 * Keeps a history of scans in a singleton SQLite helper. The virusdiary table has one row per scan
 * with its time, type and number, and detailtable has one row per scanned item, linked to its scan
 * through sid. insertDiary writes a scan row and its item rows, and queryDiary and countDiary read
 * the scan rows back. loadRecords sorts one scan's item rows into a ScanReportData and counts the
 * suspicious ones in BmsUtils.stateCode. Every static operation goes through the shared database
 * field, which openDatabase obtains from the instance that getInstance creates. getInstance must
 * therefore run first.
 */
package app.scan;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class VirusDiaryHelper extends SQLiteOpenHelper {

	/**
	 * This field is overwritten on every getInstance call. It is read by describeVirus,
	 * packageExists and loadRecords.
	 */
	public static Context appContext;
	
	/**
	 * Database columns
	 */
	public static final String[] VIRUS_DIARY_COLUMNS = { BaseColumns._ID, "time", "type", "number" };
	/**
	 * Index 1 (sid) holds the virusdiary _ID. Index 4 stores virusType, index 5 stores status, and
	 * index 6 stores md5Short.
	 */
	public static final String[] DETAIL_COLUMNS = { BaseColumns._ID, "sid", "name", "pkgname", "vrtype", "extype", "md5short" };

	/**
	 * Shared by all static methods, and opened lazily or reopened by openDatabase.
	 */
	static SQLiteDatabase database;
	
	private static VirusDiaryHelper instance = null;
	private static String createDiarySql = "create table if not exists " + "virusdiary (" + BaseColumns._ID + " integer primary key autoincrement," + VIRUS_DIARY_COLUMNS[1] + " long," + VIRUS_DIARY_COLUMNS[2] + " int," + VIRUS_DIARY_COLUMNS[3] + " int);";
	/**
	 * Each detail row points to its scan row through the sid foreign key.
	 */
	private static String createDetailSql = "create table if not exists " + "detailtable (" + BaseColumns._ID + " integer primary key autoincrement," + DETAIL_COLUMNS[1] + " int," + DETAIL_COLUMNS[2] + " text," + DETAIL_COLUMNS[3] + " text," + DETAIL_COLUMNS[4] + " int," + DETAIL_COLUMNS[5] + " int," + DETAIL_COLUMNS[6] + " text,FOREIGN KEY(" + DETAIL_COLUMNS[1] + ") REFERENCES " + "virusdiary(" + BaseColumns._ID + "));";

	/**
	 * Id of the last inserted diary row when its type is 1 or 2, otherwise -1
	 */
	public static int lastInsertedId = -1;

	private VirusDiaryHelper(Context context) {
		// Schema version 2: a different stored version triggers onUpgrade, which drops both
		// tables.
		super(context, "virus_diary.db", null, 2);
	}

	/**
	 * Builds a MalwareFileInfo from the cursor's current row in the argument order sid, name,
	 * pkgname, vrtype, extype, md5short. If any read throws, it returns null.
	 */
	static MalwareFileInfo cursorToRecord(Cursor cursor) {
		MalwareFileInfo record=null;

		try {
			record = new MalwareFileInfo(cursor.getInt(cursor.getColumnIndex(DETAIL_COLUMNS[1])), cursor.getString(cursor.getColumnIndex(DETAIL_COLUMNS[2])), cursor.getString(cursor.getColumnIndex(DETAIL_COLUMNS[3])), cursor.getInt(cursor.getColumnIndex(DETAIL_COLUMNS[4])),cursor.getInt(cursor.getColumnIndex(DETAIL_COLUMNS[5])),cursor.getString(cursor.getColumnIndex(DETAIL_COLUMNS[6])));
		} catch (Exception e) {
			e.printStackTrace();
			return record;
		}
		return record;
	}

	/**
	 * Only the first call's context builds the helper. Later calls only replace appContext.
	 */
	public static synchronized VirusDiaryHelper getInstance(Context context) {
		VirusDiaryHelper.appContext = context;
		if (instance == null) {
			instance = new VirusDiaryHelper(context);
		}
		return instance;
	}
	/**
	 * For a safe record this returns the name plus the localized safe suffix. For an infected
	 * record with status 1, or with isHandleAdware set, it returns the name plus "(label
	 * threatName)". Any other infected record gets "", and loadRecords uses that to choose
	 * addMalware.
	 */
	public static String describeVirus(final MalwareFileInfo record,boolean isHandleAdware) {
		final String Tail[] = { "(" + LocalizedStrings.infectedLabels[BkavApplication.languageIndex] + " ", ")" };
		final String paramVirusDef = record.md5Short;
		final String paramPackageName = record.packageName;

		String virusName = "";
		if (record.virusType == 0) {
			virusName = LocalizedStrings.safeSuffixes[BkavApplication.languageIndex];
		} else if(isHandleAdware){
			// Type 14 records are named by AdwareScanner from the package name and context instead
			// of by ScanState.
			if (record.virusType != 14) {
				virusName = ScanState.buildThreatName(record.virusType, paramVirusDef);
			} else {
				virusName = AdwareScanner.qualifiedName(paramPackageName, paramVirusDef, appContext);
			}
			virusName = Tail[0] + virusName + Tail[1];
		} else if (record.status == 1){
			virusName = ScanState.buildThreatName(record.virusType, paramVirusDef);
			virusName = Tail[0] + virusName + Tail[1];
		} else {
			// infected record that is neither fixed nor handled: no description
			return "";
		}
	
		return record.name + " " + virusName;
	}
	/**
	 * Quản lý các bảng miêu tả nhật ký virus đã phát hiện qua các lần scan
	 */
	public static ArrayList queryDiary(int offset, int limit) {
		Cursor cursor = null;
		DiaryEntry entry = null;
		ArrayList<DiaryEntry> entryList = new ArrayList<DiaryEntry>();

		try {
			openDatabase();
			// The limit string uses SQLite's "offset, count" form, so offset 10 and limit 20 skip
			// 10 rows and return up to 20. No ordering is requested.
			cursor = database.query("virusdiary", VIRUS_DIARY_COLUMNS, null, null, null, null, null, offset + ", " + limit);
			if (cursor != null && cursor.getCount() > 0) {
				// Walking from the last row to the first makes the list the reverse of the cursor
				// order.
				for (cursor.moveToLast(); !cursor.isBeforeFirst(); cursor.moveToPrevious()) {
					entry = new DiaryEntry(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)), cursor.getLong(cursor.getColumnIndex(VIRUS_DIARY_COLUMNS[1])), cursor.getInt(cursor.getColumnIndex(VIRUS_DIARY_COLUMNS[2])), cursor.getInt(cursor.getColumnIndex(VIRUS_DIARY_COLUMNS[3])));
					entryList.add(entry);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Failure yields null, which callers can tell apart from an empty list when no rows
			// exist.
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return entryList;
	}

	/**
	 * Inserts one scan row, finds its id again, and then inserts one detail row per
	 * MalwareFileInfo in resultList, all linked to that id.
	 */
	public static void insertDiary(long time, int type, int number, ArrayList resultList) {
		DiaryEntry entry = null;
		openDatabase();
		entry = new DiaryEntry(time, type, number);
		openDatabase();
		ContentValues values = new ContentValues();
		values.put(VIRUS_DIARY_COLUMNS[1], entry.time);
		values.put(VIRUS_DIARY_COLUMNS[2], entry.type);
		values.put(VIRUS_DIARY_COLUMNS[3], entry.number);
		database.insert("virusdiary", null, values);

		String whereargs[] = { String.valueOf(time), String.valueOf(type), String.valueOf(number) };
		// The id is found again by matching time, type and number. If an earlier scan row has the
		// same three values, the first row returned supplies the id.
		Cursor cursor = database.query("virusdiary", new String[] { BaseColumns._ID }, VIRUS_DIARY_COLUMNS[1] + "= ?  AND " + VIRUS_DIARY_COLUMNS[2] + "= ?  AND " + VIRUS_DIARY_COLUMNS[3] + "= ? ", whereargs, null, null, null);
		cursor.moveToFirst();
		int id_virusdiary = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
		 // Only types 1 and 2 publish their id through lastInsertedId. Every other type resets it
		 // to -1.
		 if ((type == 1) || (type == 2)) {
			 lastInsertedId = id_virusdiary;
		} else
			lastInsertedId =  -1;
		ContentValues values2 = new ContentValues();
		MalwareFileInfo record;
		Iterator irecord = resultList.iterator();
		while (irecord.hasNext()) {
			record = (MalwareFileInfo) irecord.next();
			// Type 11 records are stored with status 1, and the caller's object is changed as
			// well.
			if (record.virusType == 11) {
				record.status = 1;
			}
			
			values2.put(DETAIL_COLUMNS[1], id_virusdiary);
			values2.put(DETAIL_COLUMNS[2], record.name);
			values2.put(DETAIL_COLUMNS[3], record.packageName);
			values2.put(DETAIL_COLUMNS[4], record.virusType);
			values2.put(DETAIL_COLUMNS[5], record.status);
			values2.put(DETAIL_COLUMNS[6], record.md5Short);
			database.insert("detailtable", null, values2);
			// Clearing the reused ContentValues makes sure each item row starts from an empty set
			// of values.
			values2.clear();
		}
	}

	/**
	 * Open database
	 */
	static boolean openDatabase() {
		boolean isSuccess = false;
		try {
			// Reopens when the database was never opened or has been closed. getWritableDatabase
			// may run onCreate or onUpgrade, and if it throws, the method returns false.
			if (database == null || (database != null && !database.isOpen() ))
				database = instance.getWritableDatabase();
			isSuccess = true;
		} catch (Exception e) {
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * Check whether a package (or, for file based detections, the file) exists or not
	 */
	static boolean packageExists(MalwareFileInfo record) {

		boolean exists = true;
		PackageManager pm = appContext.getPackageManager();
		try {
			// Names with these prefixes are file detections, so existence is checked on the path
			// stored in record.name. Any other name is looked up as an installed package.
			if (record.packageName.startsWith("MB.DB.") || record.packageName.startsWith("MB.SMS.") || record.packageName.startsWith("MB.Repack.") || record.packageName.startsWith("MB.FakeApp.") || record.packageName.startsWith("MB.EavesDrop.") || record.packageName.startsWith("MB.FakeAV.") || record.packageName.startsWith("RS.Cloud.") || record.packageName.startsWith("MB.Adware.") || record.packageName.startsWith("MB.PE.") || record.packageName.startsWith("MB.SC.") || record.packageName.startsWith( "MB.JunkCode.") || record.packageName.startsWith("MB.APK.")) {
				if (!new File(record.name).exists()) {
					exists = false;
				}
			} else
				try {
					// Throws when the package is not installed, which the catch turns into false.
					pm.getPackageInfo(record.packageName, 0);
				} catch (Exception e) {
					e.printStackTrace();
					exists = false;
				}
		} catch (Exception e2) {
			e2.printStackTrace();
			BmsUtils.writeLog("CheckPkgExits: " + e2.toString());
			// Other failures, such as a null packageName, are logged and count as not existing.
			return false;
		} 
		
		return exists;
	}

	/**
	 * Returns 0 when the query fails or yields no row.
	 */
	public static int countDiary() {
		Cursor cursor = null;
		int count = 0;

		openDatabase();
		try {
			cursor = database.rawQuery("SELECT COUNT(*) FROM virusdiary", null);
			if (cursor != null && cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) 
				cursor.close();
		}
		return count;
	}

	/**
	 * Reads the detail rows whose sid equals scanType, newest first. When resultType is above 10,
	 * stored status 2 marks a record as suspicious. Otherwise a record whose package or file is
	 * missing is suspicious. With the "experied" preference set, hasWarning is raised and
	 * undescribed infected records go to malware while the others go to ignored. Without it, every
	 * infected record that is not suspicious goes to ignored. The other preference only sets
	 * hasIgnored and leaves the sorting unchanged.
	 */
	public static ScanReportData loadRecords(int scanType, int resultType) {
		Cursor cursor = null;
		MalwareFileInfo record = null;
		ScanReportData data = new ScanReportData();

		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
			// Reset here and incremented once per suspicious record, so after the call it counts
			// the suspicious records of this load.
			BmsUtils.stateCode = 0;
			openDatabase();
			String whereargs[] = {String.valueOf(scanType)};
			cursor = database.query("detailtable", DETAIL_COLUMNS, DETAIL_COLUMNS[1] + " = ?", whereargs, null, null, BaseColumns._ID + " DESC");
			
			// Priority 1 covers resultType 31 and 3, and those paths also collect safe records.
			// The other paths are priority 2.
			if (resultType > 10) {
				data.hasVirus = true;
				if (resultType == 31) {
					data.priority = 1;
					if (cursor != null) {
						
						if (prefs.getBoolean("experied", false)) {
							data.hasWarning = true;
							if (prefs.getBoolean("UNINTSTALL_ONCE_TIME_EXPERIED", false)) {
								data.hasIgnored = true;
								for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
									record = cursorToRecord(cursor);
									if (record.virusType != 0) {
										if (record.status == 2) {
											BmsUtils.stateCode++;
											data.addSuspicious(record);
										} else if (!describeVirus(record,false).equals(""))
											data.addIgnored(record);
										else
											data.addMalware(record);
									} else
										data.addSafe(record);
								}
							} else
								for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
									record = cursorToRecord(cursor);
									if (record.virusType != 0) {
										if (record.status != 2) {
											if (describeVirus(record,false).equals(""))
												data.addMalware(record);
											else
												data.addIgnored(record);
										} else {
											BmsUtils.stateCode++;
											data.addSuspicious(record);
										}
									} else
										data.addSafe(record);
								}

						} else
							for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
								record = cursorToRecord(cursor);
								if (record.virusType != 0) {
									if (record.status != 2)
										data.addIgnored(record);
									else {
										BmsUtils.stateCode++;
										data.addSuspicious(record);
									}
								} else
									data.addSafe(record);
							}	
						
						if (!cursor.isClosed()) {
							cursor.close();
						}
					}
				} else {
					data.priority = 2;
					if (cursor != null) {
						// On an empty cursor, moveToFirst leaves isAfterLast true, so the while
						// loops below do not run.
						cursor.moveToFirst();
						if (prefs.getBoolean("experied", false)) {
							data.hasWarning = true;
							if (prefs.getBoolean("UNINTSTALL_ONCE_TIME_EXPERIED", false)) {
								data.hasIgnored = true;
								while (!cursor.isAfterLast()) {
									record = cursorToRecord(cursor);
									if (record.virusType != 0) {
										if (record.status != 2)
											if (describeVirus(record,false).equals(""))
												data.addMalware(record);
											else {
												data.addIgnored(record);

											}
										else {
											BmsUtils.stateCode++;
											data.addSuspicious(record);
										}
									}
									cursor.moveToNext();
								}
							} else
								while (!cursor.isAfterLast()) {
									record = cursorToRecord(cursor);
									if (record.virusType != 0) {
										if (record.status == 2) {
											BmsUtils.stateCode++;
											data.addSuspicious(record);
										} else if (describeVirus(record,false).equals(""))
											data.addMalware(record);
										else
											data.addIgnored(record);
									}
									cursor.moveToNext();
								}
						} else
							while (!cursor.isAfterLast()) {
								record = cursorToRecord(cursor);
								if (record.virusType != 0) {
									if (record.status != 2)
										data.addIgnored(record);
									else {
										BmsUtils.stateCode++;
										data.addSuspicious(record);
									}
								}
								cursor.moveToNext();
							}
					}
				}
			} else if (resultType == 3) {
				data.priority = 1;
				if (cursor != null) {

					if (prefs.getBoolean("experied", false)) {
						data.hasWarning = true;
						if (prefs.getBoolean("UNINTSTALL_ONCE_TIME_EXPERIED", false)) {
							data.hasIgnored = true;
							for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
								record = cursorToRecord(cursor);
								if (record.virusType != 0) {
									if (!packageExists(record)) {
										BmsUtils.stateCode++;
										data.addSuspicious(record);
									} else if (describeVirus(record,false).equals(""))
										data.addMalware(record);
									else
										data.addIgnored(record);
								} else
									data.addSafe(record);
							}
						} else
							for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
								record = cursorToRecord(cursor);
								if (record.virusType != 0) {
									if (packageExists(record)) {
										if (describeVirus(record,false).equals(""))
											data.addMalware(record);
										else
											data.addIgnored(record);
									} else {
										BmsUtils.stateCode++;
										data.addSuspicious(record);

									}
								} else
									data.addSafe(record);
							}

					} else
						for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
							record = cursorToRecord(cursor);
							if (record.virusType != 0) {
								if (packageExists(record))
									data.addIgnored(record);
								else {
									BmsUtils.stateCode++;
									data.addSuspicious(record);
								}
							} else
								data.addSafe(record);
						}
					
					if (!cursor.isClosed()) {
						cursor.close();
					}
				}
			} else {
				data.priority = 2;
				if (cursor != null) {
					cursor.moveToFirst();
					if (prefs.getBoolean("experied", false)) {
						data.hasWarning = true;
						if (prefs.getBoolean("UNINTSTALL_ONCE_TIME_EXPERIED", false)) {
							data.hasIgnored = true;
							// Unlike the branch below, this loop adds no safe records.
							while (!cursor.isAfterLast()) {
								record = cursorToRecord(cursor);
								if (record.virusType != 0) {
									if (!packageExists(record)) {
										BmsUtils.stateCode++;
										data.addSuspicious(record);
									} else if (describeVirus(record,false).equals(""))
										data.addMalware(record);
									else
										data.addIgnored(record);
								}
								cursor.moveToNext();
							}
						} else
							while (!cursor.isAfterLast()) {
								record = cursorToRecord(cursor);
								if (record.virusType != 0) {
									if (!packageExists(record)) {
										BmsUtils.stateCode++;
										data.addSuspicious(record);
									} else if (describeVirus(record,false).equals(""))
										data.addMalware(record);
									else
										data.addIgnored(record);
								} else
									data.addSafe(record);
								cursor.moveToNext();
							}
					} else
						while (!cursor.isAfterLast()) {
							record = cursorToRecord(cursor);
							if (record.virusType != 0) {
								if (!packageExists(record)) {
									BmsUtils.stateCode++;
									data.addSuspicious(record);
								} else
									data.addIgnored(record);
							}
							cursor.moveToNext();
						}
				}

			}
		} catch (Exception e) {
			// Any exception discards the whole report, but stateCode keeps whatever it had counted
			// up to that point.
			data = null;
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Change status of the record to <code>FIXED<code>
	 * @param record
	 */
	public static void markFixed(MalwareFileInfo record) {
		// Sets extype to 1 on every detail row that matches both diaryId and packageName, so
		// repeated entries for one package in the same scan all change.
		try {
			ContentValues values = new ContentValues();
			values.put(DETAIL_COLUMNS[5], 1);

			String whereClause = DETAIL_COLUMNS[1] + " = ? AND " + DETAIL_COLUMNS[3] + " = ?";
			String whereargs[] = { String.valueOf(record.diaryId), String.valueOf(record.packageName) };
			openDatabase();
			database.update("detailtable", values, whereClause, whereargs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clear all data
	 */
	public static void clearAll () {
		// Empties both tables and also asks DataSaver to delete the copy of virus_diary.db on the
		// SD card.
		try {
			openDatabase();
			database.delete("virusdiary", null, null);
			database.delete("detailtable", null, null);
			DataSaver.deleteDbFromSdCard("virus_diary.db");
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	@Override
	protected final void finalize() throws Throwable {
		if (instance != null) {
			instance.close();
		}
		super.finalize();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Both statements use "if not exists", so running them again from onUpgrade does no harm
		// to tables that already exist.
		try {
			db.execSQL(createDiarySql);
			db.execSQL(createDetailSql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// Any version change discards all history. An exception from either drop skips the
			// remaining statements.
			db.execSQL("drop table virusdiary");
			db.execSQL("drop table detailtable");
			onCreate(db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
