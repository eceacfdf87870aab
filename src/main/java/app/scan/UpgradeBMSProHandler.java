/*
 * Handles replies sent to the upgrade screen as a message whose bundle holds a string under
 * "data". The short codes -1, 0 and 3 show localized error dialogs. A string longer than seven
 * characters is taken as a license end value and stored with the remote lock and wipe options
 * enabled. The main screen's license title and buy and renew buttons are then updated. The
 * activity is held through a WeakReference, and nothing happens once it has been collected.
 */
package app.scan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.main.BMSActivity;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import java.lang.ref.WeakReference;

final class UpgradeBMSProHandler extends Handler {
    private final WeakReference activityRef;

    public UpgradeBMSProHandler(UpgradeBMSPro activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        UpgradeBMSPro activity = (UpgradeBMSPro) this.activityRef.get();
        if(activity != null) {
            Bundle bundle = message.getData();
            String dataStr = bundle.getString("data");
            // The bundle must contain "data", otherwise equals is called on null. Each of the
            // three codes has its own message; other short values show nothing.
            if (dataStr.equals("-1")) {
                activity.showMessageDialog(LocalizedStrings.connectionErrorMessages[BkavApplication.languageIndex]);
            } else if (dataStr.equals("0")) {
                activity.showMessageDialog(LocalizedStrings.invalidLicenseMessages[BkavApplication.languageIndex]);
            } else if (dataStr.equals("3")) {
                activity.showMessageDialog(LocalizedStrings.promoLicenseKeyErrors[BkavApplication.languageIndex]);
            }

            // For example "12345678" passes the length check and is stored as date_end 12345678L.
            // If parseLong throws, the earlier puts are never committed and the exception is
            // printed below.
            if (dataStr.length() > 7) {
                try {
                    if(!BMSActivity.isReady) {
                        BMSActivity.isReady = true;
                    }

                    activity.preferencesEditor.putBoolean("UseLockRemote", true);
                    activity.preferencesEditor.putBoolean("UseWipeRemote", true);
                    activity.preferencesEditor.putBoolean("experied", false);
                    activity.preferencesEditor.putLong("date_end", Long.parseLong(dataStr));
                    activity.preferencesEditor.commit();
                    // The background task starts only after the new license values are committed.
                    BmsUtils.startBackgroundTask(activity);

                    activity.showMessageDialog(LocalizedStrings.registerSuccessMessages2[BkavApplication.languageIndex]);

                    BMSActivity.licenseMainTitle.setText(LocalizedStrings.licenseTitleLong[BkavApplication.languageIndex]);

                    // Within 30 interval days, location 3 hides buy and shows renew only while the
                    // renewed flag in preferences is unset; other locations show both. Beyond 30
                    // days with the active flag set, both are hidden and the paid message is
                    // shown.
                    if (BmsUtils.intervalDays <= 30L) {
                        int currentPosition = activity.preferences.getInt("Account's Location", 0);
                        if (currentPosition == 3) {
                            BMSActivity.buyButton.setVisibility(View.GONE);
                            if (!activity.preferences.getBoolean("Renewed ThaiLand", false)) {
                                BMSActivity.renewButton.setVisibility(View.VISIBLE);
                            } else {
                                BMSActivity.renewButton.setVisibility(View.GONE);
                            }
                        } else {
                            BMSActivity.buyButton.setVisibility(View.VISIBLE);
                            BMSActivity.renewButton.setVisibility(View.VISIBLE);
                        }
                    } else if (activity.preferences.getBoolean("active", false)) {
                        BMSActivity.licenseKeyLabel.setText(LocalizedStrings.paidLicenseMessages[BkavApplication.languageIndex]);
                        BMSActivity.buyButton.setVisibility(View.GONE);
                        BMSActivity.renewButton.setVisibility(View.GONE);
                        activity.preferences.getInt("Account's Location", 0);
                    }

                    // The main dialog is dismissed only if one exists.
                    if (BMSActivity.mainDialog != null) {
                        BMSActivity.mainDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
