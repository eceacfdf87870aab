/*
 * Button listener for a dialog on the monthly license activity; its onClick body is empty, so a
 * press does only what the dialog itself does.
 */
package app.main;

import android.content.DialogInterface;

final class DialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    final MonthlyLicenseRecommendActivity activity;

    DialogDismissListener(MonthlyLicenseRecommendActivity monthlylicenserecommendactivity)
    {
        activity = monthlylicenserecommendactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
