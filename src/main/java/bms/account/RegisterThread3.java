package bms.account;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;

import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

final class RegisterThread3 extends Thread {
	
	final Account account;
	
	RegisterThread3(Account account) {
		this.account = account;
	}
	
	// The server answers with lines of the form "key:value"
	private static List parseResponse(String response)
	{
		List list = new ArrayList();
		java.util.StringTokenizer lineTokenizer = new java.util.StringTokenizer(response, "\n");
		
		while(lineTokenizer.hasMoreElements()) 
		{
			String line = lineTokenizer.nextToken();
			java.util.StringTokenizer pairTokenizer = new java.util.StringTokenizer(line, ":");
			KeyValue pair;

			if(pairTokenizer.countTokens() != 2) {
				pair = null;
			} else {
				pair = new KeyValue(pairTokenizer.nextToken(), pairTokenizer.nextToken());
			}
			if(pair != null) {
				list.add(pair);
			}
		}
		return list;
	}
	
	@Override
	public final void run()
	{
		try 
		{
			boolean found = false;
			String params = "";
			String passwordPrefix = "bkis" + Account.password;
			String saltedPassword = passwordPrefix + "bkavtulu";
			String rePasswordPrefix = "bkis" + Account.confirmPassword;
			String saltedRePassword = rePasswordPrefix + "bkavtulu";
			account.prefsEditor.putString("REG_AGAIN_PASSWORD",
					BmsUtils.md5(saltedPassword.getBytes()));
			account.prefsEditor.putString(
					"REG_AGAIN_REPASSWORD",
					BmsUtils.md5(saltedRePassword.getBytes()));
			account.prefsEditor.commit();
			try {
				params += "username="
						+ URLEncoder.encode(Account.username, "utf-8");
				params += "&customer_name="
						+ URLEncoder.encode(Account.accountName, "utf-8");
				params += "&email="
						+ URLEncoder.encode(String.valueOf(Account.email), "utf-8");
				params += "&password="
						+ URLEncoder.encode(String.valueOf(BmsUtils.md5(saltedPassword.getBytes())), "utf-8");
				params += "&repassword="
						+ URLEncoder.encode(BmsUtils.md5(saltedRePassword.getBytes()), "utf-8");
				params += "&emei=" + URLEncoder.encode(Account.phoneNumber2, "utf-8");
				params += "&phone="
						+ URLEncoder.encode(Account.username, "utf-8");
				String deviceId = ((TelephonyManager) account.getSystemService("phone"))
						.getDeviceId();
				if (deviceId == null)
					deviceId = "";
				params += "&deviceImei="
						+ URLEncoder.encode(deviceId,
								"utf-8");
				params += "&keysetup=" + URLEncoder.encode(Account.prefs.getString("keysetup", ""), "utf-8");
				params += "&model=" + URLEncoder.encode(Build.MODEL, "utf-8");
				String simNumber = Account.prefs.getString(
						"PHONE_FROM_SIM", "");
				params += "&number_sim=" + URLEncoder.encode(simNumber, "utf-8");
			} catch (UnsupportedEncodingException e) {
				BmsUtils.writeLog(e.getLocalizedMessage());
			}
			String response;
			if (Account.prefs.getBoolean("FPT_Version", false)) {
				if (ServerConfig.fptRegisterUrl == null)
					ServerConfig.fptRegisterUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuELcf1RhYZhe1Ybijm+lol8qCR36eXAkmA=");
				response = BmsUtils.postHttps(ServerConfig.fptRegisterUrl, params);
			} else if (Account.prefs.getInt(
					"Account's Location",
					0) == 3) {
				if (ServerConfig.locationRegisterUrl == null)
					ServerConfig.locationRegisterUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuELcf1RhYZhe1Ybijm+lol8sRTbNSN/yU8=");
				response = BmsUtils.postHttps(ServerConfig.locationRegisterUrl, params);
			} else if(Account.prefs.getBoolean(
					"verifyNumberFailure", false)) {
				if (ServerConfig.verifyFailureRegisterUrl == null)
					ServerConfig.verifyFailureRegisterUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuELcf1RhYZhe1Ybijm+lol8lRWrDa66Tbk=");
				response = BmsUtils.postHttps(ServerConfig.verifyFailureRegisterUrl, params);
			} else {
				if (ServerConfig.registerUrl == null)
					ServerConfig.registerUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuELcf1RhYZhe1Ybijm+lol8VbORV7mc510=");
				response = BmsUtils.postHttps(ServerConfig.registerUrl, params);
				// Try the second server when the first one gives no answer
				if (response == null) {
					if (ServerConfig.backupRegisterUrl == null)
						ServerConfig.backupRegisterUrl = StringDecryptor.decryptString("lQKGDkFQ4DcGOU3ebx8cZVcKKRBoIwbt8omk/DLjp9LYWA0izC9psbVR6YVHmH85");
					response = BmsUtils.postHttps(ServerConfig.backupRegisterUrl, params);
				}
			}
			Message message = new Message();
			Bundle bundle = new Bundle();
			if(response != null) 
			{
				List list = parseResponse(response);
				for(int i = 0; i < list.size(); i++)
				{
					KeyValue pair = (KeyValue)list.get(i);
					if("result".equalsIgnoreCase(pair.key))
					{
						found = true;
						message = new Message();
						bundle = new Bundle();
						bundle.putString("data", pair.value);
						message.setData(bundle);
						account.handler.sendMessage(message);
					}
				}

				if(!found) 
				{
					bundle.putString("data", "-1");
					message.setData(bundle);
					account.handler.sendMessage(message);
				}
			} else {
				account.prefsEditor.putString("MD5Pass", "");
				account.prefsEditor.commit();
				bundle.putString("data", "-1");
				message.setData(bundle);
				account.handler.sendMessage(message);
			}
		}

		catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			account.prefsEditor.putString("MD5Pass", "");
			account.prefsEditor.commit();
			Message failureMessage = new Message();
			Bundle failureBundle = new Bundle();
			failureBundle.putString("data", "-1");
			failureMessage.setData(failureBundle);
			account.handler.sendMessage(failureMessage);
		}
	}
}
