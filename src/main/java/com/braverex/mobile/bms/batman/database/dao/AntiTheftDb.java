package com.braverex.mobile.bms.batman.database.dao;

import android.content.Context;

import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import java.util.List;

/**
 * Interface provides the functions that implement CRUD feature for the database
 */
public interface AntiTheftDb {
	/**
	 * Open connection to the database.
	 * @param context
	 */
	void open(Context context);

	/**
	 *  Close connection to the database.
	 */
	void close();

	/**
	 * Saves operation and perform it.
	 * @param operation
	 * @return The operation be saved with database's id.
	 */
	AntiTheftOperation insertOperation(AntiTheftOperation operation);

	/**
	 * Get data from antitheft operations table.
	 * @param searchObj Like a 'where' clause: criteria is specified by the values of non-null data members of searchObj.
	 * @return AntiTheftOperation if found any, else return null;
	 */
	AntiTheftOperation findOperation(AntiTheftOperation searchObj);

	/**
	 * Get data from operation table.
	 * @param searchObj Like a 'where' clause: criteria is specified by the values of data members of searchObj.
	 * @return  List of operation found satisfied the condition. If not found, will return empty array.
	 */
	List findOperations(AntiTheftOperation searchObj);

	/**
	 * Update status of operation in table, where clause is specified the match of obj's id.
	 * @param obj
	 * @return Number of row affected.
	 */
	int updateOperation(AntiTheftOperation obj);

	/**
	 * Remove a operation in table, where clause is criteria specified by the values of data members of searchObj.
	 * @param obj
	 * @return Number of row affected.
	 */
	int removeOperation(AntiTheftOperation obj);
}
