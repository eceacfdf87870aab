/*
 * Restores two scan-related database files, the virus diary and the ignored-apps list, in that
 * order through DataSaver, on whichever thread runs it.
 */
package app.main;

import app.scan.DataSaver;

final class CopyDatabasesRunnable
    implements Runnable
{

    CopyDatabasesRunnable(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void run()
    {
        DataSaver.restoreDatabase(activity.getApplicationContext(), "virus_diary.db");
        DataSaver.restoreDatabase(activity.getApplicationContext(), "ignoreapps.db");
    }

    final BMSActivity activity;
}
