package bms.setup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import bms.account.Account;
import bms.account.KeyValue;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

final class CheckExistUserTask implements Runnable {

	final SharedPreferences prefs;
	final Context context;
	final Handler statusHandler;
	final SharedPreferences.Editor prefsEditor;
	
	CheckExistUserTask(SharedPreferences prefs, Context context, Handler statusHandler, SharedPreferences.Editor prefsEditor) {
		this.prefs = prefs;
		this.context = context;
		this.statusHandler = statusHandler;
		this.prefsEditor = prefsEditor;
	}
	
	private static List parseResponse(String response) {
		List keyValues = new ArrayList();

		StringTokenizer tokenText = new StringTokenizer(response, "\n");
		while (tokenText.hasMoreElements()) {
			String line = (String) tokenText.nextToken();
			StringTokenizer tokenLine = new StringTokenizer(line, ":");
			KeyValue keyValue = null;
			if (tokenLine.countTokens() != 2) {
				keyValue = null;
			} else {
				keyValue = new KeyValue(tokenLine.nextToken(), tokenLine.nextToken());
			}
			if (keyValue != null) {
				keyValues.add(keyValue);
			}
		}

		return keyValues;
	}
	
	@Override
	public final void run() {
		try {
			String postData = "";
			try {
				StringBuilder postDataBuilder = new StringBuilder("");
				String phoneNumber = prefs.getString("HavePhoneNumber", "");
				if (phoneNumber.startsWith("+"))
					phoneNumber = phoneNumber.substring(1);
				postDataBuilder.append("username=" + URLEncoder.encode(phoneNumber, "utf-8"));
				String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
						.getDeviceId();
				if (imei == null)
					imei = "";
				postDataBuilder.append("&imei=" + URLEncoder.encode(imei, "utf-8"));
				postDataBuilder.append("&model=" + URLEncoder.encode(Build.MODEL, "utf-8"));
				postData = postDataBuilder.toString();
			} catch (UnsupportedEncodingException e) {
				BmsUtils.writeLog("AccountUtility::doCheckExistUser: Exception: " + e.getLocalizedMessage());
			}
			
			String response;
			
			if (prefs.getBoolean("FPT_Version", false)) {
				BmsUtils.writeLog("AccountUtility::doCheckExistUser: Check FPT");
				if(ServerConfig.fptUrl == null) ServerConfig.fptUrl =  StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuGrLqd8N5gFM+k/TPlDQ3sAzz/2trjqTbghs0v9wjNqFw==");
				response = BmsUtils.postHttps(ServerConfig.fptUrl, postData);
			} 
			else {
				BmsUtils.writeLog("AccountUtility::doCheckExistUser: Check Thong thuong");
				if(ServerConfig.defaultUrl == null) ServerConfig.defaultUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuGrLqd8N5gFM+k/TPlDQ3sAGhk/Fn2qu6xdu5lfsZTvVQ==");
				response = BmsUtils.postHttps(ServerConfig.defaultUrl, postData);
				if (response == null) {
					BmsUtils.writeLog("AccountUtility::doCheckExistUser: Check thong thuong du phong");
					if(ServerConfig.backupUrl == null) ServerConfig.backupUrl = StringDecryptor.decryptString("lQKGDkFQ4DcGOU3ebx8cZVcKKRBoIwbt8omk/DLjp9LCukobG2ojzDsCDzEAVV8Uj1+PBZa18C0=");
					response = BmsUtils.postHttps(ServerConfig.backupUrl, postData);
				}
			}
			
			if (response == null) {
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putCharSequence("data", -1 + "");
				msg.setData(data);
				if (statusHandler != null) {
					statusHandler.sendMessage(msg);
				}
				return;
			}
			
			BmsUtils.writeLog("AccountUtility::doCheckExistUser: response khac null");

			List keyValues = parseResponse(response);
			if (keyValues.isEmpty()) {
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putCharSequence("data", -1 + "");
				msg.setData(data);
				if (statusHandler != null) {
					statusHandler.sendMessage(msg);
				}
				return;
			}

			for (int i = 0; i < keyValues.size(); i++) {
				KeyValue keyValue = (KeyValue) keyValues.get(i);
				String value = keyValue.value;

				if ("result".equalsIgnoreCase(keyValue.key)) {
					BmsUtils.writeLog("AccountUtility::doCheckExistUser: value = " + value);
					
					if (value.equals("1")) {
						// Luu vao prefs
						prefsEditor.putBoolean("checkExistUserSuccess", true);
						prefsEditor.putBoolean("xac_thuc_chua_co_pass", true);
						prefsEditor.commit();
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putCharSequence("data", 3 + "");
						msg.setData(data);
						if (statusHandler != null) {
							statusHandler.sendMessage(msg);
						}
					} else if (value.equals("2")) {
						prefsEditor.putBoolean("checkExistUserSuccess", true);
						prefsEditor.commit();
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putCharSequence("data", 6 + "");
						msg.setData(data);
						if (statusHandler != null) {
							statusHandler.sendMessage(msg);
						}						
					} else if (value.equals("0")) {
						prefsEditor.putBoolean("checkExistUserSuccess", true);
						prefsEditor.commit();
						
						prefsEditor.putInt("temp_login", 3);
						prefsEditor.commit();
						
						Intent intent = new Intent(context, Account.class);
						context.startActivity(intent);
							
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putCharSequence("data", -2 + "");
						msg.setData(data);
						if (statusHandler != null) {
							statusHandler.sendMessage(msg);
						}

					} else if (value.equals("9")) {// Sai phien ban cooperate
						prefsEditor.putBoolean("WRONG_COOPERATE_VERSION", true);
						prefsEditor.commit();
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putCharSequence("data", "wrong_cooperate");
						msg.setData(data);
						if (statusHandler != null)
							statusHandler.sendMessage(msg);
					}
				}
				if ("emei".equalsIgnoreCase(keyValue.key)) {// Luu emei
					prefsEditor.putString("Have2PhoneNumber", value);
					prefsEditor.commit();
				}else if ("custommer_name".equalsIgnoreCase(keyValue.key)) {// Luu ten nguoi dung
					prefsEditor.putString("Account's name", value);
					prefsEditor.commit();
				}else if ("password".equalsIgnoreCase(keyValue.key)) {
				}else if ("email".equalsIgnoreCase(keyValue.key)) {// Luu email
					prefsEditor.putString("BMISEmail", value);
					prefsEditor.commit();
				}else if ("date_end".equalsIgnoreCase(keyValue.key)) {
                    try {
                        long date_end = Long.parseLong(value);
                        prefsEditor.putLong("date_end", date_end);
                        prefsEditor.commit();
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putCharSequence("data", 10 + "");
                        msg.setData(data);
                        if (statusHandler != null) {
                            statusHandler.sendMessage(msg);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
				else if ("active".equalsIgnoreCase(keyValue.key)) {
					if(value.equals("1")){
						prefsEditor.putBoolean("active",true);
						BmsUtils.startDownloadTask(BkavApplication.getContext());
					}else{
						prefsEditor.putBoolean("active",false);
					}
					prefsEditor.commit();
				}
			}

		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			BmsUtils.writeLog("AccountUtility::doCheckExistUser: Exception: " + e.getLocalizedMessage());
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putCharSequence("data", -1 + "");
			msg.setData(data);
			if (statusHandler != null) {
				statusHandler.sendMessage(msg);
			}
		}
	}

}
