/*
 * Countdown that waits up to 20 seconds for BmsUtils.loggingEnabled after the renewal SMS is sent.
 * The first tick that sees it extends the license and sends "001" to the activity's handler. If it
 * never appears, onFinish sends "000".
 */
package app.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;

import java.util.Calendar;

final class SmsWaitTimer extends CountDownTimer
{
    final SmsVerifyClickListener owner;

    SmsWaitTimer(SmsVerifyClickListener listener)
    {
        // Total 20000 ms with a tick every 500 ms, so at most about 40 checks.
        super(20000L, 500L);
        owner = listener;
    }

    public final void onFinish()
    {
        // When loggingEnabled is still false at the end, only the "000" message is sent.
        BmsUtils.phoneSupported = false;
        if(!BmsUtils.loggingEnabled)
        {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("data", "000");
            message.setData(bundle);
            owner.activity.licenseHandler.sendMessage(message);
        }
    }

    public final void onTick(long l)
    {
        // The renewed flag makes the renewal run on one tick only, even though later ticks still
        // see loggingEnabled true.
        if(!BmsUtils.loggingEnabled || owner.renewed)
            return;
        owner.renewed = true;
        owner.progressDialog.dismiss();
        BmsUtils.phoneSupported = false;
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("data", "001");
        owner.activity.prefsEditor.putBoolean("Renewed ThaiLand", true);
        owner.activity.prefsEditor.putBoolean("experied", false);
        owner.activity.prefsEditor.putBoolean("UseLockRemote", true);
        owner.activity.prefsEditor.putBoolean("UseWipeRemote", true);
        owner.activity.prefsEditor.commit();
        long l1 = owner.activity.prefs.getLong("date_end", 0L);
        long l2 = Calendar.getInstance().getTimeInMillis();
        // Example: an end date 5 days past gives now + 30 days and sets intervalDays to 30; an end
        // date 10 days ahead gives 40 days ahead and adds 30 to intervalDays.
        if(l1 < l2)
        {
            BmsUtils.intervalDays = 30L;
            l1 = l2;
        } else
        {
            BmsUtils.intervalDays = BmsUtils.intervalDays + 30L;
        }
        // The stored end date always moves 30 days past the later of now and the old end date
        owner.activity.prefsEditor.putLong("date_end", l1 + 2592000000L);
        owner.activity.prefsEditor.commit();
        message.setData(bundle);
        // The bundle holding "001" is attached only now, after the new end date is committed.
        owner.activity.licenseHandler.sendMessage(message);
    }
}
