/*
 * Turns string codes posted in a message's "data" bundle entry into dialogs, preference writes and
 * label updates on a BMSActivity. The activity is held weakly, so a message handled after the
 * activity has been collected is dropped. Two if-chains run one after the other on the same code.
 * The first covers short status codes. The second covers purchase results, update checks and the
 * trusted-phone outcome, and treats any other code longer than seven characters as a licence end
 * time. Static views and fields on BMSActivity are shared with other code and are updated directly
 * here.
 */
package app.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.braverex.mobile.bms.batman.AntiTheft;

import java.lang.ref.WeakReference;

final class ActivityMessageHandler extends Handler {

    /**
     * Raw weak reference to the owning activity, so a queued message never keeps it alive; get()
     * returns null once it has been collected.
     */
    private final WeakReference activityRef;

    public ActivityMessageHandler(BMSActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        BMSActivity activity = (BMSActivity) activityRef.get();
        if (activity != null) {
            String data = message.getData().getString("data");
            // This first chain only shows dialogs for short status codes. A code matched here
            // still goes on to the second chain, where codes such as "5" match nothing.
            if ("-2".equals(data)) {
                BmsUtils.openHelp(activity.getApplicationContext());
            }
            else if (data.equals("-1")) {
                activity.showMessageDialog(LocalizedStrings.connectionErrorMessages[BkavApplication.languageIndex]);
            }
            else if (data.equals("0")) {
                activity.showMessageDialog(LocalizedStrings.invalidLicenseMessages[BkavApplication.languageIndex]);
            }
            else if (data.equals("3")) {
                activity.showMessageDialog(LocalizedStrings.promoLicenseKeyErrors[BkavApplication.languageIndex]);
            }
            else if (data.equals("5")) {
                activity.showMessageDialog(LocalizedStrings.licenseRegisteredTexts[BkavApplication.languageIndex]);
            }

            // Independent second chain. "001" takes one of two paths chosen by the "Account's
            // Location" preference. Any value other than 3, including the default 0, only shows a
            // thank-you dialog. A value of 3 shows the registration dialog, hides the renew and
            // purchase views when present and rewrites the licence labels.
            if (data.equals("001")) {
                if (activity.prefs.getInt("Account's Location", 0) != 3) {
                    activity.showMessageDialog(LocalizedStrings.orderThanksMessages[BkavApplication.languageIndex]);
                }
                else {
                    activity.showMessageDialog(LocalizedStrings.registrationMessages[BkavApplication.languageIndex]);
                    if (BMSActivity.renewView != null && BMSActivity.renewView.isShown()) {
                        BMSActivity.renewView.setVisibility(View.GONE);
                    }
                    if (BMSActivity.purchaseView != null && BMSActivity.purchaseView.isShown()) {
                        BMSActivity.purchaseView.setVisibility(View.GONE);
                    }
                    String daysText = Long.toString(BmsUtils.intervalDays);
                    BMSActivity.licenseKeyLabel.setText(LocalizedStrings.paidLicenseMessages[BkavApplication.languageIndex]);
                    // Built from three parts; e.g. with intervalDays 45 it is the localized
                    // prefix, then "45", then the localized suffix.
                    String labelText = LocalizedStrings.remainingPrefixes[BkavApplication.languageIndex] + daysText + LocalizedStrings.daysLeftSuffixes[BkavApplication.languageIndex];
                    BMSActivity.dayLeftLabel.setText(labelText);
                }
            }
            else if (data.equals("000")) {
                activity.showMessageDialog(LocalizedStrings.purchaseFailedMessages[BkavApplication.languageIndex]);
            }
            else if (data.equals("2")) {
                activity.handleUpdateAvailable();
            }
            else if (data.equals("4")) {
                activity.showMessageDialog(LocalizedStrings.noUpdateMessages[BkavApplication.languageIndex]);
            }
            else if ("changePhoneFailure".equals(data)) {
                // On failure the trusted-number preference is blanked and both related checkboxes
                // are unchecked, so the screen matches the stored state.
                activity.showMessageDialog(LocalizedStrings.failedMessages[BkavApplication.languageIndex]);
                activity.permissionCheckC.setChecked(false);
                activity.lineCheckA.setChecked(false);
                activity.prefsEditor.putString("com.braverex.mobile.bms.prefs.TRUSTED_NUMBER", "");
                activity.prefsEditor.commit();
            }
            else if ("changePhoneSuccess".equals(data)) {
                // BMSActivity.pendingMessage holds the number set by
                // PhoneNumberDialogClickListener. It is saved as the phone number, and as the
                // trusted number only when lineCheckA is checked.
                activity.prefsEditor.putString("Have2PhoneNumber", BMSActivity.pendingMessage);
                if (activity.lineCheckA.isChecked()) {
                    activity.prefsEditor.putString("com.braverex.mobile.bms.prefs.TRUSTED_NUMBER", BMSActivity.pendingMessage);
                }
                else {
                    activity.prefsEditor.putString("com.braverex.mobile.bms.prefs.TRUSTED_NUMBER", "");
                }
                activity.prefsEditor.putBoolean("REMIND_TRUSTED_PHONE", true);
                AntiTheft.setEnableSimChangeNotification(activity, true);
                activity.prefsEditor.commit();
                activity.permissionCheckC.setChecked(true);
                // Receivers registered for this action get the new number in the "bms_number"
                // extra.
                Intent intent = new Intent("bkav.bms.PHONE_NUMBER_RECEIVED_ACTION");
                intent.putExtra("bms_number", BMSActivity.pendingMessage);
                activity.sendBroadcast(intent);
                activity.phoneHintLabel.setText(BMSActivity.pendingMessage);
                activity.phoneButton.setText(LocalizedStrings.changeLabels[BkavApplication.languageIndex]);
                // The confirmation appears only when the number is longer than the saved country
                // code; e.g. with code "+44", a pending value of just "+44" is stored without it.
                if (BMSActivity.pendingMessage.length() > activity.prefs.getString("countrycode", "").length()) {
                    activity.showMessageDialog(LocalizedStrings.trustedPhoneChangedMessages[BkavApplication.languageIndex]);
                }
            }
            // A longer payload carries the new licence end time
            else if (data.length() > 7) {
                // Every named string code above is tested first. "changePhoneFailure" and
                // "changePhoneSuccess" are also longer than seven characters and would otherwise
                // reach parseLong here.
                try {
                    if (!BMSActivity.isReady) {
                        BMSActivity.isReady = true;
                    }
                    // Turns on remote lock, remote wipe and backup, clears the expiry flag and
                    // stores the parsed end time; e.g. "12345678" is stored as that long. A
                    // non-numeric payload throws at parseLong before commit. The puts before it
                    // stay pending in the shared editor until its next commit.
                    activity.prefsEditor.putBoolean("UseLockRemote", true);
                    activity.prefsEditor.putBoolean("UseWipeRemote", true);
                    activity.prefsEditor.putBoolean("BackupDataMode", true);
                    activity.prefsEditor.putBoolean("experied", false);
                    activity.prefsEditor.putLong("date_end", Long.parseLong(data));
                    activity.prefsEditor.putLong("OlderDayTime", 0L);
                    activity.prefsEditor.commit();
                    // Started only after commit, so the new licence values are already written
                    // when the background task runs.
                    BmsUtils.startBackgroundTask(activity);
                    activity.showMessageDialog(LocalizedStrings.registerSuccessMessages2[BkavApplication.languageIndex]);
                    BMSActivity.licenseMainTitle.setText(LocalizedStrings.licenseTitleLong[BkavApplication.languageIndex]);
                    // With 30 or fewer days left, the buy and renew controls are offered. Location
                    // 3 hides buy and shows renew only while the "Renewed ThaiLand" preference is
                    // false. Above 30 days, an "active" account gets the paid label and both
                    // controls hidden.
                    if (BmsUtils.intervalDays <= 30L) {
                        if (activity.prefs.getInt("Account's Location", 0) == 3) {
                            BMSActivity.buyButton.setVisibility(View.GONE);
                            if (activity.prefs.getBoolean("Renewed ThaiLand", false)) {
                                BMSActivity.renewView.setVisibility(View.GONE);
                            }
                            else {
                                BMSActivity.renewView.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            BMSActivity.buyButton.setVisibility(View.VISIBLE);
                            BMSActivity.renewView.setVisibility(View.VISIBLE);
                        }
                    }
                    else if (activity.prefs.getBoolean("active", false)) {
                        BMSActivity.licenseKeyLabel.setText(LocalizedStrings.paidLicenseMessages[BkavApplication.languageIndex]);
                        BMSActivity.buyButton.setVisibility(View.GONE);
                        BMSActivity.renewView.setVisibility(View.GONE);
                    }
                    if (BMSActivity.mainDialog != null) {
                        BMSActivity.mainDialog.dismiss();
                    }
                }
                catch (Exception e) {
                    // Any failure, including a non-numeric payload, is only printed; the
                    // invalidate calls below still run.
                    e.printStackTrace();
                }
                // Redraws the licence views whether or not the block above completed.
                BMSActivity.buyButton.invalidate();
                BMSActivity.renewView.invalidate();
                BMSActivity.licenseKeyLabel.invalidate();
                BMSActivity.licenseMainTitle.invalidate();
            }
        }
    }
}
