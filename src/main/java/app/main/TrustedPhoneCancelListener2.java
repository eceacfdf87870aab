/*
 * Negative-button handler of the trusted-phone dialog: unchecks lineCheckA and stores the remind
 * flag as false.
 */
package app.main;

import android.content.DialogInterface;

final class TrustedPhoneCancelListener2 implements DialogInterface.OnClickListener {

    final TrustedNumberCheckListener owner;

    TrustedPhoneCancelListener2(TrustedNumberCheckListener trustedNumberCheckListener) {
        owner = trustedNumberCheckListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any change listener on lineCheckA runs with false.
        owner.activity.lineCheckA.setChecked(false);
        owner.activity.prefsEditor.putBoolean("REMIND_TRUSTED_PHONE", false);
        owner.activity.prefsEditor.commit();
    }
}
