/*
 * Handles the confirm button of the add-contact dialog that ThreadImportTask shows after an
 * import. When the list holds at least one number, it starts ContactImportTask2 for those numbers,
 * cancels the dialog and finishes the import activity.
 */
package com.braverex.bpb.message;

import android.app.Dialog;
import android.view.View;

import com.braverex.bpb.contact.ContactImportTask2;

import java.util.ArrayList;

final class AddContactClickListener implements View.OnClickListener {
  final ThreadImportTask task;
  final ArrayList numbers;
  final Dialog dialog;

  AddContactClickListener(ThreadImportTask task, ArrayList numbers, Dialog dialog) {
    this.task = task;
    this.numbers = numbers;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View view) {
    // With an empty number list the tap does nothing and the dialog stays open.
    if (numbers.size() > 0) {
      (new ContactImportTask2(task.activity,
                              numbers)).execute(new Void[] {null, null, null});
      dialog.cancel();
      task.activity.finish();
    }
  }
}
