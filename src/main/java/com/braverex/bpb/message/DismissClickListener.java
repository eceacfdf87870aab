/*
 * OK handler for the no-SMS dialog from ThreadLoadTask2: it finishes the import activity and then
 * dismisses the dialog.
 */
package com.braverex.bpb.message;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
  final ThreadLoadTask2 task;
  final Dialog dialog;

  DismissClickListener(ThreadLoadTask2 task, Dialog dialog) {
    this.task = task;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View view) {
    task.activity.finish();
    dialog.dismiss();
  }
}
