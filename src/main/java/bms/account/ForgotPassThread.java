package bms.account;

import android.os.Bundle;
import android.os.Message;

import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

final class ForgotPassThread implements Runnable {

	final ChangePassActivity activity;

	ForgotPassThread(ChangePassActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean failed = false;
		String params = "";
		try {
			params += "username="
					+ URLEncoder.encode(activity.prefs.getString("HavePhoneNumber",
							""), "utf-8");
			params += "&password="
					+ URLEncoder.encode(activity.prefs.getString("MD5Pass", ""),
							"utf-8");
			params += "&new_password="
					+ URLEncoder.encode(activity.oldPassword, "utf-8");
			params += "&email="
					+ URLEncoder.encode(activity.prefs.getString("BMISEmail", ""),
							"utf-8");
		} catch (UnsupportedEncodingException e) {
			BmsUtils.writeLog(e.getLocalizedMessage());
		}
		if (ServerConfig.forgotPasswordUrl == null)
			ServerConfig.forgotPasswordUrl = StringDecryptor.decryptString("lQKGScMI5SgB2/HFNQHZ2c1WBDlXTltfyPy/IFtsMgRzJyk1N5lMR83KU6pZiyKqJXyvL8MdwtxQdwuK1p5QgR==");
		String result = BmsUtils.postHttps(ServerConfig.forgotPasswordUrl, params);
		if (result != null && result.length() != 0) {
			List list = ChangePassActivity
					.parseKeyValues(result);
			if (list.isEmpty()) {
				Message emptyMessage = new Message();
				Bundle emptyBundle = new Bundle();
				emptyBundle.putCharSequence("data", "0");
				emptyMessage.setData(emptyBundle);
				activity.handler.sendMessage(emptyMessage);
			}
			for (int j = 0; j < list.size(); j++) {
				KeyValue pair = (KeyValue) list.get(j);
				if ("result".equalsIgnoreCase(pair.key))
					if (pair.value.equals("1")) {
						Message successMessage = new Message();
						Bundle successBundle = new Bundle();
						successBundle.putCharSequence("data", "7");
						successMessage.setData(successBundle);
						activity.handler.sendMessage(successMessage);
					} else {
						failed = true;
					}
			}

		} else {
			failed = true;
		}
		if (failed) {
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putCharSequence("data", "0");
			message.setData(bundle);
			activity.handler.sendMessage(message);
		}
	}
}
