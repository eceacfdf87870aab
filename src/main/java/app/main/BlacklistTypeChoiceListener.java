/*
 * Keeps the activity's blockType bit mask in step with a two-item multi-choice list used while
 * blacklist entries are added.
 */
package app.main;

import android.content.DialogInterface;

final class BlacklistTypeChoiceListener
    implements android.content.DialogInterface.OnMultiChoiceClickListener
{

    BlacklistTypeChoiceListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    // Item 0 toggles bit 1, any other item toggles bit 2
    @Override
    public final void onClick(DialogInterface dialoginterface, int i, boolean flag)
    {
        // Checking ORs the item's bit in. Unchecking ANDs with the other item's bit, so any higher
        // bits are dropped too; for example, 3 with item 0 unchecked becomes 3 & 2 = 2.
        if(flag)
        {
            if(i == 0)
                activity.blockType = 1 | activity.blockType;
            else
                activity.blockType = 2 | activity.blockType;
        } else
        if(i == 0)
            activity.blockType = 2 & activity.blockType;
        else
            activity.blockType = 1 & activity.blockType;
    }

    final BMSActivity activity;
}
