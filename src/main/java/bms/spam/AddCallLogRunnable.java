/*
 * Walks the call-log cursor prepared by LoadCallLogTask on the UI thread and adds each number not
 * seen before to the black list's numberList. Each added number becomes a StateHolder with the
 * number, contact name, formatted call time and call type. It relies on the task having set the
 * column indexes and rowCount and moved the cursor to its first row.
 */
package bms.spam;

import app.main.BmsUtils;
import app.main.StateHolder;

import java.util.Date;

final class AddCallLogRunnable implements Runnable
{
	final LoadCallLogTask owner;

	AddCallLogRunnable(LoadCallLogTask owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		for(int i = 0; i < owner.rowCount; i++)
		{
			owner.blackList.searchText = owner.cursor.getString(owner.numberColumn);
			// allList is the record of numbers already shown. Because the cursor is sorted date
			// descending, a number that called several times keeps only its newest call.
			if(!owner.blackList.allList.contains(owner.blackList.searchText))
			{
				owner.blackList.selectedThread = new StateHolder();
				owner.blackList.allList.add(owner.blackList.searchText);
				owner.blackList.adapter.notifyDataSetChanged();
				owner.blackList.selectedThread.email = owner.blackList.searchText;
				owner.blackList.selectedThread.password = BmsUtils.getContactName
						(owner.blackList.getApplicationContext(), owner.blackList.searchText);
				Date date = new Date(owner.cursor.getLong(owner.dateColumn));
				owner.blackList.selectedThread.pin = BmsUtils.formatDateTime(date);
				owner.blackList.selectedThread.errorCode = owner.cursor.getInt(owner.typeColumn);
				owner.blackList.numberList.add(owner.blackList.selectedThread);
				owner.blackList.adapter.notifyDataSetChanged();
				owner.reportProgress();
			}
			owner.cursor.moveToNext();
		}
	}
}
