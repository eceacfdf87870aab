/*
 * Handles Yes in the remove dialog opened by SpamItemClickListener. It deletes the chosen entry
 * from the table matching the screen's showType: 1 for the black list, 2 for the white list, any
 * other value for blocked words. Each branch updates its stored count only when the delete
 * succeeds, then starts the matching runnable to reload and export configuration. The entry is
 * removed from the displayed list whether or not the delete succeeded.
 */
package bms.spam;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.main.CallBlockDatabase;

final class RemoveItemConfirmListener implements DialogInterface.OnClickListener
{

	final SpamItemClickListener parentListener;
	final SpamEntry entry;

	RemoveItemConfirmListener(SpamItemClickListener parentListener, SpamEntry entry)
	{
		this.parentListener = parentListener;
		this.entry = entry;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		CallBlockDatabase spamDb = new CallBlockDatabase(parentListener.list.getApplicationContext());
		spamDb.open();
		SharedPreferences.Editor editor = parentListener.preferences.edit();
		if(parentListener.list.showType == 1)
		{
			if(spamDb.deleteBlacklist(entry.text))
			{
				// The black-list count is recounted from the table, while the other two branches
				// decrement their stored value by one.
				editor.putInt("number_blacklist", spamDb.countRows("nhcBlacklist"));
				editor.commit();
			}
			(new Thread(new RemoveBlacklistRunnable(this))).start();
		}
		else
		if(parentListener.list.showType == 2)
		{
			if(spamDb.deleteWhitelist(entry.text))
			{
				editor.putInt("number_whitelist", parentListener.preferences.getInt("number_whitelist", 0) - 1);
				editor.commit();
			}
			(new Thread(new RemoveWhitelistRunnable(this))).start();
		}
		else
		{
			if(spamDb.deleteWord(entry.number))
			{
				editor.putInt("number_contentlist", parentListener.preferences.getInt("number_contentlist", 0) - 1);
				editor.commit();
			}
			(new Thread(new RemoveContentRunnable(this))).start();
		}
		spamDb.close();
		parentListener.list.threads.remove(entry);
		parentListener.list.adapter.notifyDataSetChanged();
	}

}
