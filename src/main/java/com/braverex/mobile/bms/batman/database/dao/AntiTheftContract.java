package com.braverex.mobile.bms.batman.database.dao;

import android.provider.BaseColumns;

/**
 * AntiTheft database contract
 * Self-documenting schema
 * Cons: changing the table and column names gets harder
 * Optional approach to explicitly describe the schema. Your contract class is
 * simply a container for constants defining names for URIs, tables, and columns.
 */
public class AntiTheftContract {
	// To prevent someone from accidentally instantiating the contract class,
	// make the constructor private.
	private AntiTheftContract() {
	}

	/* Inner class that defines the Antitheft Operation Entry table */
	public static abstract class OperationEntry implements BaseColumns {

		/* Entry table schema */
		public static final String TABLE_NAME = "AntiTheftOperations";
		/**
		 * Adding a column needs a name and index here, a matching part in SQL_CREATE_ENTRIES, and
		 * a higher DB_VERSION_CODE.
		 */
		public static final String COL_NAME_OP_ID = "op_id";
		/**
		 * Indexes count from op_id and leave _ID out. They match a cursor whose projection lists
		 * these columns in this order.
		 */
		public static final int COL_INDEX_OP_ID = 0;

		public static final String COL_NAME_OP_TYPE = "op_type";
		public static final int COL_INDEX_OP_TYPE = 1;

		public static final String COL_NAME_OP_CHANNEL = "op_channel";
		public static final int COL_INDEX_OP_CHANNEL = 2;

		public static final String COL_NAME_OP_COUNTDOWN = "op_countdown";
		public static final int COL_INDEX_OP_COUNTDOWN = 3;

		public static final String COL_NAME_OP_STATUS = "op_status";
		public static final int COL_INDEX_OP_STATUS = 4;

		public static final String COL_NAME_OP_RESULT = "op_result";
		public static final int COL_INDEX_OP_RESULT = 5;

		public static final String COL_NAME_OP_ARRIVAL_DATE = "op_arrival_date";
		public static final int COL_INDEX_OP_ARRIVAL_DATE = 6;

		public static final String COL_NAME_OP_PERFORMED_DATE = "op_performed_date";
		public static final int COL_INDEX_OP_PERFORMED_DATE = 7;
		public static final String COL_NAME_OP_REPORTED_DATE = "op_reported_date";
		public static final int COL_INDEX_OP_REPORTED_DATE = 8;
		public static final String COL_NAME_OP_SOURCE = "op_source";
		public static final int COL_INDEX_OP_SOURCE = 9;
	}

	/* Database schema and constant */
	public static final int DB_VERSION_CODE = 3;
	/**
	 * Any change to DB_VERSION_CODE makes the helper drop and recreate the table, which loses
	 * every stored operation.
	 */
	public static final String DB_NAME = "AntiTheftData.db";

}
