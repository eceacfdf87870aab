/*
 * Content observer that throttles change notifications: a change arriving more than 5 seconds
 * after the previous one is handled at once by BkavApplication.handleContentChange. A closer
 * change starts a single background ObserverResetTask instead. Both static fields are shared with
 * that task, which clears resetScheduled when it finishes.
 */
package app.main;

import android.content.Context;
import android.database.ContentObserver;

import java.util.Calendar;

public final class ContentChangeObserver extends ContentObserver
{

    /**
     * Time of the last change seen by any instance, in milliseconds; read by ObserverResetTask as
     * well.
     */
    public static long lastChangeTime = 0L;
    public static boolean resetScheduled = false;
    long changeTime;
    Context context;

    public ContentChangeObserver(Context context1)
    {
        super(null);
        context = null;
        context = context1;
    }

    public final boolean deliverSelfNotifications()
    {
        super.deliverSelfNotifications();
        return true;
    }

    public final void onChange(boolean flag)
    {
        super.onChange(flag);
        changeTime = Calendar.getInstance().getTimeInMillis();
        // Example: a change at 10000 ms after one at 3000 ms (gap 7000) is handled now; one at
        // 12000 ms (gap 2000) goes to the delayed path.
        if(changeTime - lastChangeTime > 5000L)
        {
            BkavApplication bkavapplication = (BkavApplication)context.getApplicationContext();
            if(bkavapplication != null)
                BkavApplication.handleContentChange(context.getApplicationContext());
        } else
        if(!resetScheduled)
        {
            // Changes arrive in quick succession; handle them once after a delay
            resetScheduled = true;
            (new Thread(new ObserverResetTask(this))).start();
        }
        // Updated on every call, so a steady burst keeps each gap short and stays on the delayed
        // path.
        lastChangeTime = changeTime;
    }
}
