package com.braverex.mobile.bms.batman.common.base;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

/**
 * IntentService for AntiTheft.
 * <p/>
 */
public abstract class ATIntentService extends ATService {

    /**
     * Handles messages on the worker looper, so onHandleIntent runs for one intent at a time, in
     * the order the intents arrived, and never on the main thread.
     */
    private final static class ServiceHandler extends Handler {

        private final ATIntentService service;

        public ServiceHandler(ATIntentService service, Looper looper) {
            super(looper);
            this.service = service;
        }

        @Override
        public final void handleMessage(Message msg) {
            service.onHandleIntent((Intent) msg.obj);
        }
    }

    private volatile Looper mServiceLooper;

    private volatile ServiceHandler mServiceHandler;

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public ATIntentService(String name) {
        super(name);
        setIntentRedelivery(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound: binding returns no binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the thread for the service.
        HandlerThread thread = new HandlerThread("AntiTheftIntentService[" + mName + "]");
        thread.start();

        // getLooper waits until the thread has prepared its looper, so the handler can be built
        // right after start().
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(this, mServiceLooper);
    }

    @Override
    public void onDestroy() {
        // Quitting drops messages still waiting, so intents not yet handled are never passed to
        // onHandleIntent.
        mServiceLooper.quit();
    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic.
     * So, if this code takes a long time, it will hold up other requests to
     * the same IntentService, but it will not hold up anything else.
     *
     * @param intent The value passed to {@link
     *               Context#startService(android.content.Intent)}.
     */
    public abstract void onHandleIntent(Intent intent);

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart(Intent intent, int startId) {
        // Each start becomes one message. startId is carried in arg1, but handleMessage reads only
        // obj.
        Message msg = this.mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        this.mServiceHandler.sendMessage(msg);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.onStart(intent, startId);
        return mRedelivery ? Service.START_REDELIVER_INTENT : Service.START_NOT_STICKY;
    }
}
