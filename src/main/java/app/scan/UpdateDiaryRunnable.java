/*
 * Runnable that exports the spam report and then backs up the virus diary database, both through
 * the application context.
 */
package app.scan;

import android.content.Context;

import bms.config.ConfigFileSync;

final class UpdateDiaryRunnable implements Runnable
{
	final ScanService service;
	final Context context;

	UpdateDiaryRunnable(final ScanService service, final Context context)
	{
		this.service = service;
		this.context = context;
	}

	/**
	 * Both steps run in order on whichever thread executes this.
	 */
	public final void run()
	{
		ConfigFileSync
				.exportReportSpam(context.getApplicationContext());
		DataSaver
				.backupDatabase(context.getApplicationContext(),
				"virus_diary.db");
	}
}
