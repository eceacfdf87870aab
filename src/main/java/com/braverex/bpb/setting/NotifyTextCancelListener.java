/*
 * Closes the notification-title dialog without saving; the typed text is dropped and the
 * preference summary stays as it was.
 */
package com.braverex.bpb.setting;

import android.app.Dialog;
import android.view.View;

final class NotifyTextCancelListener implements android.view.View.OnClickListener {

    final NotifyTextClickListener owner;
    final Dialog dialog;

    NotifyTextCancelListener(NotifyTextClickListener notifytextclicklistener,
            Dialog dialog1) {
        owner = notifytextclicklistener;
        dialog = dialog1;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }
}
