/*
 * Runnable that blocks its thread for five minutes and then cancels one notification by its id.
 */
package app.scan;

import android.app.NotificationManager;

final class CancelNotificationRunnable implements Runnable
{
	final NotificationManager manager;
	final int notificationId;

	CancelNotificationRunnable(final NotificationManager manager,
			final int notificationId)
	{
		this.manager = manager;
		this.notificationId = notificationId;
	}

	public final void run()
	{
		try
		{
			// 300000 ms is five minutes; an interrupt during the sleep skips the cancel entirely.
			Thread.sleep(300000L);
			manager.cancel(notificationId);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
