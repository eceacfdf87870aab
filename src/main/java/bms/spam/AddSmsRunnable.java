/*
 * On the UI thread, walks the conversation cursor from LoadCallLogTask, where column 0 holds a
 * thread id. For each thread that has a last incoming SMS, it adds that message to keywordList and
 * its address to threadList.
 */
package bms.spam;

final class AddSmsRunnable implements Runnable
{
	final LoadCallLogTask owner;

	AddSmsRunnable(LoadCallLogTask owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		for(int i = 0; i < owner.rowCount; i++)
		{
			owner.blackList.selectedThread = BlackList.getLastIncomingSmsByThread
					(owner.blackList, owner.blackList.getApplicationContext(),
							owner.cursor.getLong(0));
			if(owner.blackList.selectedThread != null)
			{
				owner.blackList.keywordList.add(owner.blackList.selectedThread);
				owner.blackList.threadList.add(owner.blackList.selectedThread.email);
				owner.blackList.adapter.notifyDataSetChanged();
				owner.reportProgress();
			}
			owner.cursor.moveToNext();
		}
	}
}
