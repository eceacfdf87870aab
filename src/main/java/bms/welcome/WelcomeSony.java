/*
 * Key-activation welcome screen. onCreate loads the default shared preferences and one editor that
 * ActivationThread reuses. It chains the three key fields so four characters move focus onward,
 * underlines the localized terms title, and wires the activate button and the terms title.
 * showMessage is how its helpers report results in a one-button dialog.
 */
package bms.welcome;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

public class WelcomeSony extends Activity {

    /**
     * Static, so the last entered key outlives this activity instance and is readable by other
     * code in the process.
     */
    public static String enteredKey;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Set only by ActivateClickListener just before ActivationThread starts; ActivationHandler
     * dismisses it.
     */
    ProgressDialog progressDialog;
    String termsUrl = "http://downloads.example/eula_v.txt";
    /**
     * Built during field initialisation, on the thread creating the activity, so
     * ActivationThread's messages are handled on that thread.
     */
    ActivationHandler handler = new ActivationHandler(this);

    public final void showMessage(String message) {
        AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(this);
        alertDlgBuilder.setTitle("Phone Guard Suite");
        alertDlgBuilder.setMessage(message);
        alertDlgBuilder.setPositiveButton("OK", new DismissListener(this));
        alertDlgBuilder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        this.prefsEditor = this.prefs.edit();
        this.setContentView(R.layout.welcome_sony);
        TextView termsText = (TextView) this.findViewById(R.id.thoathuan_text);
        Button activateButton = (Button) this.findViewById(R.id.kichhoat);
        EditText keyField1 = (EditText) this.findViewById(R.id.key1);
        EditText keyField2 = (EditText) this.findViewById(R.id.key2);
        EditText keyField3 = (EditText) this.findViewById(R.id.key3);
        keyField1.addTextChangedListener(new FirstKeyWatcher(this, keyField2));
        keyField2.addTextChangedListener(new SecondKeyWatcher(this, keyField3));
        SpannableString termsTitle = new SpannableString(LocalizedStrings.eulaTitles[BkavApplication.languageIndex]);
        termsTitle.setSpan(new UnderlineSpan(), 0, termsTitle.length(), 0);
        termsText.setText(termsTitle);
        // Unlike Welcome, this screen keeps the fixed terms URL rather than a localized one.
        this.termsUrl = "http://downloads.example/eula_v.txt";
        activateButton.setOnClickListener(new ActivateClickListener(this, keyField1, keyField2, keyField3));
        termsText.setOnClickListener(new SonyTermsClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
