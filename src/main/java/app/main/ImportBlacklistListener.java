/*
 * Imports in one pass the contacts picked for blacklisting, which are held in the "selected_name"
 * preference. Each entry is split into a number and a name; the number is stripped of separators
 * and saved unless it is whitelisted. The stored count goes up by one for each successful save.
 * Afterwards the input is cleared, the entry layout hidden, and a background thread reloads and
 * exports the blacklist.
 */
package app.main;

import android.content.DialogInterface;
import android.view.View;

import java.util.StringTokenizer;

final class ImportBlacklistListener
    implements android.content.DialogInterface.OnClickListener
{

    ImportBlacklistListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        CallBlockDatabase callblockdatabase = new CallBlockDatabase(activity.getApplicationContext());
        callblockdatabase.open();
        // The selection is read and then cleared, so the same selection is not imported twice.
        String s = activity.prefs.getString("selected_name", "");
        activity.prefsEditor.putString("selected_name", "");
        activity.prefsEditor.commit();
        // Entries are "number^name" separated by commas
        for(StringTokenizer stringtokenizer = new StringTokenizer(s, ","); stringtokenizer.hasMoreElements();)
        {
            String s1 = stringtokenizer.nextToken();
            StringTokenizer stringtokenizer1 = new StringTokenizer(s1, "^");
            if(stringtokenizer1.hasMoreTokens())
            {
                // Unlike single adds, the number is not lowercased; "090.123-4567" becomes
                // "0901234567".
                String s2 = stringtokenizer1.nextToken().replace(".", "").replace(" ", "").replace("-", "").replace("_", "");
                // An entry with no "^name" part is skipped entirely.
                if(stringtokenizer1.hasMoreTokens())
                {
                    String s3 = stringtokenizer1.nextToken();
                    if(!callblockdatabase.isWhitelisted(s2))
                    {
                        long l = callblockdatabase.saveBlacklist(s2, s3, activity.blockType);
                        // The count is re-read on every pass, so two successful saves starting
                        // from 5 leave 7 stored; a result other than 99 leaves it unchanged.
                        int k = activity.prefs.getInt("number_blacklist", 0);
                        if(l == 99L)
                        {
                            activity.prefsEditor.putInt("number_blacklist", k + 1);
                            activity.prefsEditor.commit();
                        }
                    } else
                    {
                        // Each whitelisted number gets its own message, prefixed with the number.
                        activity.showMessageDialog((new StringBuilder()).append(s2).append(" - ").append(LocalizedStrings.whiteListDuplicateMessages[BkavApplication.languageIndex]).toString());
                    }
                }
            }
        }

        callblockdatabase.close();
        activity.blacklistContactEditBox.setText("");
        activity.enterNumberContactLayout.setVisibility(View.GONE);
        (new Thread(new RefreshBlacklistAfterImportRunnable(this))).start();
        // The label uses the incremented preference count, not a database recount.
        int j = activity.prefs.getInt("number_blacklist", 0);
        activity.blacklistButton2.setText((new StringBuilder()).append(LocalizedStrings.viewBlacklistLabels[BkavApplication.languageIndex]).append(" (").append(Integer.toString(j)).append(")").toString());
        activity.showMessageDialog(LocalizedStrings.addedToBlacklistMessages[BkavApplication.languageIndex]);
    }

    final BMSActivity activity;
}
