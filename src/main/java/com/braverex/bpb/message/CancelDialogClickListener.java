/*
 * Cancel-button handler for the add-contact dialog from ThreadImportTask: it cancels the dialog
 * and finishes the import activity without adding any contacts.
 */
package com.braverex.bpb.message;

import android.app.Dialog;
import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
  final ThreadImportTask task;
  final Dialog dialog;

  CancelDialogClickListener(ThreadImportTask task, Dialog dialog) {
    this.task = task;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View view) {
    dialog.cancel();
    task.activity.finish();
  }
}
