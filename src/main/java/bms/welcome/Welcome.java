/*
 * Welcome screen. onCreate fills the welcome text, an underlined terms title and the continue
 * label from LocalizedStrings, indexed by BkavApplication.languageIndex. It also picks the
 * matching terms URL and loads the default shared preferences. Continue goes to
 * WelcomeAcceptListener, which stores welcome=true and finishes; the terms title goes to
 * TermsClickListener. onResume closes the screen whenever that flag is already set.
 */
package bms.welcome;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.Button;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

public class Welcome extends Activity {
    /**
     * Starts as a fixed default in the constructor and is replaced in onCreate by the entry for
     * the current language.
     */
    String termsUrl;
    SharedPreferences prefs;

    public Welcome() {
        this.termsUrl = "http://downloads.example/eula_v.txt";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.welcome);
        TextView welcomeText = (TextView) this.findViewById(R.id.welcome_text);
        TextView termsText = (TextView) this.findViewById(R.id.thoathuan_text);
        Button continueButton = (Button) this.findViewById(R.id.welcome_button);
        welcomeText.setText(LocalizedStrings.welcomeMessages[BkavApplication.languageIndex]);
        SpannableString termsTitle = new SpannableString(LocalizedStrings.eulaTitles[BkavApplication.languageIndex]);
        // The span runs from index 0 to the title's length, underlining the whole title.
        termsTitle.setSpan(new UnderlineSpan(), 0, termsTitle.length(), 0);
        termsText.setText(termsTitle);
        continueButton.setText(LocalizedStrings.continueButtonLabels[BkavApplication.languageIndex]);
        this.termsUrl = LocalizedStrings.eulaUrls[BkavApplication.languageIndex];
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        continueButton.setOnClickListener(new WelcomeAcceptListener(this));
        termsText.setOnClickListener(new TermsClickListener(this));
    }

    @Override
    protected void onResume() {
        // Close the screen once the welcome has been accepted
        if (this.prefs != null && this.prefs.getBoolean("welcome", false)) {
            this.finish();
        }

        // prefs is assigned in onCreate, which runs before onResume, so the check above normally
        // sees it set.
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
