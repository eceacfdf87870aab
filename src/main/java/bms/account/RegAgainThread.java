package bms.account;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;

import app.main.ServerConfig;
import app.main.BmsUtils;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

final class RegAgainThread extends Thread {
	final RegAgainActivity activity;

	RegAgainThread(RegAgainActivity activity) {
		this.activity = activity;
	}

	// Splits the server response into "key:value" lines; malformed lines are skipped
	private static List parseResponse(String s) {
		List list = new ArrayList();
		String lines = s;
		StringTokenizer linesTokenizer = new StringTokenizer(lines, "\n");
		while (linesTokenizer.hasMoreElements()) {
			KeyValue keyValue;
			String line = linesTokenizer.nextToken();
			StringTokenizer lineTokenizer = new StringTokenizer(line, ":");
			if (lineTokenizer.countTokens() != 2) {
				keyValue = null;
			} else {
				String key = lineTokenizer.nextToken();
				String value = lineTokenizer.nextToken();

				keyValue = new KeyValue(key, value);

			}
			if (keyValue != null)
				list.add(keyValue);
		}

		return list;
	}

	public final void run() {
		try {
			String s;
			String s1;
			List list;
			int i = 0;

			try {
				StringBuilder builder;

				s1 = "";
				builder = (new StringBuilder())
						.append(s1)
						.append((new StringBuilder())
								.append("username=")
								.append(URLEncoder.encode(
										activity.prefs.getString("REG_AGAIN_USERNAME",
												""), "utf-8")).toString())
						.append((new StringBuilder())
								.append("&customer_name=")
								.append(URLEncoder.encode(
										activity.prefs.getString("REG_AGAIN_CUSTOMER_NAME",
												""), "utf-8")).toString())
						.append((new StringBuilder())
								.append("&email=")
								.append(URLEncoder.encode(
										(new StringBuilder()).append(
												activity.prefs.getString("REG_AGAIN_EMAIL", ""))
												.toString(), "utf-8"))
								.toString())
						.append((new StringBuilder())
								.append("&password=")
								.append(URLEncoder.encode(
										activity.prefs.getString("REG_AGAIN_PASSWORD",
												""), "utf-8")).toString())
						.append((new StringBuilder())
								.append("&repassword=")
								.append(URLEncoder.encode(
										activity.prefs.getString("REG_AGAIN_REPASSWORD",
												""), "utf-8")).toString())
						.append((new StringBuilder())
								.append("&emei=")
								.append(URLEncoder.encode(
										activity.prefs.getString("REG_AGAIN_EMEI",
												""), "utf-8")).toString())
		                .append((new StringBuilder())
				                .append("&phone=")
				                .append(URLEncoder.encode(
						                activity.prefs.getString("REG_AGAIN_PHONE",
								                ""), "utf-8")).toString());
				String s3;
				TelephonyManager telephonymanager;
				
				telephonymanager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
				s3 = telephonymanager.getDeviceId();
				if (s3 == null)
					s3 = "";
				
				builder = builder
							.append((new StringBuilder())
									.append("&deviceImei=")
                                    .append(URLEncoder.encode(s3,"utf-8")).toString())
                                            
                            .append((new StringBuilder())
				                .append("&keysetup=")
                                             .append(URLEncoder.encode(
						                activity.prefs.getString("keysetup",""),"utf-8")).toString())
                           .append("&model="+URLEncoder.encode(Build.MODEL,"utf-8"));
				s = builder.toString();
			} catch (UnsupportedEncodingException e) {
				s = "";
			} catch (Exception e) {
				s="";
			} 
			s1 = null;
			if (activity.prefs.getBoolean("FPT_Version", false)) {
				if (ServerConfig.partnerServerUrl == null)
					ServerConfig.partnerServerUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuELcf1RhYZhe1Ybijm+lol8qCR36eXAkmA=");
				s1 = BmsUtils.postHttps(
						ServerConfig.partnerServerUrl, s);
			} else if (activity.prefs.getInt("Account's Location", 0) == 3) {
				if (ServerConfig.location3ServerUrl == null)
					ServerConfig.location3ServerUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuELcf1RhYZhe1Ybijm+lol8sRTbNSN/yU8=");
				s1 = BmsUtils.postHttps(
						ServerConfig.location3ServerUrl, s);
			}
			else if (activity.prefs.getBoolean("verifyNumberFailure",false)) {
				if (ServerConfig.verifyServerUrl == null)
					ServerConfig.verifyServerUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuELcf1RhYZhe1Ybijm+lol8lRWrDa66Tbk=");
				s1 = BmsUtils.postHttps(
						ServerConfig.verifyServerUrl, s);
			}
			else {
				if (ServerConfig.defaultServerUrl == null)
					ServerConfig.defaultServerUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuELcf1RhYZhe1Ybijm+lol8VbORV7mc510=");
                    s1 = BmsUtils.postHttps(ServerConfig.defaultServerUrl, s);
                    if (s1==null) {
                        if (ServerConfig.fallbackServerUrl == null)
                            ServerConfig.fallbackServerUrl = StringDecryptor.decryptString("lQKGDkFQ4DcGOU3ebx8cZVcKKRBoIwbt8omk/DLjp9LYWA0izC9psbVR6YVHmH85");
                        s1 = BmsUtils.postHttps(ServerConfig.fallbackServerUrl, s);
                    }

			}
			Message message = new Message();
			Bundle bundle = new Bundle();
			if (s1 != null) {

				int j;
				list = parseResponse(s1);
				for (j = 0; j < list.size(); ++j)
					if ("result".equalsIgnoreCase(((KeyValue) list.get(j)).key)) {
						i = 1;
						bundle.putString("data",
								((KeyValue) list.get(j)).value);
						message.setData(bundle);
						activity.handler
								.sendMessage(message);
					}

				if (i == 0) {
					bundle.putString("data", "-1");
					message.setData(bundle);
					activity.handler.sendMessage(message);
				}
			} else if (s1 == null) {
				activity.prefsEditor.putString("MD5Pass", "");
				activity.prefsEditor.commit();
				bundle.putString("data", "-1");
				message.setData(bundle);
				activity.handler.sendMessage(message);
			}

		} catch (RuntimeException e) {
            throw e;
		} catch (Exception e) {
			activity.prefsEditor.putString("MD5Pass", "");
			activity.prefsEditor.commit();
			Message message1 = new Message();
			Bundle bundle1 = new Bundle();
			bundle1.putString("data", "-1");
			message1.setData(bundle1);
			activity.handler.sendMessage(message1);
		}
	}

}
