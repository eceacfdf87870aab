package com.braverex.bpb.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/** Shows how many characters the message being written has. */
final class MessageTextWatcher implements TextWatcher {
	final BkavMessageActivity activity;
	final TextView counter;

	MessageTextWatcher(BkavMessageActivity activity, TextView counter) {
		this.activity = activity;
		this.counter = counter;
	}

	@Override
	public final void afterTextChanged(Editable text) {
		counter.setText(text.length() + "/160");
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
