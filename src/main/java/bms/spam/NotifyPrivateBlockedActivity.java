/*
 * Shows a private-mode report of how many calls and SMS were blocked, turning the screen on and
 * dismissing the keyguard. After building the text it zeroes both counters in the default
 * preferences. The OK button hands off to OpenDiaryClickListener.
 */
package bms.spam;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

public class NotifyPrivateBlockedActivity extends Activity {
	
	TextView titleView, detailView; 
	Button okButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // These flags let the report appear over the lock screen, turn the display on and keep it
        // on while shown.
        w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|
        		WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|
        		WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.scan_report_layout_ok);
        
        titleView = (TextView) this.findViewById(R.id.report_general_ok_malware_title);
        detailView = (TextView) this.findViewById(R.id.report_malware_detail_ok);
        okButton = (Button) this.findViewById(R.id.ok_malware_report);

       	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
       	SharedPreferences.Editor prefsEditor = prefs.edit();
 		
        // If the layout lacks any of these views, the method returns before showing the report or
        // resetting the counters.
        if (titleView == null || detailView == null || okButton == null)
            return;
        
        String tmpRuleName = getIntent().getStringExtra("Rule's name");
        
        String ruleName = "";
        // A null or empty rule name leaves the first line blank rather than showing the label
        // alone.
        if (tmpRuleName != null && tmpRuleName.length() != 0)
        {
        	ruleName = LocalizedStrings.ruleNameLabels[BkavApplication.languageIndex] + tmpRuleName;
        }
       
        titleView.setText(LocalizedStrings.privateModeTexts[BkavApplication.languageIndex]);
        // For example, rule "Work" with 2 calls and 5 SMS gives the rule line, then the call label
        // with 2, then the SMS label with 5, one per line.
        String notifText = ruleName
        			+ "\n" + LocalizedStrings.callCountTexts[BkavApplication.languageIndex]
        					+ prefs.getInt("numberOfPrivateCallBlocked", 0) 
        			+ "\n" + LocalizedStrings.smsCountTexts[BkavApplication.languageIndex]
        					+ prefs.getInt("numberOfPrivateSMSBlocked", 0);
        
        detailView.setText(notifText);
        okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
        // The counters are zeroed only after being read into the text, so the values shown are the
        // ones cleared.
        prefsEditor.putInt("numberOfPrivateCallBlocked", 0);
        prefsEditor.putInt("numberOfPrivateSMSBlocked", 0);
        prefsEditor.commit();
       
        okButton.setOnClickListener(new OpenDiaryClickListener(this));
    }
    
    protected void onStart() {
        super.onStart();
    }
	
}
