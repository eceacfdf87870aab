package bms.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

public final class RegAgainController {
	
	public AlertDialog.Builder dialogBuilder;
	AlertDialog.Builder infoDialogBuilder;

	public EditText input;

	public int state;

	ProgressDialog progressDialog;
	String primaryText, secondaryText;

	public String username;

	public Context context;

	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	
	ResultHandler helper = new ResultHandler(this);
	EditText secondInput;
	
	TextView titleView, messageView;

	public RegAgainController(Context context,
			String username, TextView titleView, TextView messageView) {
		this.context = context;
		this.username = username;
		this.titleView = titleView;
		this.messageView = messageView;
	}
	
	public RegAgainController(Context context,
			TextView titleView, TextView messageView) {
		this.context = context;
		this.titleView = titleView;
		this.messageView = messageView;
	}

	

	 public final void initDialogs()
	  {
	    this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
	    this.prefsEditor = this.prefs.edit();
	    this.prefsEditor.commit();
	    this.dialogBuilder = new AlertDialog.Builder(this.context);
	    this.infoDialogBuilder = new AlertDialog.Builder(this.context);
	    this.infoDialogBuilder.setTitle("Acme Shield");
	    this.infoDialogBuilder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex], null);
	    
	    ConfirmClickListener listener = new ConfirmClickListener(this);
	    
	    this.dialogBuilder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex], listener);
	    this.dialogBuilder.setNegativeButton(LocalizedStrings.cancelLabels2[BkavApplication.languageIndex],null);
	  }

	public final void showProgress(String s) {
		progressDialog = new ProgressDialog(context);

		progressDialog.setMessage(LocalizedStrings.changingMessages[BkavApplication.languageIndex]);

		progressDialog.show();
		RegisterThread registerthread = new RegisterThread(this,s);
		registerthread.start();
	}
}
