/*
 * Screen that shows the anti-theft location report and guards it with a login flag kept in the
 * default shared preferences. When resumed, it posts an ongoing status notification and refreshes
 * the widget. It then shows the stored report text with one timestamp line added per type-1
 * operation. The "LoginOk" value links the lifecycle methods: the back key marks it 3, pausing
 * resets anything else to 0, and resuming with 0 sends the user to the login screen.
 */
package bms.antitheft;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.main.BMSActivity;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;
import bms.setup.LoginActivity;

import com.braverex.android.bms.vt.R;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LocationLog extends Activity {
    Button clearButton;
    TextView locationText;

    /**
     * Holds the stored report text followed by the generated timestamp lines.
     */
    TextView reportText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationlog);
        this.locationText = (TextView) findViewById(R.id.locationlogtextview);
        ((ImageButton) findViewById(R.id.back_location_log_log)).setOnClickListener(new LocationLogBackListener(this));
        this.reportText = (TextView) findViewById(R.id.textView_locationlog);
        this.clearButton = (Button) findViewById(R.id.button_clearlocationlog);
        // Both labels come from arrays indexed by the application's current language index, so
        // that index must be in range for every array.
        this.locationText.setText(LocalizedStrings.locationTrackingTitles[BkavApplication.languageIndex]);
        this.clearButton.setText(LocalizedStrings.clearRecordTitles[BkavApplication.languageIndex]);
        this.clearButton.setOnClickListener(new ClearLocationLogListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Android back key; only this exit keeps the login flag from being
        // cleared in onPause.
        if (keyCode == 4) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LoginOk", 3);
            editor.commit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // Any value other than 3 becomes 0, so leaving by home or another app forces a login check
        // on the next resume.
        if (preferences.getInt("LoginOk", 0) != 3) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LoginOk", 0);
            editor.commit();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        RemoteViews contentView;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        Notification notification = new Notification();
        // API levels above 13 use the newer notification layout; older ones fall back to the
        // legacy layout.
        if (Build.VERSION.SDK_INT > 13) {
            contentView = new RemoteViews(this.getPackageName(), R.layout.notify);
        } else {
            contentView = new RemoteViews(this.getPackageName(), R.layout.notify_old_version);
        }
        contentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
        contentView.setTextViewText(R.id.textnotify, "Version 3.0.10.57");
        contentView.setTextViewText(R.id.texttitnotify, "Shield Suite");
        notification.contentView = contentView;
        Intent mainIntent = new Intent(this, BMSActivity.class);
        notification.contentIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);
        notification.icon = R.drawable.favicon;
        // Ongoing flag keeps the notification from being swiped away; reusing ID 1411 on each
        // resume replaces it rather than stacking copies.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        if (Build.VERSION.SDK_INT >= 16) {
            notification.priority = Notification.PRIORITY_MIN;
        }
        ((NotificationManager) this.getSystemService("notification")).notify(1411, notification);
        BmsUtils.versionName = "Version 3.0.10.57";
        BmsUtils.updateWidget(this, BMSActivity.class);
        String log = preferences.getString("ReportLocationLog", "");
        this.reportText.setText(log);
        // A flag of 0 means the session was reset by onPause, so login is required; the retry
        // count is set to 1 before opening the login screen.
        if (preferences.getInt("LoginOk", 0) == 0) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            BmsUtils.retryCount = 1;
            this.startActivity(loginIntent);
            this.finish();
        }
        // The timestamps are appended to the stored text and the view is set again. For example,
        // an empty stored log and two type-1 operations give two date lines, each ending in a
        // newline.
        List operations = AntiTheftCommon.getAllOperations(this);
        if (operations != null) {
            Iterator iterator = operations.iterator();
            while (iterator.hasNext()) {
                AntiTheftOperation operation = (AntiTheftOperation) iterator.next();
                if (operation.getType() == 1) {
                    Date performedDate = new Date(operation.getPerformedDate());
                    // The pattern uses a 12-hour clock with an AM/PM marker, so the "a" field
                    // keeps morning and evening times distinct.
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy h:mm:ss a", Locale.getDefault());
                    log = log + format.format(performedDate) + "\n";
                }
            }
            this.reportText.setText(log);
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
