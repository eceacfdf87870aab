package bms.privacy;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;
import bms.network.AppTrafficRecord;
import bms.network.DataUsageTracker;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The apps of one group of the permission audit, chosen by the preference type_show: 1 contacts,
 * 2 location, 3 SMS, 4 phone identity, 5 calls and recording, 7 data usage. A tap opens the app's
 * settings.
 */
public class Privacy extends Activity {
	static final String[][] GROUP_PERMISSIONS = {
			{},
			{ "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS" },
			{ "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" },
			{ "android.permission.SEND_SMS", "android.permission.READ_SMS", "android.permission.WRITE_SMS",
					"android.permission.RECEIVE_SMS" },
			{ "android.permission.READ_OWNER_DATA", "android.permission.READ_PHONE_STATE" },
			{ "android.permission.CALL_PRIVILEGED", "android.permission.CALL_PHONE", "android.permission.RECORD_AUDIO" } };

	/** Packages of the white list, never counted as call risks (PermissionScanThread). */
	public static final List<String> CALL_WHITELIST = Arrays.asList("com.viber.voip", "com.handcent.nextsms",
			"com.facebook.orca", "com.skype.raider", "com.jb.gosms", "mp3.zing.vn", "com.netqin.ps",
			"com.google.android.apps.plus", "com.sonyericsson.trackid", "bkav.android.launcher",
			"com.sampleauthor.supercontact", "bkav.android.contacts", "org.microemu.android.se.appello.lp.WisepilotSE",
			"com.sonyericsson.extras.smarttags", "com.facebook.katana", "com.zing.zalo");

	final ArrayList<String> packages = new ArrayList<>();
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_list);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int type = prefs.getInt("type_show", 1);
		ArrayList<String> labels = new ArrayList<>();
		PackageManager pm = getPackageManager();
		if (type == 7) {
			DataUsageTracker.getInstance(this);
			for (AppTrafficRecord record : DataUsageTracker.getAllOrderedByTotal()) {
				addPackage(pm, record.packageName, labels);
			}
		} else if (type > 0 && type < GROUP_PERMISSIONS.length) {
			for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
				if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
						|| info.packageName.equals(getPackageName()) || info.requestedPermissions == null) {
					continue;
				}
				List<String> requested = Arrays.asList(info.requestedPermissions);
				boolean inGroup = type == 5
						// calls and recording as the audit counts them: recording only with the phone state
						? !CALL_WHITELIST.contains(info.packageName) && (requested.contains("android.permission.CALL_PRIVILEGED")
								|| requested.contains("android.permission.CALL_PHONE")
								|| requested.contains("android.permission.RECORD_AUDIO")
										&& requested.contains("android.permission.READ_PHONE_STATE"))
						: !Collections.disjoint(requested, Arrays.asList(GROUP_PERMISSIONS[type]));
				if (inGroup) {
					addPackage(pm, info.packageName, labels);
				}
			}
		}
		TextView empty = (TextView) findViewById(R.id.privacy_empty);
		empty.setText(LocalizedStrings.noAppsInGroupMessages[BkavApplication.languageIndex]);
		ListView list = (ListView) findViewById(R.id.privacy_list);
		list.setEmptyView(empty);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
		list.setOnItemClickListener(new PrivacyItemClickListener(this));
	}

	private void addPackage(PackageManager pm, String packageName, ArrayList<String> labels) {
		try {
			labels.add(pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString());
			packages.add(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			// uninstalled since
		}
	}

	final void openApp(int position) {
		startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + packages.get(position))));
	}

	@Override
	public void onPause() {
		if (prefs.getInt("LoginOk", 0) != 3) {
			prefs.edit().putInt("LoginOk", 0).commit();
		}
		super.onPause();
	}
}
