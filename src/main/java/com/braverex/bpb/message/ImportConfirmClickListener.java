/*
 * Confirm handler on the thread-import screen. It gathers the checked ConversationContact items
 * and their numbers. When at least one item is checked, it puts the numbers as the "numberList"
 * extra in a RESULT_OK intent and starts ThreadImportTask with the selection.
 */
package com.braverex.bpb.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

final class ImportConfirmClickListener implements View.OnClickListener {
  final BkavThreadImportActivity activity;

  ImportConfirmClickListener(BkavThreadImportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    ArrayList<ConversationContact> selectedList = new ArrayList<>();
    Iterator<ConversationContact> iterator = activity.items.iterator();
    ArrayList<String> numbers = new ArrayList<>();

    while (iterator.hasNext()) {
      ConversationContact item = iterator.next();
      if (item.checked) {
        selectedList.add(item);
        numbers.add(item.number);
      }
    }

    // With nothing checked, no result is set and no task starts.
    if (selectedList.size() > 0) {
      // importIntent must exist before the task runs, because ThreadImportTask.onPostExecute reads
      // numberList from it.
      activity.importIntent = new Intent();
      activity.importIntent.putStringArrayListExtra("numberList", numbers);
      activity.setResult(Activity.RESULT_OK, activity.importIntent);
      ThreadImportTask importTask = new ThreadImportTask(activity, activity.context, selectedList);
      // The selection is passed both to the constructor, which sizes the progress, and as the
      // first execute argument, which is the list actually processed.
      importTask.execute(new ArrayList[] {selectedList, null, null});
    }
  }
}
