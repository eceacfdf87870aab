/*
 * Click handler that switches BMSActivity to either the firewall layout or the anti-theft layout,
 * depending on whether the "LoginOk" preference is still 0. For the anti-theft layout it may ask
 * to enable GPS and recomputes the remind-trusted-phone flag. It also sets each option checkbox
 * from its stored preference and from device-admin state. In both cases the soft keyboard for
 * antiTheftInput is hidden at the end.
 */
package app.main;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import bms.antitheft.BkavDeviceAdminReceiver;

import com.braverex.mobile.bms.batman.AntiTheft;

final class AntiTheftClickListener implements View.OnClickListener {

    final BMSActivity activity;

    private AntiTheftClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards the activity.
     */
    AntiTheftClickListener(BMSActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        activity.resetViews();
        activity.lineLabelA.setVisibility(View.GONE);
        // 0, also the default when unset, keeps the user on the firewall layout. Any other value,
        // such as the 2 written by ContactsDialogClickListener, opens anti-theft.
        if (activity.prefs.getInt("LoginOk", 0) == 0) {
            activity.hideAndShowButtons(activity.firewallLayout, null);
            activity.firewallLayout.setVisibility(View.VISIBLE);
        }
        else {
            activity.hideAndShowButtons(activity.antiTheftLayout, null);
            activity.antiTheftLayout.setVisibility(View.VISIBLE);
            // GPS is only requested on API 14 and above.
            if (Build.VERSION.SDK_INT > 13 && !BmsUtils.isGpsEnabled(activity.getApplicationContext())) {
                activity.requestEnableGps();
            }
            // A number counts as set only when it is longer than the saved country code; e.g. code
            // "+44" with number "+44" gives false.
            if (activity.prefs.getString("Have2PhoneNumber", "").length() > activity.prefs.getString("countrycode", "").length()) {
                activity.prefsEditor.putBoolean("REMIND_TRUSTED_PHONE", true);
                activity.prefsEditor.commit();
            }
            else {
                activity.prefsEditor.putBoolean("REMIND_TRUSTED_PHONE", false);
                activity.prefsEditor.commit();
            }

            String trustedNumber = activity.prefs.getString("com.braverex.mobile.bms.prefs.TRUSTED_NUMBER", "");
            String phoneNumber = activity.prefs.getString("Have2PhoneNumber", "");
            String countryCode = activity.prefs.getString("countrycode", "");

            activity.lineCheckA.setChecked(trustedNumber.length() > countryCode.length());
            // Checked only with a saved number and SIM-change notification enabled.
            activity.permissionCheckC.setChecked(phoneNumber.length() > countryCode.length() && AntiTheft.isSimChangeNotificationEnable(activity));
            activity.lineCheckD.setChecked(activity.prefs.getBoolean("UseLocationRemote", false));
            activity.lineCheckE.setChecked(activity.prefs.getBoolean("SCREAMMODE", false));
            activity.lineCheckF.setChecked(activity.prefs.getBoolean("UseCallLog", false));
            activity.permissionCheckA.setChecked(activity.prefs.getBoolean("TakePictureMode", false));
            activity.permissionCheckB.setChecked(activity.prefs.getBoolean("BackupDataMode", false));
            activity.lineCheckB.setChecked(activity.prefs.getBoolean("UseLockRemote", false));
            activity.lineCheckC.setChecked(activity.prefs.getBoolean("UseWipeRemote", false));

            // If the device-policy lookup throws, the error is logged and smsCheck keeps its
            // previous state.
            try {
                DevicePolicyManager devicePolicyManager = (DevicePolicyManager) activity.getSystemService("device_policy");
                boolean isAdminActive = devicePolicyManager.isAdminActive(new ComponentName(activity.getApplicationContext(), BkavDeviceAdminReceiver.class));
                activity.smsCheck.setChecked(isAdminActive);
            }
            catch (Exception e) {
                BmsUtils.writeLog("LOG::BMSActivity::antiTheftLayoutMainClick()" + e.getLocalizedMessage());
            }
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");

        // Flag 2 is HIDE_NOT_ALWAYS.
        inputMethodManager.hideSoftInputFromWindow(activity.antiTheftInput.getWindowToken(), 2);
    }
}
