/*
 * Adds one number to the whitelist from a dialog button, and refuses it when it already matches
 * the blacklist. The flow mirrors the blacklist add: the pending contact name is consumed and the
 * row is inserted with type 0. On success, the whitelist count is recounted into preferences and a
 * background thread reloads and exports the whitelist.
 */
package app.main;

import android.content.DialogInterface;

final class AddWhitelistNumberListener
    implements android.content.DialogInterface.OnClickListener
{

    AddWhitelistNumberListener(BMSActivity bmsactivity, String s)
    {
        activity = bmsactivity;
        number = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        CallBlockDatabase callblockdatabase = new CallBlockDatabase(activity.getApplicationContext());
        callblockdatabase.open();
        // The number is checked and inserted as given, with no characters stripped.
        if(!callblockdatabase.matchesBlacklist(number, 3))
        {
            String s = activity.prefs.getString("selected_name", "");
            activity.prefsEditor.putString("selected_name", "");
            activity.prefsEditor.commit();
            long l = callblockdatabase.insertWhitelist(number, s, 0);
            callblockdatabase.close();
            activity.codeInput.setText("");
            int j = activity.prefs.getInt("number_whitelist", 0);
            // Any non-negative result from the insert counts as success; -1 keeps the cached
            // count.
            if(l > -1L)
            {
                callblockdatabase.open();
                j = callblockdatabase.countRows("nhcWhitelist");
                callblockdatabase.close();
                activity.prefsEditor.putInt("number_whitelist", j);
                activity.prefsEditor.commit();
                (new Thread(new RefreshWhitelistRunnable(this))).start();
            }
            // The label shows the count, either freshly recounted or the cached preference value.
            activity.whitelistButton.setText((new StringBuilder()).append(LocalizedStrings.viewWhitelistLabels[BkavApplication.languageIndex]).append(" (").append(Integer.toString(j)).append(")").toString());
            activity.showMessageDialog(LocalizedStrings.addedToWhitelistMessages[BkavApplication.languageIndex]);
        } else
        {
            activity.showMessageDialog(LocalizedStrings.blackListDuplicateMessages[BkavApplication.languageIndex]);
            callblockdatabase.close();
        }
    }

    final BMSActivity activity;
    final String number;
}
