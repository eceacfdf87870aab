package com.braverex.bpb.applock;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.text.Editable;

/** The lock overlay's PIN field takes digits; the back key leaves the locked app for the home screen. */
final class LockKeyListener extends DigitsKeyListener {
    final LockScreenReceiver receiver;
    final Context context;

    LockKeyListener(LockScreenReceiver receiver, Context context) {
        super(false, false);
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }

    @Override
    public final boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LockScreenReceiver.windowManager.removeView(LockScreenReceiver.lockView);
            AppLockUtils.hideLockedApp(context, receiver.packageName);
            return true;
        }
        return super.onKeyDown(view, content, keyCode, event);
    }
}
