package com.braverex.bpb.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The calls of a backup being restored: the call log table of tmpCall.db.
 */
public final class ConversationStore {
	private static SQLiteDatabase database;

	private ConversationStore() {
	}

	/** The restored calls replace the box's call log: empties it and opens the backup's. */
	public static void clear(Context context) {
		BackupCounter.getInstance(context).getWritableDatabase().delete("calllog", null, null);
		database = SQLiteDatabase.openDatabase(context.getDatabasePath("tmpCall.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public static ArrayList<ItemInfo> getAll() {
		ArrayList<ItemInfo> list = new ArrayList<>();
		Cursor cursor = database.query("calllog", BackupCounter.callColumns, null, null, null, null, "date");
		while (cursor.moveToNext()) {
			list.add(new ItemInfo(cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getInt(4),
					cursor.getInt(5), 0));
		}
		cursor.close();
		database.close();
		return list;
	}
}
