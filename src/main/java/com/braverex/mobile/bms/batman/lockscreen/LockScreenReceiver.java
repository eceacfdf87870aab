/*
 * Older, deprecated form of the same overlay lock, which takes its texts from Android string
 * resources instead of LanguageStrings. callLockScreen builds the full-screen overlay, fills in
 * the contact message from preferences and adds it. onReceive calls it for every broadcast. The
 * unlock handler compares the salted MD5 with MD5Pass. A match marks the device unlocked, stops
 * LockScreenService and removes the overlay. A mismatch only shows a message and clears the field,
 * with no attempt counting and no capture.
 */
package com.braverex.mobile.bms.batman.lockscreen;

import app.main.BmsUtils;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;

@Deprecated
public class LockScreenReceiver extends BroadcastReceiver {
    /**
     * The annotation only tells lint which API level is assumed; it does not change what runs.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static void callLockScreen(final Context context) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(
                context.getApplicationContext());

        final WindowManager manager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        localLayoutParams.gravity = Gravity.CENTER;
        localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        localLayoutParams.width = -1;
        localLayoutParams.height = -1;
        localLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;

        final View view = View.inflate(context.getApplicationContext(), R.layout.lock_screen, null);

        Button btnUnlock = (Button) view.findViewById(R.id.unlockbutton);
        final EditText editText = (EditText) view.findViewById(R.id.editText1);
        TextView lockscreen_tv = (TextView) view.findViewById(R.id.lockscreentit);
        TextView unlocknotify_tv = (TextView) view.findViewById(R.id.unlocknotify);
        final TextView password_notify_tv = (TextView) view.findViewById(R.id.password_notify_text_view);

        lockscreen_tv.setText(context.getResources().getString(R.string.enter_your_pass));
        btnUnlock.setText(context.getResources().getString(R.string.unblock));

        // The default contact number comes from the TRUSTED_NUMBER key here, not
        // PHONE_SENT_SMS_COMMAND as in LockScreenOnReceiver.
        String phoneString = sp.getString("com.braverex.mobile.bms.prefs.TRUSTED_NUMBER", "");

        // Same length rule as LockScreenOnReceiver: Have2PhoneNumber wins only when it is longer
        // than the stored country code.
        if(sp.getString("Have2PhoneNumber", "").length() > sp.getString("countrycode", "").length()){

            phoneString = sp.getString("Have2PhoneNumber", "");
        }

        // Type 3 builds the device-admin message piece by piece; every other type, default 1
        // included, gets the unlock notification with the same contact tail.
        if (sp.getInt("LOCK_SCREEN_TYPE", 1) == 3) {

            String dummyMessage = "";

            dummyMessage = dummyMessage + context.getResources().getString(R.string.deactive_device_admin_nofication);
            dummyMessage = dummyMessage + context.getResources().getString(R.string.contact_phone_number);
            dummyMessage = dummyMessage + phoneString;

            dummyMessage = dummyMessage + "\nEmail: " + sp.getString("BMISEmail", "");
            unlocknotify_tv.setText(dummyMessage);
        } else {
            unlocknotify_tv.setText(context.getResources().getString(R.string.unlock_notification)
                    + context.getResources().getString(R.string.contact_phone_number)
                    + phoneString + "\nEmail: " + sp.getString("BMISEmail", ""));
        }

        password_notify_tv.setText("");

        // No reference to earlier overlays is kept, so nothing here removes a view added by a
        // previous call; a correct password removes only this call's view.
        manager.addView(view, localLayoutParams);

        btnUnlock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String password = editText.getText().toString();
                // Hash the salted input the same way as the stored password.
                password = BmsUtils.md5(("bkis" + password + "bkavtulu").getBytes());
                SharedPreferences.Editor prefEdit = sp.edit();
                String MD5Pass = sp.getString("MD5Pass", "");

                if (password.length() == 0) {
                    password_notify_tv.setText(context.getResources().getString(R.string.enter_your_pass));
                    // The literal 1 equals Toast.LENGTH_LONG, so this toast is shown for the long
                    // duration.
                    BmsUtils.showToast(
                            context,
                            context.getResources().getString(R.string.enter_your_pass),
                            1);
                }

                if (MD5Pass.equals(password)) {

                    prefEdit.putBoolean("Unlocked", true);
                    prefEdit.putInt("UnlockTries", 0);
                    prefEdit.apply();

                    Intent intent = new Intent(context, LockScreenService.class);
                    context.stopService(intent);
                    // Stopping LockScreenService unregisters its screen-on receiver, and this line
                    // takes this overlay off the screen.
                    manager.removeView(view);

                } else {

                    // A wrong entry only shows the message; unlike LockScreenOnReceiver, nothing
                    // is counted and no capture is requested.
                    password_notify_tv.setText(context.getResources().getString(R.string.wrong_pass));
                    BmsUtils.showToast(context,
                            context.getResources().getString(R.string.wrong_pass), 1);
                    editText.setText("");
                }

            }
        });
    }

    @Override
    public void onReceive(Context context, Intent arg1) {
        LockScreenReceiver.callLockScreen(context);
    }
}
