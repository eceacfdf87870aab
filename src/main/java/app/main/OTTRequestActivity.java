/*
 * Walks the user through enabling the notification listener and then the accessibility service,
 * tracking progress in stepIndex from 0 to 3. nextButtonClick advances one step and opens the
 * matching settings screen with an explanatory popup. When the screen comes back, onStart
 * recalculates the step from the NOTIFICATION_LISTENER_STARTED and BMS_ACCESSIBILITY_STARTED
 * preferences, and onResume shows that step's text. It drops back a step if the expected service
 * is still off. Finishing with both services on resets BLOCK_OTT_NOTIFY_COUNTDOWN to 0.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

public class OTTRequestActivity extends Activity {
    TextView titleTextView;
    TextView stepTextView;
    TextView completedTextView;

    Button nextButton;
    Button skipButton;
    ProgressBar progressBar;

    /**
     * 0 is the intro, 1 the listener step, 2 the accessibility step and 3 done.
     */
    int stepIndex = 0;

    SharedPreferences prefs = null;

    /**
     * Steps 1 and 2 open a settings screen and set the popup text before starting
     * NotificationPopupActivity, since the popup reads it in onCreate.
     */
    public void nextButtonClick(View view) {
        if (stepIndex == 0) {
            stepTextView.setText(LocalizedStrings.notificationListenerSteps[BkavApplication.languageIndex]);
            stepIndex++;
        } else if (stepIndex == 1) {
            Intent notificationLanchIntent = new Intent(
                    "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            startActivity(notificationLanchIntent);
            NotificationPopupActivity.setPendingMessage(LocalizedStrings.spamBlockerInstructions[BkavApplication.languageIndex]);
            startActivity(new Intent(this, NotificationPopupActivity.class));
            stepIndex++;
        } else if (stepIndex == 2) {
            Intent accessibilityIntent = new Intent(
                    "android.settings.ACCESSIBILITY_SETTINGS");
            startActivity(accessibilityIntent);
            NotificationPopupActivity.setPendingMessage(LocalizedStrings.upgradeMessages2[BkavApplication.languageIndex]);
            startActivity(new Intent(this, NotificationPopupActivity.class));
            stepIndex++;
        } else {
            // The countdown is reset only when both services report running. Otherwise the screen
            // just closes.
            if (prefs.getBoolean("NOTIFICATION_LISTENER_STARTED", false) == true
                    && prefs.getBoolean("BMS_ACCESSIBILITY_STARTED", false) == true) {
                // This local shadows the field but reads the same default preferences.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("BLOCK_OTT_NOTIFY_COUNTDOWN", 0);
                editor.commit();
            }

            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.ott_request_layout);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        titleTextView = (TextView) this.findViewById(R.id.help_title_autoprotect_scan);
        stepTextView = (TextView) this.findViewById(R.id.step_to_install);
        completedTextView = (TextView) this.findViewById(R.id.step_compeleted);
        completedTextView.setText(LocalizedStrings.activationProcessTitles[BkavApplication.languageIndex]);
        progressBar = (ProgressBar) this.findViewById(R.id.install_progress);
        nextButton = (Button) this.findViewById(R.id.install_next);
        nextButton.setText(LocalizedStrings.activeStatusLabels[BkavApplication.languageIndex]);
        skipButton = (Button) this.findViewById(R.id.install_skip);
        skipButton.setText(LocalizedStrings.cancelLabels2[BkavApplication.languageIndex]);

        titleTextView.setText(LocalizedStrings.upgradeAntiSpamTitles[BkavApplication.languageIndex]);
        stepTextView.setText(LocalizedStrings.newAntiSpamFeatureMessages[BkavApplication.languageIndex]);
    }

    @Override
    protected void onResume() {
        // onStart runs before this, so stepIndex already reflects the stored flags. For example, a
        // return from listener settings with the flag still false turns step 2 back into 1.
        if (stepIndex == 1) {
            stepTextView.setText(LocalizedStrings.notificationListenerSteps[BkavApplication.languageIndex]);
        } else if (stepIndex == 2) {
            if (prefs.getBoolean("NOTIFICATION_LISTENER_STARTED", false) == false) {
                stepTextView.setText(LocalizedStrings.notificationListenerSteps[BkavApplication.languageIndex]);
                stepIndex = 1;
            } else {
                stepTextView.setText(LocalizedStrings.accessibilityStepHints[BkavApplication.languageIndex]);
            }
        } else if (stepIndex == 3) {
            if (prefs.getBoolean("BMS_ACCESSIBILITY_STARTED", false) == false) {
                stepTextView.setText(LocalizedStrings.accessibilityStepHints[BkavApplication.languageIndex]);
                stepIndex = 2;
            } else {
                skipButton.setVisibility(View.GONE);
                nextButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
                stepTextView.setText(LocalizedStrings.activationSuccessMessages[BkavApplication.languageIndex]);
            }
        }

        if (stepIndex > 0) {
            // Step 1 gives 0, step 2 gives 100 and step 3 gives 200.
            progressBar.setProgress((stepIndex - 1) * 100);
        } else {
            progressBar.setProgress(0);
        }

        super.onResume();
    }

    @Override
    protected void onStart() {
        // On first launch with the listener off, the intro step 0 stays. Once the listener is on,
        // the step jumps to 2 or 3 even from 0.
        if (prefs.getBoolean("NOTIFICATION_LISTENER_STARTED", false) == false) {
            if (stepIndex != 0) {
                stepIndex = 1;
            }
        } else {
            if (prefs.getBoolean("BMS_ACCESSIBILITY_STARTED", false) == false) {
                stepIndex = 2;
            } else {
                stepIndex = 3;
            }
        }

        super.onStart();
    }

    public void skipButtonClick(View view) {
        this.finish();
    }
}
