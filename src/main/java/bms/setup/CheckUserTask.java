package bms.setup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

final class CheckUserTask implements java.lang.Runnable
{
	CheckUserTask(SharedPreferences prefs, Context context, Handler h, SharedPreferences.Editor e)
	{
		this.prefs = prefs;
		this.context = context;
		this.handler = h;
		this.editor = e;
	}
	public void run()
	{
		
		try {
			String content="";
			try{
				StringBuilder sb = new StringBuilder("");
				String p1 = prefs.getString("HaveChangePhoneNumber", "");
				if (p1.startsWith("+"))
					p1 = p1.substring(1);
				sb.append("username=" +  URLEncoder.encode(p1, "utf-8"));

				TelephonyManager TM = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String imei = TM.getDeviceId();
				if (imei == null)
					imei  = "";
				sb.append("&imei="+URLEncoder.encode(imei,"utf-8"));

				sb.append("&model="+URLEncoder.encode(android.os.Build.MODEL, "utf-8"));

				content = sb.toString();

			}
			catch (UnsupportedEncodingException e){
				BmsUtils.writeLog("AccountUtility::doCheckExistUser: Exception: " + e.getLocalizedMessage());
			}

			String res = null;

			if (prefs.getBoolean("FPT_Version", false) ==true)
			{
				BmsUtils.writeLog("AccountUtility::doCheckExistUser: Check Partner");
				if (ServerConfig.partnerCheckUserUrl == null)
					ServerConfig.partnerCheckUserUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuGrLqd8N5gFM+k/TPlDQ3sAzz/2trjqTbghs0v9wjNqFw==");

				res = BmsUtils.postHttps(ServerConfig.partnerCheckUserUrl, content);
			}
			else
			{
				BmsUtils.writeLog("AccountUtility::doCheckExistUser: Check Thong thuong");
				if (ServerConfig.checkUserUrl == null)
					ServerConfig.checkUserUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuGrLqd8N5gFM+k/TPlDQ3sAGhk/Fn2qu6xdu5lfsZTvVQ==");
				res = BmsUtils.postHttps(ServerConfig.checkUserUrl, content);

				if (res == null)
				{
					BmsUtils.writeLog("AccountUtility::doCheckExistUser: Check thong thuong du phong");
					if (ServerConfig.checkUserBackupUrl == null)
						ServerConfig.checkUserBackupUrl = StringDecryptor.decryptString("lQKGDkFQ4DcGOU3ebx8cZVcKKRBoIwbt8omk/DLjp9LCukobG2ojzDsCDzEAVV8Uj1+PBZa18C0=");
					res = BmsUtils.postHttps(ServerConfig.checkUserBackupUrl, content);
				}
			}
			
			if (res == null) 
			{
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putCharSequence("data", "-1");
				msg.setData(bundle);
				if (handler !=null)
				{
					handler.sendMessage(msg);
					return;
				}
			}

			BmsUtils.writeLog("AccountUtility::doCheckExistUser: response khac null");

			List<KeyValue> list = parseResponse(res);
			if (list.isEmpty()) 
			{
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putCharSequence("data", "-1");
				msg.setData(bundle);
				if (handler !=null)
				{
					handler.sendMessage(msg);
					return;
				}
			}

			for (int j = 0; j < list.size(); j++) 
			{
				KeyValue keyValue = list.get(j);
				String value = keyValue.value;
				if ("result".equalsIgnoreCase(keyValue.key))
				{
					BmsUtils.writeLog("AccountUtility::doCheckExistUser: value = " + value);
					if (value.equals("1"))
					{
						BmsUtils.clearUserData(context);

						editor.putBoolean("checkExistUserSuccess",true);
						editor.putString("HavePhoneNumber", prefs.getString("HaveChangePhoneNumber", ""));
						editor.putBoolean("xac_thuc_chua_co_pass",true);
						editor.commit();
						
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putCharSequence("data", "3");
						msg.setData(bundle);
						if (handler !=null)
							handler.sendMessage(msg);
					}
					else if (value.equals("2"))
					{
						editor.putBoolean("checkExistUserSuccess",true);
						editor.commit();
						
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putCharSequence("data", "6");
						msg.setData(bundle);
						if (handler !=null)
							handler.sendMessage(msg);
					}
					else if (value.equals("0"))
					{
						BmsUtils.clearUserData(context);
						Account.prefilledPassword = null;

						editor.putBoolean("checkExistUserSuccess",true);
						editor.commit();

						editor.putInt("temp_login", 3);
						editor.putBoolean("USER_EXISTED_SUCCESS",false);
						editor.putString("HavePhoneNumber", prefs.getString("HaveChangePhoneNumber", ""));
						editor.commit();

						Intent intent = new Intent(context,Account.class);
						context.startActivity(intent);

						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putCharSequence("data", "-2");
						msg.setData(bundle);
						if (handler !=null)
							handler.sendMessage(msg);
					}
					else if (value.equals("9"))
					{
						editor.putBoolean("WRONG_COOPERATE_VERSION",true);
						editor.commit();

						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putCharSequence("data", "wrong_cooperate");
						msg.setData(bundle);
						if (handler !=null)
							handler.sendMessage(msg);
					}
				}
				if ("emei".equalsIgnoreCase(keyValue.key))
				{
					editor.putString("Have2PhoneNumber", value);
					editor.commit();
				}
				else if ("custommer_name".equalsIgnoreCase(keyValue.key))
				{
					editor.putString("Account's name", value);
					editor.commit();
				}
				else if ("password".equalsIgnoreCase(keyValue.key))
				{
					// the password is not stored
				}
				else if ("email".equalsIgnoreCase(keyValue.key))
				{
					editor.putString("BMISEmail", value);
					editor.commit();
				}
				else if ("date_end".equalsIgnoreCase(keyValue.key))
				{
					try
					{
						editor.putLong("date_end", Long.parseLong(value));
						editor.commit();

						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putCharSequence("data", "10");
						msg.setData(bundle);
						if (handler != null)
							handler.sendMessage(msg);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
				else if ("active".equalsIgnoreCase(keyValue.key))
				{
					if (value.equals("1"))
					{
						editor.putBoolean("active",true);

						BmsUtils.startDownloadTask(BkavApplication.getContext());
					}
					else editor.putBoolean("active", false);
					editor.commit();
				}
			}
		} 
		catch (java.lang.RuntimeException localRuntimeException) 
		{
			throw localRuntimeException;
		} 
		catch (Exception localException) 
		{
			BmsUtils.writeLog("AccountUtility::doCheckExistUser: Exception: " + localException.getLocalizedMessage());
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putCharSequence("data", "-1");
			msg.setData(bundle);
			if (handler !=null)
				handler.sendMessage(msg);
		}
	} 
	private static List<KeyValue> parseResponse(String response) {
		final List<KeyValue> list = new ArrayList<KeyValue>();
		StringTokenizer st = new StringTokenizer(response, "\n");
		while (st.hasMoreElements()) 
		{
			String paramValue = st.nextToken();
			KeyValue keyValue = null;
			StringTokenizer localStringTokenizer = new StringTokenizer(paramValue, ":");
			if (localStringTokenizer.countTokens() != 2) {
				keyValue = null;
			} 
			else {
				keyValue = new KeyValue(localStringTokenizer.nextToken(), localStringTokenizer.nextToken());
			}
			if (keyValue != null) {
				list.add(keyValue);
			}
		}
		return list;
	}
	final Context context;
	final Handler handler;
	final SharedPreferences.Editor editor;
	final SharedPreferences prefs;
}
