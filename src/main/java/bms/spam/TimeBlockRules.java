/*
 * Shows up to three time-based blocking rules from the call-block database, each in its own panel
 * with an on/off checkbox. loadInitialData walks the rules cursor, formats each row with
 * describeRule and formatTime, stores each rule's id and mode, and decides whether its checkbox is
 * checked. reloadRules lets other classes run it again. Each checkbox, rule text and button passes
 * this activity to its own listener class. Back presses and onPause update the shared LoginOk
 * preference.
 */
package bms.spam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.CallBlockDatabase;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

public class TimeBlockRules extends Activity {
	/**
	 * Raw mode column of each rule. Its absolute value picks the blocking variant shown by
	 * describeRule, and a negative value leaves the checkbox unchecked.
	 */
	int rule1Mode, rule2Mode, rule3Mode;
	TextView rulesetTitle, removeRuleText, addRuleMeaningText;
	TextView rule1Text, rule2Text, rule3Text;
	RelativeLayout rule1Layout, rule2Layout, rule3Layout;
	ImageView line1, line2;
	CheckBox rule1Checkbox, rule2Checkbox, rule3Checkbox;
	/**
	 * A conflict flag is set when a mode ±2 or ±4 rule has an end minute greater than its start.
	 */
	boolean rule1Changed, rule2Changed, rule1Conflict, rule2Conflict,
			rule3Conflict;
	ImageButton backButton;
	Button addRuleButton;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	CallBlockDatabase spamDb;
	/**
	 * Ids are read from cursor column 0, the same column describeRule shows as the rule name.
	 */
	String rule1Id, rule2Id, rule3Id, pendingRuleId;
	BackupManager backupManager = null;
	Cursor cursor;

	/**
	 * Converts a minute count to a 12-hour string. For 810 this gives 13 hours and 30 minutes,
	 * marked PM and shown as 1:30 with the PM marker. 720 gives 12:0 PM and 0 gives 0:0 AM,
	 * because minutes are not zero-padded and hour 0 stays 0.
	 */
	private static String formatTime(int time) {
		int hours = time / 60, minutes = time % 60;
		boolean isAM;
		String timeStr;

		if (hours >= 12)
			isAM = false;
		else
			isAM = true;

		if (hours > 12)
			hours -= 12;
		timeStr = Integer.toString(hours) + ":" + Integer.toString(minutes)
				+ " ";
		if (isAM == true)
			timeStr += LocalizedStrings.amMarkers[BkavApplication.languageIndex];
		else
			timeStr += LocalizedStrings.pmMarkers[BkavApplication.languageIndex];

		return timeStr;
	}

	/**
	 * Builds the multi-line rule text from columns 0 to 4: name, day bitmask, start minute, end
	 * minute and mode.
	 */
	private static String describeRule(Cursor cursor) {
		String res = "", daystr = "";
		res = LocalizedStrings.ruleNameLabels[BkavApplication.languageIndex] + " " + cursor.getString(0)
				+ "\n";

		res += LocalizedStrings.blockedDaysLabels[BkavApplication.languageIndex] + " ";
		int days = cursor.getInt(1);

		// Bits 1 to 64 map to Monday through Sunday, so a mask of 5 lists Monday and Wednesday.
		if ((days & 1) > 0)
			daystr += LocalizedStrings.mondayShort[BkavApplication.languageIndex] + ", ";
		if ((days & 2) > 0)
			daystr += LocalizedStrings.tuesdayShort[BkavApplication.languageIndex] + ", ";
		if ((days & 4) > 0)
			daystr += LocalizedStrings.wednesdayShort[BkavApplication.languageIndex] + ", ";
		if ((days & 8) > 0)
			daystr += LocalizedStrings.thursdayShort[BkavApplication.languageIndex] + ", ";
		if ((days & 16) > 0)
			daystr += LocalizedStrings.fridayShort[BkavApplication.languageIndex] + ", ";
		if ((days & 32) > 0)
			daystr += LocalizedStrings.saturdayShort[BkavApplication.languageIndex] + ", ";
		if ((days & 64) > 0)
			daystr += LocalizedStrings.sundayShort[BkavApplication.languageIndex] + ", ";
		// The substring drops the trailing comma and space. A mask with none of the seven bits
		// leaves daystr empty, and substring(0, -2) then throws.
		res += daystr.substring(0, daystr.length() - 2) + "\n";

		res += LocalizedStrings.startLabels[BkavApplication.languageIndex] + " "
				+ formatTime(cursor.getInt(2)) + "\n";
		res += LocalizedStrings.endLabels[BkavApplication.languageIndex] + " "
				+ formatTime(cursor.getInt(3)) + "\n";
		// The mode's sign is ignored here. Modes 1 and 3 block within the day and 2 and 4 until
		// the next day; 1 and 2 add the except-contacts line, 3 and 4 the include-contacts line,
		// and any other value adds nothing.
		if (Math.abs(cursor.getInt(4)) == 1)
			res += LocalizedStrings.blockInDayLabels[BkavApplication.languageIndex] + "\n"
					+ LocalizedStrings.exceptContactNumbersLabels[BkavApplication.languageIndex];
		else if ((Math.abs(cursor.getInt(4))) == 2)
			res += LocalizedStrings.blockUntilNextDayLabels[BkavApplication.languageIndex] + "\n"
					+ LocalizedStrings.exceptContactNumbersLabels[BkavApplication.languageIndex];
		else if ((Math.abs(cursor.getInt(4))) == 3)
			res += LocalizedStrings.blockInDayLabels[BkavApplication.languageIndex] + "\n" + LocalizedStrings.includeContactsOptions[BkavApplication.languageIndex];
		else if ((Math.abs(cursor.getInt(4))) == 4)
			res += LocalizedStrings.blockUntilNextDayLabels[BkavApplication.languageIndex] + "\n"
					+ LocalizedStrings.includeContactsOptions[BkavApplication.languageIndex];

		return res;
	}

