/*
 * Stores call and SMS blocking data in one SQLite database: blacklists, whitelists, word and
 * prefix rules, time blocks, newly seen numbers, reports and APK signature lists. A caller first
 * runs open() or openFileDatabase() to set the shared database field, then uses the query, insert
 * and delete methods, and finishes with close(). Phone numbers pass through
 * BmsUtils.normalizePhoneNumberWithCountry before they are compared with the stored formatted
 * column. Failures come back as false, 0 or -1, although several methods rethrow runtime
 * exceptions. Insert methods first look for an existing row, so inserting the same key again adds
 * no second row.
 */
package app.main;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import bms.privacy.EmptyMarker;

import java.util.Locale;
import java.util.zip.CRC32;

public final class CallBlockDatabase {
	private final Context context;
	/**
	 * Set by open() or openFileDatabase(). Every other method reads it, so it stays null until one
	 * of those calls succeeds.
	 */
	public SQLiteDatabase database;
	/**
	 * Held so that close() can release it. If neither open method ran, close() hits a null here
	 * and the exception is swallowed.
	 */
	private DatabaseHelper helper;
	private EmptyMarker privacy;
	/**
	 * Recomputed on each insertReport call that adds a row. It decides whether the phone field is
	 * masked before it is stored.
	 */
	private boolean needsEncryption = false;

	public CallBlockDatabase(Context c) {
		this.context = c;
	}

	/**
	 * Builds the helper on a path inside the app files directory, but opens that file directly in
	 * read-write mode, so the helper's onCreate and onUpgrade do not run here. Any failure is
	 * swallowed, the fields keep their previous values, and this object is returned anyway.
	 */
	public final CallBlockDatabase openFileDatabase(Context paramContext) {
		try {
			String dbPath = paramContext.getFilesDir().getPath() + "/" + "bmbsvrdb";
			this.helper = new DatabaseHelper(this.context, dbPath);
			this.database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
		}
		return this;

	}

	/**
	 * getWritableDatabase creates or upgrades the "BAIS" database through DatabaseHelper as
	 * needed. Returns null instead of this object if that fails, so callers must check before
	 * chaining.
	 */
	public final CallBlockDatabase open() {
		try {
			CallBlockDatabase db = this;
			db.helper = new DatabaseHelper(this.context, "BAIS");
			db.database = db.helper.getWritableDatabase();
			return db;
		} catch (Exception e) {
		} 
		return null;
	}

	public final void close() {
	 try {
		 // The helper is closed first. The database is then closed only if it is still open,
		 // because a database obtained from the helper may already be closed by that call.
		 this.helper.close();
		 if (database.isOpen())
			 this.database.close();
	 } catch (Exception ex) {
		// NOOP
	 }
	}

	/**
	 * Returns true only if at least one row was removed. An empty table and an exception both give
	 * false.
	 */
	public final boolean clearNewNumbers() {
		try {
			return this.database.delete("nhcNewNumbers", null, null) > 0;
		} catch (Exception ex) {
		}
		return false;
	}

