/*
 * Formats the picked hour and minute as 12-hour text with the language's AM or PM marker and
 * writes it to the label chosen by target. It then stores the time as minutes since midnight in a
 * BmsUtils field and closes the dialog.
 */
package app.main;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TimePicker;

/**
 * Shows the picked time on the matching label and stores it in minutes.
 */
final class TimePickerListener implements View.OnClickListener
{
    final BMSActivity activity;
    final TimePicker picker;
    final int target;
    final AlertDialog dialog;

    TimePickerListener(BMSActivity activity, TimePicker picker, int target, AlertDialog dialog)
    {
        this.activity = activity;
        this.picker = picker;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        int minute = picker.getCurrentMinute().intValue();
        int hour = picker.getCurrentHour().intValue();
        String minuteStr;
        String timeStr;

        // Minutes below 10 get a leading zero, so 5 becomes ":05".
        if (minute < 10) {
            minuteStr = ":0" + Integer.toString(minute);
        } else {
            minuteStr = ":" + Integer.toString(minute);
        }

        // A leading space pads one-digit hours; hours 10, 11, 22 and 23 give two digits and get no
        // space. For 14:30 the text is " 2:30", then a space, then the PM marker.
        if (hour < 10) {
            timeStr = " " + Integer.toString(hour) + minuteStr + " " + LocalizedStrings.amMarkers[BkavApplication.languageIndex];
        } else if (hour < 12) {
            timeStr = Integer.toString(hour) + minuteStr + " " + LocalizedStrings.amMarkers[BkavApplication.languageIndex];
        } else if (hour < 22) {
            timeStr = " " + Integer.toString(hour - 12) + minuteStr + " " + LocalizedStrings.pmMarkers[BkavApplication.languageIndex];
        } else {
            timeStr = Integer.toString(hour - 12) + minuteStr + " " + LocalizedStrings.pmMarkers[BkavApplication.languageIndex];
        }

        // Target 3 stores into pendingCount, while targets 4 and 5 both store into index; for
        // 14:30 the stored value is 870. Any other target sets no label, but the dialog still
        // closes.
        switch (target) {
            case 3:
                BMSActivity.startTimeLabel.setText(timeStr);
                BmsUtils.pendingCount = hour * 60 + minute;
                break;
            case 4:
                BMSActivity.helpButton.setText(timeStr);
                BmsUtils.index = hour * 60 + minute;
                break;
            case 5:
                BMSActivity.bottomButton.setText(timeStr);
                BmsUtils.index = hour * 60 + minute;
                break;
        }
        dialog.dismiss();
    }
}