	void showInfoDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Example Guard");
		builder.setMessage(message);
		// EmptyDialogClickListener gets this activity to handle the OK button.
		builder.setPositiveButton("OK", new EmptyDialogClickListener(this));
		builder.show();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.timeblock);

		spamDb = new CallBlockDatabase(getApplicationContext());
		spamDb.open();
		rulesetTitle = (TextView) findViewById(R.id.rulesettextview);
		removeRuleText = (TextView) findViewById(R.id.removeruletextview);
		addRuleMeaningText = (TextView) findViewById(R.id.add_rule_meaning_textview);
		rule1Layout = (RelativeLayout) findViewById(R.id.rule1Layout);
		rule2Layout = (RelativeLayout) findViewById(R.id.rule2Layout);
		rule3Layout = (RelativeLayout) findViewById(R.id.rule3Layout);

		rule1Checkbox = (CheckBox) findViewById(R.id.rule1Checkbox);
		rule2Checkbox = (CheckBox) findViewById(R.id.rule2Checkbox);
		rule3Checkbox = (CheckBox) findViewById(R.id.rule3Checkbox);

		// Listeners are attached before loadInitialData runs, so its setChecked calls can fire
		// them whenever a box changes state.
		rule1Checkbox.setOnCheckedChangeListener(new TimeBlockSwitchListener(
				this));
		rule2Checkbox
				.setOnCheckedChangeListener(new TimeBlockSecondSwitchListener(
						this));
		rule3Checkbox.setOnCheckedChangeListener(new TimeBlockThirdSwitchListener(
						this));

		rulesetTitle.setText(LocalizedStrings.ruleListLabels[BkavApplication.languageIndex]);
		removeRuleText.setText(LocalizedStrings.clickRuleToRemoveLabels[BkavApplication.languageIndex]);
		addRuleMeaningText.setText(LocalizedStrings.addNewRuleLabels[BkavApplication.languageIndex]);

		rule1Text = (TextView) findViewById(R.id.textView_rule1);
		rule2Text = (TextView) findViewById(R.id.textView_rule2);
		rule3Text = (TextView) findViewById(R.id.textView_rule3);

		line1 = (ImageView) findViewById(R.id.line1);
		line2 = (ImageView) findViewById(R.id.line2);

		backButton = (ImageButton) findViewById(R.id.back_timeblock_data);

		addRuleButton = (Button) findViewById(R.id.add_time_rule_button);
		addRuleButton.setText(LocalizedStrings.settingLabels[BkavApplication.languageIndex]);

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();
		rule1Changed = false;
		rule2Changed = false;

		backButton.setOnClickListener(new TimeBlockCancelListener(this));

		addRuleButton.setOnClickListener(new TimeBlockResetListener(this));

		// Needs every view above to be found first, since it fills and hides them.
		loadInitialData();

		rule1Text.setOnClickListener(new RuleDeleteClickListener(this));

		rule2Text.setOnClickListener(new RuleSelectClickListener(this));
		rule3Text.setOnClickListener(new ShowSpamNumberClickListener(this));
	}

	// shows the saved rules (at most three) in their panels
	final void loadInitialData() {
		// Opened again here because this method closes the database at the end and reloadRules may
		// call it more than once.
		spamDb.open();
		cursor = spamDb.queryTimesBlocks();

		// Rows after the third are never read.
		if (cursor != null) {
			int rowCount = cursor.getCount();

			// rule 1
			if (rowCount > 0) {
				cursor.moveToFirst();
				String text = "";
				text = describeRule(cursor);

				rule1Text.setText(text);
				rule1Id = cursor.getString(0);
				rule1Mode = cursor.getInt(4);
				rule1Conflict = false;
				// For modes ±2 and ±4, an end minute greater than the start, such as 480 to 1020,
				// is a conflict. A rule with a conflict or a negative mode is shown unchecked.
				if ((rule1Mode == 2 || rule1Mode == 4 || rule1Mode == -2 || rule1Mode == -4)
						&& (cursor.getInt(3) > cursor.getInt(2))) {
					rule1Conflict = true;
				}
				if (rule1Mode < 0 || rule1Conflict) {
					rule1Checkbox.setChecked(false);
				} else {
					rule1Checkbox.setChecked(true);
				}

				// rule 2
				if (cursor.moveToNext()) {
					// The divider above a panel is shown only when that panel's row exists.
					line1.setVisibility(View.VISIBLE);
					text = describeRule(cursor);
					rule2Text.setText(text);
					rule2Id = cursor.getString(0);
					rule2Mode = cursor.getInt(4);
					rule2Conflict = false;
					if ((rule2Mode == 2 || rule2Mode == 4 || rule2Mode == -2 || rule2Mode == -4)
							&& (cursor.getInt(3) > cursor.getInt(2))) {
						rule2Conflict = true;
					}
					if (rule2Mode < 0 || rule2Conflict) {
						rule2Checkbox.setChecked(false);
					} else {
						rule2Checkbox.setChecked(true);
					}

					// rule 3
					if (cursor.moveToNext()) {
						line2.setVisibility(View.VISIBLE);
						text = describeRule(cursor);
						rule3Text.setText(text);
						rule3Id = cursor.getString(0);
						rule3Mode = cursor.getInt(4);
						rule3Conflict = false;
						if ((rule3Mode == 2 || rule3Mode == 4 || rule3Mode == -2 || rule3Mode == -4)
								&& (cursor.getInt(3) > cursor.getInt(2))) {
							rule3Conflict = true;
						}
						if (rule3Mode < 0 || rule3Conflict) {
							rule3Checkbox.setChecked(false);
						} else {
							rule3Checkbox.setChecked(true);
						}
					}
				}
			}

			// hide/show layouts
			if (rowCount == 0) {
				// Only hides panels for missing rules; this code never makes a panel visible
				// again.
				rule1Layout.setVisibility(View.GONE);
				rule2Layout.setVisibility(View.GONE);
				rule3Layout.setVisibility(View.GONE);

				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);

			} else if (rowCount == 1) {
				rule2Layout.setVisibility(View.GONE);
				rule3Layout.setVisibility(View.GONE);

				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
			} else if (rowCount == 2) {
				rule3Layout.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
			}

			// The database is closed only when the query returned a cursor; the cursor is closed
			// whenever it is non-null.
			spamDb.close();
		}
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Static hook that runs loadInitialData again on the given activity.
	 */
	static void reloadRules(TimeBlockRules rules) {
		rules.loadInitialData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences f = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			// Back sets LoginOk to 3 only when it is already positive; onPause then keeps that
			// value.
			if (f.getInt("LoginOk", 0) > 0) {
				SharedPreferences.Editor edit = f.edit();
				edit.putInt("LoginOk", 3);
				edit.commit();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		SharedPreferences f = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// A pause that no such back press came before resets LoginOk to 0.
		if (f.getInt("LoginOk", 0) != 3) {
			SharedPreferences.Editor edit = f.edit();
			edit.putInt("LoginOk", 0);
			edit.commit();
		}
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
