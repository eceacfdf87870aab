/*
 * Asks the user to confirm a monthly subscription. With network, OK stores a report row in
 * CallBlockDatabase under a code derived from BmsUtils.reportCode. It then starts SendSMSService
 * to send "BK1" to "9205", sets a purchase message for NotificationPopupActivity, opens that popup
 * and finishes. Without network an alert is shown instead, and cancel just finishes.
 */
package app.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import bms.sms.SendSMSService;

import com.braverex.android.bms.vt.R;

import java.util.Date;

public class MonthlyLicenseRecommendActivity extends Activity {

	TextView detailsView;
	Button okButton;
	Button cancelButton;

	SharedPreferences prefs = null;
	MonthlyLicenseHandler monthlyHandler = new MonthlyLicenseHandler(this);
	SharedPreferences.Editor prefsEditor = null;

	/**
	 * Static, so one dialog reference is shared by all instances; onStop dismisses it when it is
	 * showing.
	 */
	public static ProgressDialog progressDialog = null;

	/**
	 * Unlike LicenseExpiredActivity.showDialog, there is no foreground check here.
	 */
	public final void showDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Phone Shield Suite");
		builder.setMessage(message);
		builder.setPositiveButton("OK", new DialogDismissListener(this));
		builder.show();
	}

	// Click Cancel Button
	public void cancelButtonClick(View view) {
		finish();
	}

	// Click OK Button
	public void okButtonClick(View view) {
		if (BmsUtils.isNetworkAvailable(this) == false) {
			BmsUtils.showAlertDialog(this);
		} else {

			CallBlockDatabase cbDb = new CallBlockDatabase(
					getApplicationContext());
			cbDb.open();
			long currentTime = (new Date()).getTime();
			// A code of 0 becomes 41 when expired and 31 otherwise. A non-zero code gets the digit
			// 1 appended, so 31 becomes 311 and then 3111. Once the digits exceed int range,
			// parseInt throws NumberFormatException.
			if (BmsUtils.reportCode == 0) {
				if (prefs.getBoolean("experied", false)) {
					BmsUtils.reportCode = 41;
				} else {
					BmsUtils.reportCode = 31;
				}
			} else {
				BmsUtils.reportCode = Integer.parseInt(BmsUtils.reportCode + "1");
			}
			// The database is opened only for this one report row (type 4, current time, empty
			// text) and is closed right after.
			cbDb.insertReport(4, BmsUtils.reportCode, currentTime, "");
			cbDb.close();
			Intent intent = new Intent(getApplicationContext(), SendSMSService.class);
			intent.putExtra("phone number", "9205");
			intent.putExtra("content", "BK1");
			startService(intent);
			// The message is stored through a static setter before the popup activity is started.
			NotificationPopupActivity
					.setPendingMessage(LocalizedStrings.licensePurchaseMessages[BkavApplication.languageIndex]);
			startActivity(new Intent(MonthlyLicenseRecommendActivity.this, NotificationPopupActivity.class));
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow()
				.addFlags(
						WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
								| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
								| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.setContentView(R.layout.monthly_license_recommend_layout);

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();

		detailsView = (TextView) findViewById(R.id.recommend_details);
		detailsView.setText(LocalizedStrings.monthlySubscriptionConfirm[BkavApplication.languageIndex]);

		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);

		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setText(LocalizedStrings.cancelLabels2[BkavApplication.languageIndex]);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
		super.onStop();
	}
}
