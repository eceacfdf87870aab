/*
 * Toggles the checked state of one conversation row in the import list and keeps the activity's
 * import button in step. After each click it recounts the checked items across the whole adapter
 * list, so the button label always matches the model.
 */
package com.braverex.bpb.message;

import android.view.View;
import android.widget.CheckedTextView;

import com.braverex.bpb.R;

final class CheckClickListener implements View.OnClickListener
{
  final ThreadImportAdapter adapter;
  final ConversationContact item;
  
  CheckClickListener(ThreadImportAdapter adapter, ConversationContact item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The adapter sets this listener on the checkbox itself, so findViewById returns that same
    // view, because a view matches its own id.
    CheckedTextView checkedTextView = (CheckedTextView)view.findViewById(R.id.contact_item_checkbox);
    if (item.checked)
    {
      item.checked = false;
      checkedTextView.setChecked(false);
    }
    else{
      item.checked = true;
      checkedTextView.setChecked(true);
    }
    
    int count = 0;
    // Recounts from scratch on every click instead of keeping a running total, so a row toggled
    // elsewhere can't make the count drift.
    for (int i = 0; i < adapter.items.size(); i++){
          if (((ConversationContact)adapter.items.get(i)).checked)
            count++;          
    }
    
    if (count > 0) {
      adapter.activity.importButton.setEnabled(true);
      // With three rows checked, the label becomes the import string followed by " (3)".
      adapter.activity.importButton.setText(adapter.activity.getResources().getString(R.string.button_import) +" ("+count+")");
    }
    else {
      adapter.activity.importButton.setEnabled(false);
      adapter.activity.importButton.setText(adapter.activity.getResources().getString(R.string.button_import));
    }
  }
}
