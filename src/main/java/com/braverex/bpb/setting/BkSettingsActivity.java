/*
 * Shows the main settings screen from a preference XML resource inside a custom layout with its
 * own back button, and keeps the ringtone entry's summary showing the chosen sound's title. The
 * change listener is registered in onResume and removed in onPause, so summaries refresh only
 * while the screen is in front. onResume also refreshes them once, because changes made while
 * paused are not delivered. Both the back key and the back button call AppUtils.setState(1) before
 * the screen closes. When the activity is launched with the boolean extra isNeedFinish set, it
 * finishes itself as soon as it stops.
 */
package com.braverex.bpb.setting;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Button;

import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.PrefsStore;

public class BkSettingsActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Settings store from PrefsStore.getInstance; the stored ringtone path is read from it by key.
     */
    private PrefsStore appSettings;
    private String titleNotifyKey; // Key luu title Notify
    private String ringtoneKey; // key luu ĐUong dan am bao
    DevicePolicyManager devicePolicyManager; // quan ly chinh sach cho cac ung
                                             // dung thiet bi.
    private Context context;
    final int stateOne = 11;
    final int stateTwo = 22;
    final int stateThree = 33;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so updateRingtoneSummary can pass a Context to RingtoneManager.getRingtone and
        // Ringtone.getTitle.
        context = this;
        appSettings = PrefsStore.getInstance(this);

        addPreferencesFromResource(com.braverex.bpb.resources.XmlIds.preference_setting);
        // The settings layout replaces the default content, so PreferenceActivity needs it to
        // contain a ListView with the id android.R.id.list for the entries to show; it also holds
        // the back button looked up below.
        setContentView(com.braverex.bpb.resources.LayoutIds.settings);
        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE); // Lay
                                                                                             // service
                                                                                             // quan
                                                                                             // ly
                                                                                             // chinh
                                                                                             // sach
                                                                                             // tren
                                                                                             // thiet
                                                                                             // bi.

        titleNotifyKey = getString(com.braverex.bpb.resources.StringResources.KEY_TITLE_NOTIFY_TEXT); // key
                                                                     // tham
                                                                     // chieu
                                                                     // toi
                                                                     // title
        ringtoneKey = getString(com.braverex.bpb.resources.StringResources.KEY_RING_TONE);// key
                                                                // tham
                                                                // chieu
                                                                // toi
                                                                // am
                                                                // bao
        Button backButton = (Button) findViewById(com.braverex.bpb.resources.ResourceIds.back_multi_log);
        // The back button's listener sets the same state as onBackPressed before finishing.
        backButton.setOnClickListener(new SettingsBackClickListener(
                BkSettingsActivity.this));
    }

    /* Quay ve man hinh truoc */
    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed so the state is set before the activity finishes; the
        // layout's back button does the same through SettingsBackClickListener.
        AppUtils.setState(1);
        super.onBackPressed();
    }

    // Cap nhat goi tin shared preference
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {
        // Every changed key is passed on; updateRingtoneSummary returns without changes for any
        // key other than the ringtone key.
        updateRingtoneSummary(key);
    }

    // Cap nhat summary cho moi lua chon neu co su thay doi
    @SuppressWarnings("deprecation")
    private void updateRingtoneSummary(String key) {
        if (key.equals(ringtoneKey)) // So sanh key co bang voi key ring tone
                                     // khong
        {
            // When nothing is stored, the default summary string comes back as the path, and the
            // check below treats that as no ringtone chosen.
            String path = appSettings.getString(ringtoneKey,
                    getString(com.braverex.bpb.resources.StringResources.setting_summary_default)); // Lay
                                                                           // duong
                                                                           // dan
                                                                           // am
                                                                           // thanh
                                                                           // tuong
                                                                           // ung
                                                                           // voi
                                                                           // key
                                                                           // bang
                                                                           // ringtone
            Uri uri = Uri.parse(path); // chuyen duong thanh Uri
            // The ringtone is resolved and its title read before the preference check, so this
            // lookup runs even when the summary ends up as the default text.
            Ringtone ringtone = RingtoneManager.getRingtone(context, uri); // tao
                                                                           // Uri
                                                                           // thanh
                                                                           // doi
                                                                           // tuong
                                                                           // ringtone
            String name = ringtone.getTitle(context); // lay ten cua ringtone
            // The summary is only updated when the entry with the ringtone key is declared as
            // RingtonePreferenceClass; a plain preference, or a missing one (null fails
            // instanceof), is left alone.
            Preference pre = findPreference(ringtoneKey); // Tim kiem doi tuong
                                                          // co key bang ringtone
                                                          // key
            if (pre instanceof RingtonePreferenceClass) // Kiem tra xe co
                                                        // instance ringtone
                                                        // preference
            {
                // A path counts as chosen only when it is non-null, non-empty and not the default
                // summary text. For example, a stored content URI shows the ringtone's title. An
                // empty string, which RingtonePreference stores when silent is picked, falls to
                // the default summary.
                if (path != null && !path.equals("")
                        && !path.equals(getString(com.braverex.bpb.resources.StringResources.setting_summary_default))) // Kiem
                                                                                    // tra
                                                                                    // xem
                                                                                    // co
                                                                                    // duong
                                                                                    // dan
                                                                                    // hay
                                                                                    // khong.
                {
                    pre.setSummary(name);
                } else
                    pre.setSummary(com.braverex.bpb.resources.StringResources.setting_summary_default);
            }
        }
    }

    // Dang ky lang nghe thay doi trong preference
    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        // Any exception from registering or refreshing is swallowed so the screen still resumes;
        // super.onResume runs after the try block in both cases.
        try {
            // The listener is registered on the preference screen's own SharedPreferences, so
            // ringtone picks made on this screen arrive in onSharedPreferenceChanged.
            getPreferenceScreen().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this); // Dang ky lang
                                                                    // nghe thay
                                                                    // doi my
                                                                    // trong
                                                                    // SharedPreferences
            updateRingtoneSummary(titleNotifyKey);
            // Refreshes once on resume, since changes made while the listener was removed in
            // onPause were not delivered.
            updateRingtoneSummary(ringtoneKey);
        } catch (Exception ex) {
            // Loi khi cap nhat summary duoc bo qua
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {

        // Calling super matters: PreferenceActivity forwards the result to its preferences, which
        // is how the ringtone entry receives the sound picked in the system picker.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Huy dang ky lang nghe thay doi trong preference
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no change callbacks reach a paused screen.
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onStop() {
        // isNeedFinish defaults to false, so a plain launch keeps the activity alive when another
        // screen covers it; when the extra is set, finish runs before super.onStop.
        boolean isGoBack = getIntent().getBooleanExtra(
                "isNeedFinish", false);
        if (isGoBack) {
            finish();
        }
        super.onStop();
    }
}
