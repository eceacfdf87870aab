/*
 * Runnable started by ContentChangeObserver for rapid changes: it waits five minutes, may then run
 * the content-change handler, and clears the shared resetScheduled flag so a later burst can
 * schedule again.
 */
package app.main;

final class ObserverResetTask
    implements Runnable
{

    final ContentChangeObserver observer;

    ObserverResetTask(ContentChangeObserver contentchangeobserver)
    {
        observer = contentchangeobserver;
    }

    public final void run()
    {
        try
        {
            // 0x493e0 ms is 300000 ms, that is, five minutes.
            Thread.sleep(0x493e0L);
            // The handler runs only if the observer's own change time is more than 5000 ms past
            // the shared last change time.
            if(observer.changeTime - ContentChangeObserver.lastChangeTime > 5000L)
            {
                BkavApplication bkavapplication = (BkavApplication)observer.context.getApplicationContext();
                if(bkavapplication != null)
                    BkavApplication.handleContentChange(observer.context.getApplicationContext());
            }
            ContentChangeObserver.resetScheduled = false;
            return;
        }
        catch(InterruptedException interruptedexception)
        {
            // When the sleep is interrupted, the reset above is skipped and resetScheduled stays
            // true.
            interruptedexception.printStackTrace();
        }
    }
}
