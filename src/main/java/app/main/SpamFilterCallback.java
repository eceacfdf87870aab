/*
 * Answers spam checks for calls and SMS on behalf of the spam-check service, and records items
 * reported as spam. Call checks go to PhoneCallListener. SMS checks go to SmsUtils, with an extra
 * rationing rule for expired accounts. Reported calls and messages are written to a spam diary
 * database and announced with notifications. A message reported with type 9 on a non-expired
 * account instead goes to the private diary, is copied back to the system SMS inbox when no
 * duplicate exists, and triggers an export of the private list on a background thread.
 */
package app.main;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;

import bms.call.PhoneCallListener;
import bms.sms.SmsReceiver;
import bms.sms.SmsUtils;
import bms.spam.PrivateDiaryDbHelper;
import bms.spam.SpamDiaryDatabase;
import bms.spam.SpamEntry2;
import bms.spam.SpamEntryBuilder;

import java.util.Calendar;

public final class SpamFilterCallback extends SpamCheckerServiceStub {
	/**
	 * The owning service serves as the Context for preferences, databases and notifications, and
	 * SpamUpdateRunnable also reads it.
	 */
	final CheckSpamBtalkService service;
	public SpamFilterCallback(CheckSpamBtalkService service) {
        this.service = service;
    }
	@Override
	public final int checkSpam(String phoneNumber) {
		return PhoneCallListener.getBlockReason(service, phoneNumber);
	}
	@Override
	public final int checkSpamWithSender(String message, String sender) {
		int checkResult = SmsUtils.filterIncomingSms(service, sender, message);
		// A filter result of -1 skips all of the expiry logic and is returned unchanged.
		if (checkResult != -1) {
			SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(service);							
			SharedPreferences.Editor prefsEditor1 = prefs1.edit();
			int expiredPurpose = prefs1.getInt("expiredBlock", 0);
			int expiredTarget = prefs1.getInt("expiredPass", 0);
			boolean expired = prefs1.getBoolean("experied", false);
			int whitePurpose = prefs1.getInt("Account's Location", -1);
			boolean flagFeature = false;
			// Expired accounts block a limited number of messages, then let some pass
			if(expired && whitePurpose != 3 && checkResult != -1 && checkResult != 12) {
				// With the defaults of 2 blocks and 1 pass and both counters at 0, checks one and
				// two raise expiredBlock to 1 and 2 and block. Check three raises expiredPass to 1
				// and lets the message pass. Check four resets the counters to 1 and 0 and blocks,
				// so the two-block, one-pass cycle repeats.
				if(expiredPurpose < prefs1.getInt("So luong chan", 2)) {
					prefsEditor1.putInt("expiredBlock", ++expiredPurpose);
					prefsEditor1.commit();
					flagFeature = true;
				}
				else {									
					if(expiredTarget < prefs1.getInt("So luong qua", 1)) {
						expiredTarget += 1;
						prefsEditor1.putInt("expiredPass", expiredTarget);
						prefsEditor1.commit();
						flagFeature = false;
					}
					else {
						expiredPurpose = 1;
						expiredTarget = 0;
						flagFeature = true;
						prefsEditor1.putInt("expiredBlock", expiredPurpose);
						prefsEditor1.putInt("expiredPass", expiredTarget);
						prefsEditor1.commit();										
					}
				}						
			}
			// For an expired account, -2 replaces the filter result whenever this check was not
			// counted as a block, except for result 9. This includes location 3 and result 12,
			// where flagFeature stays false.
			if(expired && !flagFeature && checkResult != 9)
				return -2;			
		}
		return checkResult;
	}	
	@Override
	@SuppressLint("NewApi")
	public final void reportSpam(int phoneType, int messageCallType, String phoneNumber, String messageContent) {
		// One timestamp is shared by the diary entry and any SMS copied back to the inbox.
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if(phoneType == 1) /*cuoc goi*/ {
			SpamDiaryDatabase db = SpamDiaryDatabase.getInstance();
			db.openDatabase();

		    SpamEntryBuilder builder = new SpamEntryBuilder(2, phoneNumber, currentTime);
		    long kq = db.insertEntry(builder.build());
			// The blocked count and the notification change only when the insert returns a row id
			// of 0 or more. The notification text shows both the message count and the call count.
			if(kq > -1) {
			    BmsUtils.blockedCount += 1;
				PhoneCallListener.showNotification(service,
						LocalizedStrings.callBlockedMessages[BkavApplication.languageIndex],
						LocalizedStrings.blockedPrefixes[BkavApplication.languageIndex] + BmsUtils.passedCount + LocalizedStrings.spamMessagesSuffixes[BkavApplication.languageIndex] + ", " +
						BmsUtils.blockedCount + LocalizedStrings.spamCallsBlockedSuffixes[BkavApplication.languageIndex]);	
			}
	    }
		else {
			if(phoneType == 2) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
		    	// blockFlag is cleared on every SMS report and set again only for type 9 on a
		    	// non-expired account.
		    	SmsReceiver.blockFlag = false;
		    	if (messageCallType == 9 && prefs.getBoolean("experied", false) == false) {
		    		SmsReceiver.blockFlag = true;
		    		// Without a current rule, nothing is stored for this message.
		    		if(SmsReceiver.currentRule != null) {
		    			// Get contact name if exist
		    			String contactName = BmsUtils.getContactName(service, phoneNumber);	
                        if (contactName == null || contactName.length() == 0) {
                            contactName = phoneNumber;
                        }
						// The body is stored Base64-encoded behind a "b@s3" prefix; for example,
						// "hi" becomes "b@s3aGk=".
						String bodyText = "b@s3" + Base64.encodeToString(messageContent.getBytes(), Base64.NO_WRAP);                       
                        PrivateDiaryDbHelper db = PrivateDiaryDbHelper.getInstance();
                        db.openDatabase();

                        // The thread id is stored in the entry, and when it is 0 or more it is
                        // also attached to the inbox row.
                        long thread_id = SmsUtils.findThreadIdByAddress(service, phoneNumber);
                                                                        
                        SpamEntryBuilder builder = new SpamEntryBuilder(1, contactName, currentTime);
                        builder.count = thread_id;
                        builder.encodedNote = bodyText;
                        builder.status = phoneType;
                        SpamEntry2 pe = builder.build();
                        
                        try {
                            if(db.insertEntry(pe) > -1) {
                                // The message is written back to the inbox only when an identical
                                // one is not already there, so repeated reports do not create
                                // copies.
                                boolean duplicate = SmsUtils.isDuplicateSms(service, phoneNumber, messageContent, currentTime);
                                if (!duplicate) {
                                    ContentValues values = new ContentValues();
                                    values.put("address", phoneNumber);
                                    values.put("body", messageContent);
                                    values.put("date", currentTime);
                                    if (thread_id >= 0) {
                                        values.put("thread_id", thread_id);
                                    }
                                    
                                    service.getContentResolver().insert(
                                            Uri.parse("content://sms/inbox"), values);
                                }
                                                                
                                // After each successful insert, the private list export runs on
                                // its own thread.
                                new Thread(new SpamUpdateRunnable(this)).start();
                            }
                        } catch (Exception e) {
                            
                        }
						               
						SmsReceiver.scheduleRuleAlarm(service, SmsReceiver.currentRule);
		    		}
		    	}
		    	else {
		    		// Any other SMS report goes to the spam diary, using the same Base64 body
		    		// format.
		    		SpamDiaryDatabase db = SpamDiaryDatabase.getInstance();
					db.openDatabase();
					long thread_id = SmsUtils.findThreadIdByAddress(service, phoneNumber);
					String bodyText = "b@s3" + Base64.encodeToString(messageContent.getBytes(), Base64.NO_WRAP);
			        SpamEntryBuilder builder = new SpamEntryBuilder(1, phoneNumber, currentTime);
			        builder.count = thread_id;
			        builder.encodedNote = bodyText;
			        builder.status = phoneType;
			        SpamEntry2 pe = builder.build();
			        long result = db.insertEntry(pe);
			        // passedCount counts spam messages here, and the call notification text above
			        // also shows it.
			        if(result > -1) {
			        	BmsUtils.passedCount += 1;
						if(BmsUtils.passedCount > 0 || BmsUtils.blockedCount > 0) {
							SmsReceiver.showSpamNotification(service,
									LocalizedStrings.smsBlockedMessages[BkavApplication.languageIndex],
									BmsUtils.normalizePhoneNumber(phoneNumber) + ": " + messageContent);
						}
			        }
		    	}
			}
		}   
	}	    
}
