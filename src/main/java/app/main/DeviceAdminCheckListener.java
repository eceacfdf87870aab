package app.main;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import bms.antitheft.BkavDeviceAdminReceiver;

/** Ticked, the device-admin box asks the system to make the app a device admin, which the lock and the wipe need. */
final class DeviceAdminCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BMSActivity activity;

	DeviceAdminCheckListener(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		ComponentName admin = new ComponentName(activity.getApplicationContext(), BkavDeviceAdminReceiver.class);
		DevicePolicyManager policy = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
		if (isChecked && !policy.isAdminActive(admin)) {
			activity.startActivity(new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
					.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin));
		}
	}
}
