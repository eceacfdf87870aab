package com.braverex.mobile.bms.batman.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * AntiTheft Database helper class
 * Self-documenting schema
 * Cons: changing the table and column names gets harder
 *
 * Abstracts the details of using SQLite to some simpler methods.
 * As you might expect, the most important methods are: onCreate and onUpgrade.
 * You can also override methods like onDowngrade, onOpen, and others, if needed.
 *
 */
public class AntiTheftDbHelper extends SQLiteOpenHelper {

	/* Create SQL statments */
	private static final String INTEGER_TYPE = " INTEGER";
	private static final String TEXT_TYPE = " TEXT";
	private static final String COMMA_SEP = ",";
	/**
	 * Column order here fixes the table layout. In SQLite, _ID as INTEGER PRIMARY KEY aliases the
	 * rowid and is filled in on insert. Result and source are TEXT; dates and every other field
	 * are stored as INTEGER.
	 */
	private static final String SQL_CREATE_ENTRIES =
			"CREATE TABLE " + AntiTheftContract.OperationEntry.TABLE_NAME + " (" +
					AntiTheftContract.OperationEntry._ID + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP +
					AntiTheftContract.OperationEntry.COL_NAME_OP_ID + INTEGER_TYPE + COMMA_SEP +
					AntiTheftContract.OperationEntry.COL_NAME_OP_TYPE + INTEGER_TYPE +
					COMMA_SEP +
					AntiTheftContract.OperationEntry.COL_NAME_OP_CHANNEL + INTEGER_TYPE +
					COMMA_SEP +
					AntiTheftContract.OperationEntry.COL_NAME_OP_COUNTDOWN + INTEGER_TYPE +
					COMMA_SEP +
					AntiTheftContract.OperationEntry.COL_NAME_OP_STATUS + INTEGER_TYPE + COMMA_SEP +
					AntiTheftContract.OperationEntry.COL_NAME_OP_RESULT + TEXT_TYPE + COMMA_SEP +
					AntiTheftContract.OperationEntry.COL_NAME_OP_ARRIVAL_DATE + INTEGER_TYPE +
					COMMA_SEP + AntiTheftContract.OperationEntry.COL_NAME_OP_PERFORMED_DATE +
					INTEGER_TYPE + COMMA_SEP +
					AntiTheftContract.OperationEntry.COL_NAME_OP_REPORTED_DATE +
					INTEGER_TYPE + COMMA_SEP +
					AntiTheftContract.OperationEntry.COL_NAME_OP_SOURCE + TEXT_TYPE +
					" )";
	/* Drop SQL statements */
	private static final String SQL_DELETE_ENTRIES =
			"DROP TABLE IF EXISTS " + AntiTheftContract.OperationEntry.TABLE_NAME;

	// The static getInstance() method ensures that only one instance of the
	// AntiTheftDbHelper will exists at any time. If mDbHelper has not been initialized,
	// one will be created. If one has already been created, it is simply returned.
	private static AntiTheftDbHelper mDbHelper;

	// The private constructor prevents any other object from instantiating
	// the AntiTheftDbHelper class outside of the class itself
	private AntiTheftDbHelper(Context context) {
		super(context, AntiTheftContract.DB_NAME, null, AntiTheftContract.DB_VERSION_CODE);
	}

	private AntiTheftDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Synchronized, so concurrent first calls create only one helper. The helper keeps the Context
	 * from the first call and ignores the contexts of later calls.
	 */
	public static synchronized AntiTheftDbHelper getInstance(Context context) {
		if (mDbHelper == null) {
			mDbHelper = new AntiTheftDbHelper(context);
		}
		return mDbHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE_ENTRIES);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper throws on a downgrade unless it is overridden; here a downgrade is
		// treated like an upgrade.
		onUpgrade(db, oldVersion, newVersion);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No migration: the table is dropped with all its rows and then created empty.
		db.execSQL(SQL_DELETE_ENTRIES);
		onCreate(db);
	}
}
