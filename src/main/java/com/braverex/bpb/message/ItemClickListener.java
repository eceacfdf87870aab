package com.braverex.bpb.message;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

/** A tap on the conversation puts the keyboard away. */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final BkavMessageActivity activity;

	ItemClickListener(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.inputField.getWindowToken(), 0);
	}
}
