package bms.setup;

import android.database.Cursor;
import android.provider.CallLog;

import app.main.BmsUtils;
import app.main.CallBlockDatabase;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

final class CallVerifyRunnable implements java.lang.Runnable
{
	CallVerifyRunnable(ChangePhoneNumber parent, String phoneNumber)
	{
		this.parent = parent;
		this.phoneNumber = phoneNumber;
	}
	public void run()
	{
		try
		{
			SoapObject request = new SoapObject("http://tempuri.org/", "MakeCall");

			request.addProperty("number",phoneNumber);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			if (ServerConfig.makeCallServiceUrl == null)
				ServerConfig.makeCallServiceUrl = StringDecryptor.decryptString("lQKGDkFQ4Dft6n/ZJIV6FnCb0O/JJm539xWS5u+xVhW5jpT4lXTwmw==");

			HttpTransportSE ht = new HttpTransportSE(ServerConfig.makeCallServiceUrl);

			ht.call("http://tempuri.org/MakeCall", envelope);
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			if(response != null){
				JSONArray json = new JSONArray(response.toString());

				int lengthJsonArr = json.length();

				StringBuilder sb = new StringBuilder("");
				for(int i=0; i < lengthJsonArr; i++)
				{
					JSONObject jsonObj = json.getJSONObject(i);
					sb.append(jsonObj.getString("PhoneNumber") + ";");
				}
				String calling = sb.toString();

				parent.prefsEditor.putString("LIST_PHONE_NUMBER_FOR_VERIFY", calling);
				parent.prefsEditor.commit();
				boolean found = false;
				if (calling.length() > 0)
				{
					BmsUtils.writeLog(parent.logTag + "GOIDIEN: Co so");
					found = true;
					ChangePhoneNumber.callVerifyFound = found;

					CallBlockDatabase db = new CallBlockDatabase(parent.getApplicationContext());

					db.open();
					db.insertReport(5, 1, (new Date()).getTime(), "");
					db.close();
				}		
				else
				{
					found = false;
					ChangePhoneNumber.callVerifyFound = found;
				}

				Cursor mCallsCursor = ChangePhoneNumber.appContext.getContentResolver().query(CallLog.Calls.CONTENT_URI, null,  null,  null,  "date DESC limit 5");

				if (mCallsCursor != null)
					if(mCallsCursor.getCount() > 0)
					{
						int numberCol = mCallsCursor.getColumnIndex(android.provider.CallLog.Calls.NUMBER);
						int dateCol = mCallsCursor.getColumnIndex(android.provider.CallLog.Calls.DATE);

						while (mCallsCursor.moveToNext()) 
						{
							String number = mCallsCursor.getString(numberCol);
							if (number != null && number.length() > 0 && calling.contains(number))
							{
								BmsUtils.writeLog(parent.logTag + "GOIDIEN: Xac thuc goi dien thanh cong");
								BmsUtils.userActivated = false;
								BmsUtils.changingPhoneNumber = false;
								parent.prefsEditor.putString("HaveChangePhoneNumber", ChangePhoneNumber.fullPhoneNumber.substring(1));
								parent.prefsEditor.commit();
							}
						}
					}// if mCallsCursor.getCount() > 0
			}//if(response != null)
			else{
				ChangePhoneNumber.callVerifyFound = false;
			}
		}
		catch(Exception e) {
			BmsUtils.writeLog(parent.logTag + "GOIDIEN: Loi:" + e.getLocalizedMessage());
			e.printStackTrace();
		}
	}
	final ChangePhoneNumber parent;
	final String phoneNumber;
}
