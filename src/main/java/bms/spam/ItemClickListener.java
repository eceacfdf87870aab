/*
 * Handles a tap on a spam diary row by storing the tapped SpamEntry2 as the activity's
 * selectedItem and showing a localized dialog for it. Type 1 rows get an SMS dialog and every
 * other type gets a call dialog. In both dialogs the neutral button hands off to
 * DeleteItemClickListener, which deletes that same selectedItem, and the negative button only
 * closes the dialog. All labels are picked from LocalizedStrings arrays by
 * BkavApplication.languageIndex.
 */
package bms.spam;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

final class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SpamDiaryActivity activity;

  private ItemClickListener(SpamDiaryActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The byte argument is ignored; this overload only exposes the private constructor to the
   * package.
   */
  ItemClickListener(SpamDiaryActivity activity, byte paramByte)
  {
    this(activity);
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // RuntimeExceptions are rethrown below, while any other exception is dropped and the tap shows
    // nothing.
    try
    {
      // Kept on the activity because the dialog listeners read selectedItem when a button is
      // pressed, not when the dialog is built.
      activity.selectedItem = ((SpamEntry2)activity.adapter.getItem(position));
      // Type 1 matches the SMS layout in SpamDiaryAdapter; any other type is shown as a blocked
      // call.
      if (activity.selectedItem.type == 1)
      {
    	  AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
          dialogBuilder.setPositiveButton(LocalizedStrings.recoverTexts[BkavApplication.languageIndex], new DefaultSmsDialogListener(activity));
          dialogBuilder.setNegativeButton(LocalizedStrings.cancelTexts[BkavApplication.languageIndex], null);
          dialogBuilder.setNeutralButton(LocalizedStrings.deleteTexts[BkavApplication.languageIndex], new DeleteItemClickListener(activity));
          dialogBuilder.setMessage(activity.selectedItem.text + " : " + activity.selectedItem.note);
          dialogBuilder.setTitle(LocalizedStrings.notifyTexts[BkavApplication.languageIndex]);
          dialogBuilder.setMessage(LocalizedStrings.recoverSmsHints[BkavApplication.languageIndex]);
          dialogBuilder.show();
      }
      else
      {
    	  AlertDialog.Builder callLogDialogBuilder = new AlertDialog.Builder(activity);
          callLogDialogBuilder.setPositiveButton(LocalizedStrings.recoverTexts[BkavApplication.languageIndex], new CallLogDeleteListener(activity));
          callLogDialogBuilder.setNegativeButton(LocalizedStrings.cancelTexts[BkavApplication.languageIndex], null);
          callLogDialogBuilder.setNeutralButton(LocalizedStrings.deleteTexts[BkavApplication.languageIndex], new DeleteItemClickListener(activity));
          // Message is prefix, number, connector, date, joined with no extra spaces, e.g. the call
          // prefix + "0901" + the localized "at" text + dateText.
          callLogDialogBuilder.setMessage(LocalizedStrings.blockCallFromPrefixes[BkavApplication.languageIndex] + activity.selectedItem.text + LocalizedStrings.atConnectors[BkavApplication.languageIndex] + activity.selectedItem.dateText);
          callLogDialogBuilder.setTitle(LocalizedStrings.notifyTexts[BkavApplication.languageIndex]);
          callLogDialogBuilder.show();
      }
    }
    catch (RuntimeException ie) {throw ie;}
    catch (Exception ie) { }
  }
}
