/*
 * Shows the notification settings from a preference XML resource and wires up the entries that
 * need custom handling. The title entry opens a text dialog, the change-icon entry opens an icon
 * picker, and turning notifications off unchecks the sound and vibrate boxes. The keys are read in
 * onCreate and must be set before onResume calls updatePreference. The change listener is active
 * only between onResume and onPause, and each change refreshes all entries rather than just the
 * changed key. Leaving by the back key or the back button finishes this screen and starts
 * BkSettingsActivity.
 */
package com.braverex.bpb.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Button;

import com.braverex.bpb.main.PrefsStore;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class SettingNotify extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * This field is package-private, like settings, iconResIds and iconAdapter, so the dialog
     * listeners in this package can read and write it.
     */
    String titleNotifyKey;
    PrefsStore settings;
    private String changeIconKey;
    private String notifyTextKey;     
    private String checkNotifyKey;    
    private String checkSoundKey;     
    private String checkVibrateKey;   
    /**
     * Drawable ids for the picker rows, set by IconPickerClickListener; the list position doubles
     * as the saved icon number.
     */
    ArrayList<Integer> iconResIds;
    IconAdapter iconAdapter;

    /* Cap nhat giao dien Preference co lien quan den key */
    private void updatePreference(String key)
    {
        // Re-attaches the icon picker listener on every refresh; this check is separate from the
        // title and notify if/else chain below.
        if (key.equals(changeIconKey))
        {
            findPreference(changeIconKey).setOnPreferenceClickListener(
                    new IconPickerClickListener(this));
        }
        if (key.equals(titleNotifyKey))
        {
            Preference titleNotifyPref = findPreference(titleNotifyKey);
            // An empty or missing value, or the literal "default", shows the default title text;
            // any other stored text is shown as it is.
            String textTitleNotify = settings.getString(titleNotifyKey, "");

            if (textTitleNotify != null && !textTitleNotify.equals("")
                    && !textTitleNotify.equals("default"))
                titleNotifyPref.setSummary(textTitleNotify);
            else
                titleNotifyPref.setSummary(com.braverex.bpb.resources.StringResources.setting_title_default_text_notify);

            titleNotifyPref
                    .setOnPreferenceClickListener(new NotifyTextClickListener(
                            this));
        }
        else if (key.equals(checkNotifyKey))
        {
            // Notifications count as on when nothing is stored. Only an explicit false clears the
            // two dependent boxes, and turning notifications back on does not re-check them.
            boolean statusNotification = settings.getBoolean(checkNotifyKey, true);
            if (statusNotification == false)
            {
                CheckBoxPreferenceClass cBSound = (CheckBoxPreferenceClass) findPreference(checkSoundKey);
                if (cBSound instanceof CheckBoxPreferenceClass)
                {
                    cBSound.setChecked(false);
                }

                CheckBoxPreferenceClass cBVibrate = (CheckBoxPreferenceClass) findPreference(checkVibrateKey);

                if (cBVibrate instanceof CheckBoxPreferenceClass)
                {
                    cBVibrate.setChecked(false);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Entries are loaded from XML here; the findPreference calls in updatePreference depend on
        // them.
        addPreferencesFromResource(com.braverex.bpb.resources.XmlIds.preference_setting_notify);
        setContentView(com.braverex.bpb.resources.LayoutIds.settings);
        
        settings = PrefsStore.getInstance(this);
        Button backButton = (Button) findViewById(com.braverex.bpb.resources.ResourceIds.back_multi_log);
        backButton
                .setOnClickListener(new NotifyBackClickListener(this));
        
        // Keys are read after the preferences load and before onResume first uses them.
        titleNotifyKey = getString(com.braverex.bpb.resources.StringResources.KEY_TITLE_NOTIFY_TEXT);
        notifyTextKey = getString(com.braverex.bpb.resources.StringResources.KEY_NOTIFY_TEXT);
        checkNotifyKey = getString(com.braverex.bpb.resources.StringResources.KEY_CHECK_NOTIFY);
        checkSoundKey = getString(com.braverex.bpb.resources.StringResources.KEY_CHECK_SOUND);
        checkVibrateKey = getString(com.braverex.bpb.resources.StringResources.KEY_CHECK_VIBRATE);
        changeIconKey = getString(com.braverex.bpb.resources.StringResources.KEY_PREFERENCE_NOTIFY_CHANGEICON);
    }

    @Override
    public void onBackPressed()
    {

        // Finishes first and then starts BkSettingsActivity fresh, matching
        // NotifyBackClickListener, instead of the default back navigation.
        finish();
        startActivity(new Intent(getApplicationContext(), BkSettingsActivity.class));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
        // Refreshes summaries and listeners once on resume, since changes made while paused were
        // not delivered.
        updatePreference(titleNotifyKey);
        updatePreference(notifyTextKey);
        updatePreference(checkNotifyKey);
        updatePreference(changeIconKey);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key)
    {
        // The changed key is ignored and every entry is refreshed, so a change to any key updates
        // the whole screen.
        updatePreference(titleNotifyKey);
        updatePreference(notifyTextKey);
        updatePreference(checkNotifyKey);
        updatePreference(changeIconKey);
    }
}
