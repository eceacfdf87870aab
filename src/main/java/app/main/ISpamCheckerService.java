package app.main;

import android.os.IInterface;

/**
 * Binder interface of the spam checker service.
 */
public interface ISpamCheckerService extends IInterface {
    
    /**
     * Checks an SMS body.
     * @param smsBody SMS body
     */
    public int checkSpam (String smsBody);
    
    /**
     * Checks an SMS body together with its sender.
     * @param smsBody SMS body
     * @param sender SMS sender
     */
    public int checkSpamWithSender (String smsBody, String sender);
    
    /**
     * Reports spam.
     */
    public void reportSpam (int ofWl, int spamType, String spamBody, String sender);
}
