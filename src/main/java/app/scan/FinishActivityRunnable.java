/*
 * Runnable that finishes the activity held by the given click listener when it runs.
 */
package app.scan;

final class FinishActivityRunnable implements Runnable
{
	final ScanOkClickListener clickListener;

	FinishActivityRunnable(final ScanOkClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	public final void run()
	{
		clickListener.option.finish();
	}

}
