package com.braverex.bpb.applock;

import android.text.Editable;
import android.text.TextWatcher;

import com.braverex.bpb.resources.Drawable2;

/** The PIN gate's login button works from four digits on. */
final class PasswordTextWatcher implements TextWatcher {
    final BkavLockActivity activity;

    PasswordTextWatcher(BkavLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable text) {
        activity.inputBackground.setBackgroundResource(Drawable2.input_normal);
        activity.loginButton.setEnabled(activity.passwordInput.length() > 3);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
