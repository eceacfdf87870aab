package com.braverex.bpb.applock;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.StringResources;

/** The lock overlay's OK button: the right PIN lets the locked app through and removes the overlay. */
final class FileItem implements View.OnClickListener {
    final LockScreenReceiver receiver;
    final TextView loginOkButton;

    FileItem(LockScreenReceiver receiver, TextView loginOkButton) {
        this.receiver = receiver;
        this.loginOkButton = loginOkButton;
    }

    @Override
    public final void onClick(View view) {
        if (AppLockUtils.checkPin(view.getContext(), receiver.passwordInput.getText().toString())) {
            ProtectService.lockedPackage = receiver.packageName;
            receiver.prefs.putString2("package_name", receiver.packageName);
            LockScreenReceiver.windowManager.removeView(LockScreenReceiver.lockView);
            return;
        }
        receiver.passwordInput.setText("");
        LockScreenReceiver.shakeView(receiver.passwordInput);
        Toast.makeText(view.getContext(), StringResources.login_wrong_pass2, Toast.LENGTH_SHORT).show();
        receiver.passwordBackground.setBackgroundResource(Drawable2.input_error);
        loginOkButton.setEnabled(false);
    }
}
