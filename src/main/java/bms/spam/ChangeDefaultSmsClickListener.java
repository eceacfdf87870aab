/*
 * Sends the user to the system prompt for changing the default SMS app, naming this package, and
 * then closes the dialog.
 */
package bms.spam;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class ChangeDefaultSmsClickListener implements View.OnClickListener {
    final DefaultSmsDialogListener parent;
    final Dialog dialog;

    ChangeDefaultSmsClickListener(DefaultSmsDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
        intent.putExtra("package", this.parent.activity.getApplicationContext().getPackageName());
        // The outcome comes back to the activity's onActivityResult under request code 121.
        this.parent.activity.startActivityForResult(intent, 121);
        this.dialog.dismiss();
    }
}
