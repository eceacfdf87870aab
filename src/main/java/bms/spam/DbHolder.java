/*
 * Holds the one PrivateDiaryDbHelper, built from the application context when DbHolder first
 * loads.
 */
package bms.spam;

import app.main.BkavApplication;

final class DbHolder
{
  public static final PrivateDiaryDbHelper instance = new PrivateDiaryDbHelper(BkavApplication.getAppContext(), (byte)0);
}
