/*
 * Shows an HTML message in a popup that wakes the screen, stays on and dismisses the keyguard; the
 * OK button closes it. Callers set the text through setPendingMessage before starting the
 * activity, because onCreate reads the static field.
 */
package app.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

public class NotificationPopupActivity extends Activity {
    /**
     * Static, so each call replaces the previous text. A null value shows an empty popup.
     */
    public static String pendingMessage = null;

    private TextView contentTextView;
    private Button okButton;

    public static void setPendingMessage(String message) {
        pendingMessage = message;
    }

    public void okButtonOnClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.notification_popup_layout);

        contentTextView = (TextView) findViewById(R.id.notification_content);
        // The message is rendered as HTML, so tags in the localized strings format the text.
        contentTextView.setText(Html.fromHtml(pendingMessage != null ? pendingMessage : ""));

        okButton = (Button) findViewById(R.id.button_ok);
        okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);

        okButton.setOnClickListener(new OkClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
