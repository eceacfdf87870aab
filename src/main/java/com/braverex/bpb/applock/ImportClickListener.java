package com.braverex.bpb.applock;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.braverex.bpb.resources.Drawable2;

/** The lock overlay's OK button works from four digits on. */
final class ImportClickListener implements TextWatcher {
    final LockScreenReceiver receiver;
    final TextView loginOkButton;

    ImportClickListener(LockScreenReceiver receiver, TextView loginOkButton) {
        this.receiver = receiver;
        this.loginOkButton = loginOkButton;
    }

    @Override
    public final void afterTextChanged(Editable text) {
        receiver.passwordBackground.setBackgroundResource(Drawable2.input_normal);
        loginOkButton.setEnabled(receiver.passwordInput.length() > 3);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
