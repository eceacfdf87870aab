/*
 * Opens a removal dialog when a ViewList row is tapped. The message names the row's text for
 * showType 1 and 2, and its number for any other type. Yes hands the row to
 * RemoveItemConfirmListener, while No just closes the dialog. Any exception while building the
 * dialog is swallowed, so a bad position shows nothing.
 */
package bms.spam;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

final class SpamItemClickListener implements AdapterView.OnItemClickListener
{

	final ViewList list;
	final SharedPreferences preferences;

	SpamItemClickListener(ViewList list, SharedPreferences preferences)
	{
		this.list = list;
		this.preferences = preferences;
	}

	@Override
	public final void onItemClick(AdapterView a, View v, int position, long id)
	{
		try
		{
			// The row is looked up in list.threads, the same list RemoveItemConfirmListener
			// removes it from after the delete.
			final SpamEntry row = (SpamEntry)list.threads.get(position);
			final AlertDialog.Builder dialog = new AlertDialog.Builder(list);
			dialog.setTitle("Acme Phone Guard");
			if(list.showType == 1)
				dialog.setMessage(LocalizedStrings.removeLabels[BkavApplication.languageIndex]
						+ " '" + row.text + "' "
						+ LocalizedStrings.fromBlacklistMessages[BkavApplication.languageIndex]);
			else if(list.showType == 2)
				dialog.setMessage(LocalizedStrings.removeLabels[BkavApplication.languageIndex]
						+ " '" + row.text + "' "
						+ LocalizedStrings.fromWhitelistMessages[BkavApplication.languageIndex]);
			else
				dialog.setMessage(LocalizedStrings.removeLabels[BkavApplication.languageIndex]
						+ " " + row.number
						+ LocalizedStrings.fromBlockedWordListMessages[BkavApplication.languageIndex]);
			dialog.setPositiveButton(LocalizedStrings.yesLabels[BkavApplication.languageIndex],
									new RemoveItemConfirmListener(this, row));
			dialog.setNegativeButton(LocalizedStrings.noLabels[BkavApplication.languageIndex], null);
			dialog.show();
		}
		catch (Exception ex)
		{
		}
	}
}
