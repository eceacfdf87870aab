/*
 * Holds the single SpamDiaryDatabase, built with the application context when this class is first
 * used.
 */
package bms.spam;

import app.main.BkavApplication;

final class SpamDiaryDatabaseHolder {
    public static final SpamDiaryDatabase instance = new SpamDiaryDatabase(BkavApplication.getAppContext(), (byte) 0);
}