	public final boolean clearReports() {
		try {
			return this.database.delete("report", null, null) > 0;
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * Removes only rows whose column equals the argument exactly. Like the other single-key delete
	 * methods, it returns true only when some row was deleted, and false on no match or on any
	 * exception.
	 */
	public final boolean deleteWord(String word) {
		try {
			String arrayOfString[] = new String[1];
			arrayOfString[0] = word;
			return this.database.delete("nhcWords", "words = ?", arrayOfString) > 0;
		} catch (Exception ex) {
		}
		return false;
	}

	public final boolean deleteTimesBlock(String word) {
		try {
			String arrayOfString[] = new String[1];
			arrayOfString[0] = word;
			return this.database.delete("nhcTimesBlock", "name = ?", arrayOfString) > 0;
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * The integer id is passed as a string selection argument and matched against the _id column.
	 */
	@TargetApi(8)
	public final boolean deleteReport(int id) {
		try {
			String arrayOfString[] = new String[1];
			arrayOfString[0] = String.valueOf(id);
			return this.database.delete("report", "_id = ?", arrayOfString) > 0;
		} catch (Exception ex) {
		}
		return false;
	}

	public final boolean deleteCallRule(String word) {
		try {
			String arrayOfString[] = new String[1];
			arrayOfString[0] = word;
			return this.database.delete("CallRule", "phoneNo = ?", arrayOfString) > 0;
		} catch (Exception ex) {
		}
		return false;
	}

	public final boolean deleteSmsRule(String word) {
		try {
			String arrayOfString[] = new String[1];
			arrayOfString[0] = word;
			return this.database.delete("SMSRule", "words = ?", arrayOfString) > 0;
		} catch (Exception ex) {
		}
		return false;
	}

	public final boolean deleteBlacklist(String number) {
		try {
			String arrayOfString[] = new String[1];
			arrayOfString[0] = number;
			return this.database.delete("nhcBlacklist", "phoneNo = ?",
					arrayOfString) > 0;
		} catch (Exception ex) {
		}
		return false;
	}

	public final boolean deleteWhitelist(String number) {
		try {
			String arrayOfString[] = new String[1];
			arrayOfString[0] = number;
			return this.database.delete("nhcWhitelist", "phoneNo = ?",
					arrayOfString) > 0;
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * Returns true when the number, with its leading '+' and '0' characters removed, starts with
	 * any stored CallRule prefix. Every rule row is read and compared in Java rather than filtered
	 * in SQL.
	 */
	public final boolean matchesCallRule(String number) {
		try {
			Cursor localCursor = this.database.query("CallRule", new String[] { "phoneNo" }, null, null, null, null, null);
			if (localCursor == null) {
				return false;
			}

			// For example, "+0044123" loses "+00" and becomes "44123", which matches a rule "44".
			// A null number, an empty one, or one made only of '+' and '0' throws inside the loop,
			// and the catch returns false.
			int i = 0;

			// Skip leading '+' and '0' characters
			while ((number.charAt(i) == '+') || (number.charAt(i) == '0'))
				++i;
			number = number.substring(i);

			int j = localCursor.getCount();
			if (j > 0) {
				localCursor.moveToFirst();
				i = 0;
				while (i < j) {
					if (number.startsWith(localCursor.getString(0))) {
						return true;
					}
					localCursor.moveToNext();
					i++;
				}
			}
			localCursor.close();
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * Returns true when some blacklist row matches the number and its typeBlock covers the given
	 * callerID. callerID 1 accepts typeBlock 1 or 3, 2 accepts 2 or 3, 3 accepts 1, 2 or 3, and
	 * any other value never matches.
	 */
	public final boolean matchesBlacklist(String callerPhonenumber, int callerID) {
		 int j;

		 // Normalized once, outside the loop; the raw callerPhonenumber is still used for the
		 // short-prefix test on the raw phoneNo column.
		 String phoneNumber = BmsUtils.normalizePhoneNumberWithCountry(this.context, callerPhonenumber);

		try {
			Cursor localCursor = this.database.query("nhcBlacklist", new String[] { "formattednumber", "phoneNo", "typeBlock" }, null, null, null, null, null);
			if (localCursor == null) {
				return false;
			}

			j = localCursor.getCount();
			if (j > 0) {
				localCursor.moveToFirst();
				for (int i = 0; i < j; ++i) {
					String str1 = localCursor.getString(0);
					String str2 = localCursor.getString(1).toLowerCase(
							Locale.getDefault());
					String str3 = str1.toLowerCase(Locale.getDefault());
					String str4 = callerPhonenumber.toLowerCase(
							Locale.getDefault());
					// There are three ways to match. A stored formatted number longer than 8
					// characters matches when the normalized caller ends with it. A raw stored
					// number shorter than 9 characters matches as a prefix of the raw caller. A
					// formatted number shorter than 9 characters matches as a prefix of the
					// normalized caller.
					if ((((str3 != null) && (str3.length() > 8) && (phoneNumber.endsWith(str3)))
							|| ((str2 != null) && (str2.length() < 9) && (str4.startsWith(str2))) 
							|| ((str3 != null) && (str3.length() < 9) && (phoneNumber.startsWith(str3))))) {

						 int blockType = localCursor.getInt(2);
						 // A row that matches on number but whose typeBlock does not cover
						 // callerID falls through, and the scan moves on to the next row.
						 switch (callerID) {
						  default:
							  break;
						  case 1:
							  if ((blockType == 1) || (blockType == 3)) {
								  localCursor.close();
								  return true;
							  }
							  break;
						  case 2:
							  if ((blockType == 2) || (blockType == 3)) {
								  localCursor.close();
								  return true;
							  }
							  break;
						  case 3:
							  if ((blockType == 1) || (blockType == 2) || (blockType == 3)) {
								  localCursor.close();
								  return true;
							  }
							  break;
						 }
					}
					localCursor.moveToNext();
				}
			}

			localCursor.close();
		 } catch (RuntimeException ex) {
			throw ex;
		 } catch (Exception e) {
		 }
		 return false;
	}

	/**
	 * Returns true only when a row with exactly this signature exists. A null database or null
	 * argument gives false without querying.
	 */
	public final boolean isApkWhitelisted(String apkSignature) {
		if (this.database == null) {
			return false;
		}
		if (apkSignature == null) {
			return false;
		}

		Cursor cursor = null;
		try {
			String[] arrayOfString = new String[1];
			arrayOfString[0] = apkSignature;
			cursor = this.database.query("ApkWhiteList", new String[] { "apksignature" }, "apksignature = ?", arrayOfString, null, null, null);
			if (cursor == null) {
				return false;
			}
			if (cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (RuntimeException ex) {
			if ((cursor != null) && (!cursor.isClosed()))
				cursor.close();
		}
		return false;
	}

	public final boolean isApkSignatureKnown(String apkSignature) {
		if (this.database == null) {
			return false;
		}
		if (apkSignature == null) {
			return false;
		}
		// These two fixed values count as known without a database lookup.
		if ((apkSignature.equals("cad905d93234334f4a29f8b2924e1000983a45de")) || (apkSignature.equals("c9eb1009b88f437098aff542611c96a4009655e4")))
		{
			return true;
		}
		Cursor c = null;
		try {
		 	String[]  arrayOfString = new String[1];
		 	arrayOfString[0] = apkSignature;
		 	// Exact match on the apksignature column; any matching row makes the result true.
		 	c = this.database.query("ApkSignature", new String[] { "apksignature" }, "apksignature = ?", arrayOfString, null, null, null);

		 	if (c == null) {
			 	return false;
		 	}
		 	if (c.getCount() > 0) {
			 	return true;
		 	}
		 	c.close();
		} catch (RuntimeException ex) {
		 	if ((c != null) && (!c.isClosed()))
		 		c.close();
		}
		return false;

	}

	/**
	 * Both the caller and each stored formatted number are normalized and lower-cased, then
	 * compared row by row.
	 */
	public final boolean isWhitelisted(String phoneNumber) {
		try {
			Cursor localCursor = this.database.query("nhcWhitelist", new String[] { "formattednumber", "name", "typeBlock" }, null, null, null, null, null);
			if (localCursor == null) {
				return false;
			}

			int j = localCursor.getCount();
			if (j > 0) {
				localCursor.moveToFirst();
				for (int i = 0; i < j; ++i) {
					String str1 = localCursor.getString(0);
					String str2 = BmsUtils.normalizePhoneNumberWithCountry(this.context, phoneNumber);
					String str3 = str1.toLowerCase(Locale.getDefault());
					String str4 = BmsUtils.normalizePhoneNumberWithCountry(this.context, str3);
					String str5 = str2.toLowerCase(Locale.getDefault());
					// A row matches when the caller starts with the stored number. It also matches
					// when the caller is longer than 8 characters and the stored number ends with
					// the caller's last 9 characters. For example, a normalized caller ending in
					// "345678901" matches any stored number with that ending.
					if (str4 != null) {
						if (str5.startsWith(str4)) {
							localCursor.close();
							return true;
						}
						if (str5.length() > 8) {
							String str6 = str5.substring(str5.length() - 9,
									str5.length());
							if (str4.endsWith(str6)) {
								localCursor.close();
								return true;
							}
						}
					}
					localCursor.moveToNext();
				}
			}
			localCursor.close();
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Exact comparison on the formattednumber column after normalizing, so a number stored in
	 * another written form still matches if it normalizes the same way.
	 */
	public final boolean hasNewNumber(String phoneNumber) {
		String str1 = BmsUtils.normalizePhoneNumberWithCountry(this.context, phoneNumber);
		try {
			Cursor c = null;
			String arrayOfString[] = new String[1];
			arrayOfString[0] = str1;
			c = this.database
					.query("nhcNewNumbers",
							new String[] { "formattednumber" },
							"formattednumber = ?", arrayOfString, null, null,
							null);
			if (c != null) {
				boolean found = c.getCount() > 0;
				c.close();
				return found;
			}
		} catch (Exception ex) {
			return false;
		}
		return false;
	}

	/**
	 * Returns 99 when the word was absent and an insert was tried, and 0 when it already existed
	 * or the lookup failed. The insert's own row id is not checked.
	 */
	public final long insertNhcWord(String word) {
		try {
			ContentValues contentValues = new ContentValues();
			Cursor c = this.database.query("nhcWords", new String[] { "words" }, "words = ?", new String[] { word }, null, null, null);
			if (c == null) {
				return 0L;
			}
			contentValues.clear();
			contentValues.put("words", word);
			long l = 0L;
			if (c.getCount() == 0) {
				l = 99L;
				this.database.insert("nhcWords", null, contentValues);
			}
			c.close();
			return l;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception e) {
		}
		return 0L;
	}

	/**
	 * Follows the same rule as insertNhcWord: 99 after an insert, 0 if the word is already
	 * present.
	 */
	public final long insertSmsRule(String word) {
		try {
		 	ContentValues contentValues = new ContentValues();
		 	Cursor c = this.database.query("SMSRule", new String[] { "words" }, "words = ?", new String[] { word }, null, null, null);
		 	if (c == null) {
			 	return 0L;
		 	}
		 	
		 	contentValues.clear();
		 	contentValues.put("words", word);
		 	long l = 0L;
		 	if (c.getCount() == 0) {
			 	l = 99L;
			 	this.database.insert("SMSRule", null, contentValues);
		 	}
		 	c.close();
		 
		 	return l;
		 } catch (RuntimeException ex) {
		 	throw ex;
		} catch (Exception e) {
		}
		return 0L;
	}

	/**
	 * The lookup runs before the try block, so an error there reaches the caller instead of
	 * producing 0.
	 */
	public final long insertCallRule(String phoneNo) {
		ContentValues localContentValues = new ContentValues();
		Cursor localCursor = this.database.query("CallRule",
				new String[] { "phoneNo" }, "phoneNo = ?",
				new String[] { phoneNo }, null, null, null);
		try {
			if (localCursor == null) {
				return 0L;
			}
			localContentValues.clear();
			localContentValues.put("phoneNo", phoneNo);
			long l = 0L;
			if (localCursor.getCount() == 0) {
				l = 99L;
				this.database.insert("CallRule", null,
						localContentValues);
			}
			localCursor.close();
			return l;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception e) {
		}
		return 0L;
	}

	/**
	 * Duplicates are checked on the raw number column. A new row stores both the raw and the
	 * normalized form, and hasNewNumber later searches on the normalized one.
	 */
	public final long insertNewNumber(String number) {
		ContentValues localContentValues = new ContentValues();
		Cursor localCursor = this.database.query("nhcNewNumbers",
				new String[] { "number" }, "number = ?",
				new String[] { number }, null, null, null);
		try {
			if (localCursor == null) {
				return 0L;
			}
			if (localCursor.getCount() > 0) {
				localCursor.close();
			} else {
				localCursor.close();
				localContentValues.clear();
				localContentValues.put("number", number);
				number = BmsUtils.normalizePhoneNumberWithCountry(this.context, number);
				localContentValues.put("formattednumber", number);
				this.database.insert("nhcNewNumbers", null, localContentValues);
				return 99L;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception e) {
		}
		return 0L;
	}

	/**
	 * The table name is concatenated into the SQL. The single COUNT(*) row is read after
	 * moveToFirst.
	 */
	public final int countRows(String tableName) {
		Cursor cursor = this.database.rawQuery("SELECT COUNT(*) FROM "
				+ tableName, null);
		if (cursor != null) {
			cursor.moveToFirst();
			int i = cursor.getInt(0);
			cursor.close();
			return i;
		}
		return 0;
	}

	/**
	 * If no row comes back the result stays 0, and the finally block closes the cursor on every
	 * path.
	 */
	public final int countTimesBlock() {
		int i = 0;
		Cursor cursor = null;
		try {
			cursor = this.database.rawQuery(
					"SELECT COUNT(1) FROM nhcTimesBlock", null);
			if ((cursor != null) && (cursor.moveToFirst()))
				i = cursor.getInt(0);
			return i;

		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Looks up by normalized number. Returns the updated row count when a row exists, 99 after a
	 * fresh insert, and -1 on a failed lookup or a checked exception.
	 */
	public final long saveBlacklist(String phoneNo, String name, int type) {
		ContentValues localContentValues = new ContentValues();
		try {
			String str = BmsUtils.normalizePhoneNumberWithCountry(this.context,	phoneNo);
			Cursor localCursor = this.database.query("nhcBlacklist",
					new String[] { "phoneNo", "name", "typeBlock" },
					"formattednumber = ?", new String[] { str }, null, null,null);
			if (localCursor == null) {
				return -1L;
			}
			localContentValues.clear();
			localContentValues.put("phoneNo", phoneNo);
			localContentValues.put("name", name);
			localContentValues.put("typeBlock", Integer.valueOf(type));
			localContentValues.put("formattednumber", BmsUtils.normalizePhoneNumberWithCountry(this.context, phoneNo));
			// The update is keyed on the raw phoneNo of the row that was found, so the stored raw
			// number, name and type are all replaced by the new values.
			if (localCursor.getCount() > 0) {
				localCursor.moveToFirst();
				long l = this.database.update("nhcBlacklist", localContentValues,"phoneNo = ?",
									new String[] { localCursor.getString(0) });
				localCursor.close();
				return l;
			}
			this.database.insert("nhcBlacklist", null,
					localContentValues);
			localCursor.close();
			return 99L;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception e) {
		}
		return (-1L);
	}

	/**
	 * Returns the new row id, or -1 when the normalized number is already listed or the lookup
	 * fails. An existing entry is never updated.
	 */
	public final long insertWhitelist(String phoneNo, String name, int type) {
		ContentValues localContentValues = new ContentValues();
		try {
			String str = BmsUtils.normalizePhoneNumberWithCountry(this.context, phoneNo);
			Cursor localCursor = this.database.query("nhcWhitelist", new String[] { "phoneNo", "name", "typeBlock" }, "formattednumber = ?", new String[] { str }, null, null,null);
			if (localCursor == null) {
				return -1L;
			}
			if (localCursor.getCount() > 0) {
				// Number is already whitelisted
			} else {
				localContentValues.clear();
				localContentValues.put("phoneNo", phoneNo);
				localContentValues.put("name", name);
				localContentValues.put("typeBlock", Integer.valueOf(type));
				localContentValues.put("formattednumber", BmsUtils.normalizePhoneNumberWithCountry(this.context, phoneNo));
				long l = this.database.insert("nhcWhitelist", null,localContentValues);
				localCursor.close();
				return l;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception e) {
		}
		return (-1L);
	}

	/**
	 * Returns -1 if a block with this name exists; otherwise it returns the row id from insert,
	 * which is -1 when the insert itself fails.
	 */
	public final long insertTimesBlock(String name, int timeDay,
			int startTime, int endTime, int type) {
		ContentValues localContentValues = new ContentValues();
		try {
			Cursor localCursor = this.database.query("nhcTimesBlock",
					new String[] { "name", "timeDay", "startTime", "endTime",
							"type" }, "name = ?", new String[] { name }, null,
					null, null);
			if (localCursor.getCount() > 0) {
				localCursor.close();
				return -1L;
			} else {
				localContentValues.clear();
				localContentValues.put("name", name);
				localContentValues.put("timeDay", Integer.valueOf(timeDay));
				localContentValues.put("startTime", Integer.valueOf(startTime));
				localContentValues.put("endTime", Integer.valueOf(endTime));
				localContentValues.put("type", Integer.valueOf(type));
				localCursor.close();
				return this.database.insert("nhcTimesBlock", null,
						localContentValues);
			}

		} catch (Exception e) {
		}
		return -1L;
	}

	/**
	 * A report is added only if no row has the same type, detail, date and phone value. Returns
	 * the new row id, or 0 when a duplicate exists or an error occurs.
	 */
	public final long insertReport(int type, int detail, long date, String phoneNumCrypted) {
		try {
			Cursor cursor = this.database.query("report", new String[] {"_id", "type", "detail", "date", "phoneNumCrypted" }, "type = ? and detail = ? and date = ? and phoneNumCrypted = ?", new String[] { String.valueOf(type), String.valueOf(detail), String.valueOf(date), phoneNumCrypted }, null, null, null);
			long l = 0L;

			if ((cursor != null) && (cursor.getCount() <= 0)) {
				// Type 3, and type 1 with detail 10 or 711, keep the phone value as given. Every
				// other combination is masked below.
				if ((type == 3) || ((type == 1) && ((detail == 10) || (detail == 711))))
					needsEncryption = false;
				else {
					needsEncryption = true;
				}
				if (needsEncryption == true) {
					this.privacy = new EmptyMarker();
	
					// Null values and values of four or fewer characters are replaced entirely by
					// "xxxx".
					if ((phoneNumCrypted == null) || (phoneNumCrypted.length() <= 4)) {
						phoneNumCrypted = "xxxx";
					} else {
						// Replace the last four characters with the first four hex digits of their CRC32
						byte[] arrayOfByte1 = phoneNumCrypted.getBytes();
						// arrayOfByte2 receives the last four bytes and arrayOfByte3 receives the
						// rest.
						byte[] arrayOfByte2 = new byte[4];
						byte[] arrayOfByte3 = new byte[arrayOfByte1.length - 1 - 3];
						CRC32 localCRC32;
						// Traced for "ABCDEFG": the loop copies "DEFG" into arrayOfByte2 and
						// leaves m at 2, and the next loop copies "ABC". The result is "ABC"
						// followed by the first four hex characters of the CRC32 of "DEFG".
						int m = arrayOfByte1.length - 1;
						for (int i = 3; i >= 0; --i) {
							arrayOfByte2[i] = arrayOfByte1[m];
							--m;
						}
						while (m >= 0) {
							arrayOfByte3[m] = arrayOfByte1[m];
							--m;
						}
						String str = new String(arrayOfByte3);
						localCRC32 = new CRC32();
						localCRC32.update(arrayOfByte2);
						phoneNumCrypted = str + Long.toHexString(localCRC32.getValue()).substring(0, 4);
					}
				}
	
				ContentValues localContentValues = new ContentValues();
				localContentValues.put("type", Integer.valueOf(type));
				localContentValues.put("detail", Integer.valueOf(detail));
				localContentValues.put("date", Long.valueOf(date));
				localContentValues.put("phoneNumCrypted", phoneNumCrypted);
				l = this.database.insert("report", null, localContentValues);
				cursor.close();
			}

			return l;

		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception e) {
		}
		return 0L;
	}

	/**
	 * Like the other query methods, it returns an open cursor that the caller must close, or null
	 * if the query throws.
	 */
	public final Cursor queryWords() {
		try {
			Cursor localCursor = this.database.query("nhcWords",
					new String[] { "words" }, null, null, null, null, null);
			return localCursor;
		} catch (Exception localException) {
		}
		return null;
	}

	public final Cursor querySmsRules() {
		try {
			Cursor localCursor = this.database.query("SMSRule",
					new String[] { "words" }, null, null, null, null, null);
			return localCursor;
		} catch (Exception localException) {
		}
		return null;
	}

	public final Cursor queryTimesBlocks() {
		try {
			Cursor localCursor = this.database
					.query("nhcTimesBlock",
							new String[] { "name", "timeDay", "startTime",
									"endTime", "type" }, null, null, null,
							null, null);
			return localCursor;
		} catch (Exception localException) {
		}
		return null;
	}

	public final Cursor queryCallRules() {
		try {
			Cursor localCursor = this.database.query("CallRule",
					new String[] { "phoneNo" }, null, null, null, null, null);
			return localCursor;
		} catch (Exception localException) {
		}
		return null;
	}

	public final Cursor queryBlacklist() {
		try {
			Cursor localCursor = this.database.query("nhcBlacklist",
					new String[] { "phoneNo", "name", "typeBlock" }, null,
					null, null, null, null);
			return localCursor;
		} catch (Exception localException) {
		}
		return null;
	}

	public final Cursor queryWhitelist() {
		try {
			Cursor localCursor = this.database
					.query("nhcWhitelist", new String[] { "phoneNo", "name",
							"typeBlock" }, null, null, null, null, null);
			return localCursor;
		} catch (Exception localException) {
		}
		return null;
	}

	/**
	 * Newest reports come first because rows are sorted by _id descending.
	 */
	public final Cursor queryReports() {
		try {
			Cursor localCursor = this.database.query("report", new String[] {
					"_id", "type", "detail", "date", "phoneNumCrypted" },	null, null, null, null, "_id DESC");
			return localCursor;
		} catch (Exception localException) {
		}
		return null;
	}

	/**
	 * Adds the row counts of the virus and ApkSignature tables. Returns 0 when no database is
	 * open.
	 */
	public final long countVirusSignatures() {
		try {
			long l = 0L;
			if (this.database == null) {
				return 0L;
			}
			Cursor localCursor = this.database.query("virus",
					new String[] { "name" }, null, null, null, null, null);
			if (localCursor != null) {
				l = localCursor.getCount() + 0L;
			}
			localCursor = this.database.query("ApkSignature",
					new String[] { "apksignature" }, null, null, null, null,
					null);
			if (localCursor != null) {
				int i = localCursor.getCount();
				l += i;
				localCursor.close();
			}
			return l;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception e) {
		}
		return 0L;
	}

	/**
	 * Exact, case-sensitive match on the words column. Returns false on a null cursor or on any
	 * exception.
	 */
	public final boolean hasSmsRule(String word) {
		try {
			Cursor localCursor = this.database.query("SMSRule",
					new String[] { "words" }, "words = ?",
					new String[] { word }, null, null, null);
			int i;
			if (localCursor == null)
			{
				return false;
			} else {
				i = localCursor.getCount();
				if (i > 0) {
					localCursor.close();
					return true;
				} else {
					localCursor.close();
					return false;
				}
			}
		} catch (Exception localException) {
		}
		return false;
	}

	/**
	 * Changes only the type column of rows with this name. Errors, including a null database,
	 * propagate to the caller.
	 */
	public final void updateTimesBlockType(String name, int type) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.clear();
		localContentValues.put("type", Integer.valueOf(type));
		String[] arrayOfString = new String[1];
		arrayOfString[0] = name;
		this.database.update("nhcTimesBlock", localContentValues, "name = ?",
				arrayOfString);
	}
}
