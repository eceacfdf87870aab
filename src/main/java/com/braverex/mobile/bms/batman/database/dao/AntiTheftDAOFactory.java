/*
 * Creates the AntiTheftSQLiteImpl on the first getDAO call, then returns that same instance.
 */
package com.braverex.mobile.bms.batman.database.dao;

public class AntiTheftDAOFactory {

	private static AntiTheftDb dao;

	public AntiTheftDAOFactory() {
	}
	
	public static AntiTheftDb getDAO() {
		if(dao == null) {
			dao = new AntiTheftSQLiteImpl();
		}
		return dao;
	}
}
