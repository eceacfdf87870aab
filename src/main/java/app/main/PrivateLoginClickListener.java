/*
 * Login handler for the private-content screen. If a password hash is stored or either flag is
 * set, it takes the typed password and compares salted MD5 hashes locally. On a mismatch, or when
 * no hash is stored, it contacts the server if the device is online. Otherwise it starts a login
 * or a sync, chosen by the stored account location. A local match saves a hashed PIN, opens the
 * screen picked by the static openType or openScreen, and finishes.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.sms.SmsReceiver;

import com.braverex.bpb.applock.AppLockUtils;
import com.braverex.bpb.call.BkavCallLogPrivateActivity;
import com.braverex.bpb.database.UserDatabase;
import com.braverex.bpb.message.BkavThreadActivity;

final class PrivateLoginClickListener implements View.OnClickListener {
    final PrivateContentLoginActivity owner;

    PrivateLoginClickListener(PrivateContentLoginActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        if (owner.prefs.getString("MD5Pass", "").length() != 0 || owner.prefs.getBoolean("account conflict", false)
                || owner.prefs.getBoolean("xac_thuc_chua_co_pass", false)) {
            // PasswordHash holds the typed text as entered; SyncTask2 later wraps and hashes it
            // for the login post.
            owner.PasswordHash = owner.passBox.getText().toString();
            SmsReceiver.lastSender = owner.PasswordHash;

            boolean network = false;
            String md5Pass = owner.prefs.getString("MD5Pass", "");
            // This branch is reached with no stored hash only through one of the two flags, so
            // there is nothing to compare locally and the server must decide.
            if (md5Pass.length() == 0) {
                owner.username = owner.prefs.getString("HavePhoneNumber", "");
                network = BmsUtils.isNetworkAvailable(owner.getApplicationContext());
                if (network) {
                    PrivateContentLoginActivity.startRequest(owner);
                } else {
                    BmsUtils.showAlertDialog(owner);
                }
            } else {
                if (BmsUtils.md5(("bkis" + owner.PasswordHash + "bkavtulu").getBytes()).equals(md5Pass)) {
                    SmsReceiver.lastSender = owner.PasswordHash;
                    // the same password is the PIN of the box's locks
                    UserDatabase.getInstance(owner);
                    UserDatabase.saveUser(AppLockUtils.hashPin(owner.PasswordHash));
                    // openType 1 opens the private call log and 0 the private message threads. Any
                    // other value falls back to openScreen; if that is null, nothing opens but the
                    // activity still finishes.
                    if (PrivateContentLoginActivity.openType == 1) {
                        Intent callLogActivity = new Intent(owner.getApplicationContext(),
                                BkavCallLogPrivateActivity.class);
                        owner.startActivity(callLogActivity);
                    } else if (PrivateContentLoginActivity.openType == 0) {
                        Intent sms_intent = new Intent(owner.getApplicationContext(),
                                BkavThreadActivity.class);
                        owner.startActivity(sms_intent);
                    } else if (PrivateContentLoginActivity.openScreen != null) {
                        owner.startActivity(new Intent(owner, PrivateContentLoginActivity.openScreen));
                    }

                    owner.finish();
                } else {
                    owner.username = owner.prefs.getString("HavePhoneNumber", "");
                    network = BmsUtils.isNetworkAvailable(owner.getApplicationContext());
                    if (network) {
                        PrivateContentLoginActivity.startRequest(owner);
                    } else {
                        // Offline with a wrong password, the field is cleared and a toast is
                        // shown; nothing is sent.
                        owner.passBox.setText("");
                        BmsUtils.showToast(owner.getApplicationContext(),
                                LocalizedStrings.wrongPasswordMessages[BkavApplication.languageIndex], 1);
                    }
                }

            }
        } else {

            boolean network = BmsUtils.isNetworkAvailable(owner.getApplicationContext());
            if (!network) {
                BmsUtils.showAlertDialog(owner);
            } else if (owner.prefs.getInt("Account's Location", 0) != 3) {
                owner.startLogin();
            } else {
                owner.startSync();
            }
        }
    }
}
