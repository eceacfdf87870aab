package bms.antitheft;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device administrator that lets the anti-theft lock and wipe the phone.
 */
public class BkavDeviceAdminReceiver extends DeviceAdminReceiver {
}
