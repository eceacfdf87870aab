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
import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

final class CheckUserThread extends Thread
{
	CheckUserThread(SharedPreferences prefs, Context context, Handler h, SharedPreferences.Editor e)
	{
		this.prefs = prefs;
		this.context = context;
		this.handler = h;
		this.editor = e;
	}
	public void run()
	{
		try {
			long currentTime = Calendar.getInstance().getTimeInMillis();

			long moimuaLastDate = BmsUtils.moiMuaLastDate;

			if (currentTime - moimuaLastDate < 5*60*1000)
				return;

			String content = "";

			try{
				StringBuilder sb = new StringBuilder("");
				String p = prefs.getString("HavePhoneNumber", "");
				if (p.startsWith("+"))
					p = p.substring(1);

				sb.append("username=" +  URLEncoder.encode(p, "utf-8"));

				TelephonyManager TM = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String imei = TM.getDeviceId();
				if (imei == null)
					imei  = "";
				sb.append("&imei="+URLEncoder.encode(imei,"utf-8"));

				content = sb.toString();
			}
			catch (UnsupportedEncodingException e){
				BmsUtils.writeLog(e.getLocalizedMessage());
			}

			if (ServerConfig.accountInfoUrl == null)
				ServerConfig.accountInfoUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuGrLqd8N5gFM+k/TPlDQ3sA5jxcd1Q+b6ldu5lfsZTvVQ==");

			String res = BmsUtils.postHttps(ServerConfig.accountInfoUrl, content);

			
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
					if (value.equals("1"))
					{
						editor.putBoolean("checkExistUserSuccess",true);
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
						editor.putBoolean("checkExistUserSuccess",true);
						editor.commit();

						editor.putInt("temp_login", 3);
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
				}

				if ("emei".equalsIgnoreCase(keyValue.key))
				{
					editor.putString("Have2PhoneNumber", value);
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
						editor.putBoolean("active",true);
					else editor.putBoolean("active", false);
					editor.commit();
				}

				else if ("index_billing_status".equalsIgnoreCase(keyValue.key))
				{
					if (value.equals("1"))
					{
						editor.putBoolean("Renewed ThaiLand",true);
						editor.commit();
					}
					else if (value.equals("0"))
					{
						editor.putBoolean("Renewed ThaiLand",false);
						editor.commit();
					}
				}
			}
		} 
		catch (java.lang.RuntimeException localRuntimeException) 
		{
			throw localRuntimeException;
		} 
		catch (Exception localException) 
		{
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
