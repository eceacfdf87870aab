/*
 * Click handler for the empty call-log dialog. It finishes the ContactFromCallLog activity held by
 * the loading task, then dismisses that dialog.
 */
package com.braverex.bpb.contact;

import android.app.Dialog;
import android.view.View;

final class CallLogDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final CallLogLoadTask task;

    CallLogDialogClickListener(final CallLogLoadTask task, final Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        task.activity.finish();
        dialog.dismiss();
    }
}
