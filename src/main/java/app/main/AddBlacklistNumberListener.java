/*
 * Adds one number to the call blacklist when its dialog button is pressed, but only if the number
 * is not already whitelisted. The database is opened and closed around each use. The pending
 * contact name is taken from preferences and cleared. After a successful save, the stored
 * blacklist count is recounted and a background thread reloads and exports the list.
 */
package app.main;

import android.content.DialogInterface;

import java.util.Locale;

final class AddBlacklistNumberListener
    implements android.content.DialogInterface.OnClickListener
{

    AddBlacklistNumberListener(BMSActivity bmsactivity, String s)
    {
        activity = bmsactivity;
        number = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        CallBlockDatabase callblockdatabase = new CallBlockDatabase(activity.getApplicationContext());
        callblockdatabase.open();
        // The whitelist lookup uses the number exactly as passed in, before the normalization
        // applied when saving.
        if(!callblockdatabase.isWhitelisted(number))
        {
            // The stored contact name is read and then blanked, so it is attached to this entry
            // only.
            String s = activity.prefs.getString("selected_name", "");
            activity.prefsEditor.putString("selected_name", "");
            activity.prefsEditor.commit();
            // Saves the number lowercased, with dots, spaces, hyphens and underscores removed,
            // tagged with the current blockType bits; for example "090-123 45.67" becomes
            // "0901234567".
            long l = callblockdatabase.saveBlacklist(number.toLowerCase(Locale.getDefault()).replace(".", "").replace(" ", "").replace("-", "").replace("_", ""), s, activity.blockType);
            callblockdatabase.close();
            activity.blacklistEditBox.setText("");
            int j = activity.prefs.getInt("number_blacklist", 0);
            // Only a return of 99 counts as a new row; any other result shows the cached count
            // from preferences unchanged.
            if(l == 99L)
            {
                callblockdatabase.open();
                j = callblockdatabase.countRows("nhcBlacklist");
                callblockdatabase.close();
                activity.prefsEditor.putInt("number_blacklist", j);
                activity.prefsEditor.commit();
                (new Thread(new RefreshBlacklistRunnable(this))).start();
            }
            // The button label becomes "<localized label> (<count>)", for example "... (12)".
            activity.blacklistButton2.setText((new StringBuilder()).append(LocalizedStrings.viewBlacklistLabels[BkavApplication.languageIndex]).append(" (").append(Integer.toString(j)).append(")").toString());
            activity.showMessageDialog(LocalizedStrings.addedToBlacklistMessages[BkavApplication.languageIndex]);
        } else
        {
            activity.showMessageDialog(LocalizedStrings.whiteListDuplicateMessages[BkavApplication.languageIndex]);
            callblockdatabase.close();
        }
    }

    final BMSActivity activity;
    final String number;
}
