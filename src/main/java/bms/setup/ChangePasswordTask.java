package bms.setup;

import android.os.Bundle;
import android.os.Message;

import bms.account.KeyValue;
import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

final class ChangePasswordTask implements Runnable {
	
	final AccountSetup activity;
	
	ChangePasswordTask(AccountSetup activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		String postData = "";
		try {
			String u = "username=" + URLEncoder.encode(activity.prefs.getString("HavePhoneNumber", ""), "utf-8");
			String p = "&password=" + URLEncoder.encode(activity.prefs.getString("MD5Pass", ""), "utf-8");
			String np = "&new_password=" + URLEncoder.encode(activity.newPassword, "utf-8");
			String e = "&email=" + URLEncoder.encode(activity.prefs.getString("BMISEmail", ""), "utf-8");
			postData = u + p + np + e;
		} catch (UnsupportedEncodingException e1) {
			BmsUtils.writeLog(e1.getLocalizedMessage());
		}
		if(ServerConfig.changePasswordUrl == null) ServerConfig.changePasswordUrl = StringDecryptor.decryptString("lQKGScMI5SgB2/HFNQHZ2c1WBDlXTltfyPy/IFtsMgRzJyk1N5lMR83KU6pZiyKqJXyvL8MdwtxQdwuK1p5QgR==");
		String resp = BmsUtils.postHttps(ServerConfig.changePasswordUrl, postData);
		boolean result = false;
		if (resp != null && resp.length() != 0) {
			List keyValues = bms.account.ChangePassActivity.parseKeyValues(resp);
			if (keyValues.isEmpty()) {
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putCharSequence("data", 0 + "");
				msg.setData(data);
				activity.statusHandler.sendMessage(msg);
			}
			result = true;
			for (int i = 0; i < keyValues.size(); i++) {
				KeyValue keyValue = (KeyValue) keyValues.get(i);
				if ("result".equalsIgnoreCase(keyValue.key)) {
					if (keyValue.value.equals("1")) {
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putCharSequence("data", 7 + "");
						msg.setData(data);
						activity.statusHandler.sendMessage(msg);
					} else {
						result = false;
					}
				}
			}
		} else {
			result = false;
		}
		if (!result) {
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putCharSequence("data", 0 + "");
			msg.setData(data);
			activity.statusHandler.sendMessage(msg);
		}
	}
}
