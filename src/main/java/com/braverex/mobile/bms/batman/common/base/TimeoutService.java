package com.braverex.mobile.bms.batman.common.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;

import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;

/**
 * <p>TimeoutService present for a Service does its job in limits of time.
 * </p>
 * <p>
 * note: When you start your TimeoutService again, you should use method startTimeoutService to do.
 * </p>
 */
public abstract class TimeoutService extends Service {
	/**
	 * setupCountdown runs on the worker looper, and the CountDownTimer it builds there posts
	 * onTick and onFinish on that looper too.
	 */
	private final static class ServiceHandler extends Handler {

		private final TimeoutService service;

		public ServiceHandler(TimeoutService service, Looper looper) {
			super(looper);
			this.service = service;
		}

		@Override
		public final void handleMessage(Message msg) {
			service.setupCountdown((Intent) msg.obj);
		}
	}

	public static class StartTimeoutServiceException extends Exception {
		public StartTimeoutServiceException() {
			super("Only your first call this service until its job has been done works!");
		}

		public StartTimeoutServiceException(long timeToLive, long countDownInterval) {
			super("Correct startup params is: timeToLive >0 and countDownInterval >= 0." +
					"These is your: timeToLive = " + String.valueOf(timeToLive)
					+ ", countDownInterval = "
					+ String.valueOf(countDownInterval));
		}
	}

	public static final String TAG = "TimeoutService";
	public static final Logger LOGGER = LoggerFactory.getLogger(TAG);

	private static final String EXTRA_PARAM_TIME_TO_LIVE = "com.braverex.mobile.bms.batman.common.base.extra.PARAM_TIME_TO_LIVE";

	private static final String EXTRA_PARAM_COUNTDOWN_INTERVAL = "com.braverex.mobile.bms.batman.common.base.extra.PARAM_COUNTDOWN_INTERVAL";

	protected Intent intent;

	/**
	 * Holds the latest start id, so stopSelf(startId) stops the service only if no newer start has
	 * arrived.
	 */
	private int startId = 0;

	private CountDownTimer countDownTimer;

	/**
	 * Count down total, in millisecond, will be process with callback {@link #onTick(long)}. If
	 * this service
	 * cancelled, the {@link #onCancelled(long)} will be called with args is elapsed time. If
	 * nothing, {@link #onTimeout(long)} will be called .
	 */
	private long timeToLive = 0;

	/**
	 * While this TimeoutService is working, it will start first Intent and be called method
	 * onRegisterCallbacks(Intent). Parameter of the method is the Intent variable. Other
	 * processes can start this TimeoutService with {@link #startTimeoutService(Context, Intent,
	 * long, long)} method while the first Intent has been working. This intent will be stored
	 * in this queue.
	 */
	private volatile Queue queue = new LinkedList();

	private volatile String name;
	/**
	 * Whether an intent is currently being processed.
	 */
	private volatile boolean isActivated;
	/**
	 * Start time that this service started.
	 */
	long startedDate = 0;
	private volatile Looper serviceLooper;
	private volatile ServiceHandler serviceHandler;

	public TimeoutService(String name) {
		super();
		this.name = name;
	}

	/**
	 * Marks this service as active and passes the intent to the worker thread, where the
	 * countdown is set up and onRegisterCallbacks(Intent) is called.
	 *
	 * @param intent
	 */
	private void handleIntent(Intent intent) {
		// Set before the message is posted, so starts that arrive meanwhile are only queued.
		isActivated = true;

		Message msg = this.serviceHandler.obtainMessage();
		msg.obj = intent;
		this.serviceHandler.sendMessage(msg);
	}

	public abstract void onCancelled(long elapsedTime);

	@Override
	public final void onCreate() {
		super.onCreate();
		// Initialize the thread for the service.
		HandlerThread thread = new HandlerThread("AntiTheftIntentService[" + name + "]");
		thread.start();

		this.serviceLooper = thread.getLooper();
		this.serviceHandler = new ServiceHandler(this, serviceLooper);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isActivated = false;

		queue = new LinkedList();
		serviceLooper.quit();
	}

	public abstract void onRegisterCallbacks(Intent intent);

	public abstract void onRestarted(long timeElapsed);

	/**
	 * <p>
	 * TimeoutService processes the started intents one by one.
	 * </p>
	 * <p>
	 * While an intent is processing, the others will be stored in queue. The intent will be
	 * processed with {@link #onRegisterCallbacks(Intent)}. {@link #onTimeout(long)} is called
	 * when time is out, {@link #onTick(long)} when counting down, and {@link #onCancelled(long)}
	 * when it is cancelled.
	 * </p>
	 */
	public final int onStartCommand(Intent intent, int flags, int startId) {
		this.startId = startId;

		// A sticky service restarted by the system gets a null intent. Example: startedDate 10000,
		// now 13000, timeToLive 5000 gives elapsed 3000, which is below 5000, so the timer is
		// restarted and onRestarted(3000) is called. Fields start at 0 in a new process, so the
		// check fails there and nothing resumes.
		if (intent == null) {// this is a restored service, it have not intent.

			long timeElapsed = new Date().getTime() - startedDate;
			if (timeElapsed < timeToLive) {
				if (countDownTimer != null) {
					countDownTimer.cancel();
					// start() counts the full timeToLive again from now, and startedDate is left
					// unchanged.
					countDownTimer.start();
				}

				onRestarted(timeElapsed);
			}
		} else {
			this.intent = intent;

			queue.add(intent);
		}

		// if the service started and working, the new requests wil be store in
		// queue.
		if (!isActivated) {
			// With no job running, the oldest queued intent is taken. An empty queue, as on a
			// restart with nothing pending, stops the service.
			Intent currentIntent = (Intent) queue.poll();
			if (currentIntent == null) {
				stopSelf(this.startId);
			} else {
				handleIntent(currentIntent);
			}
		}

		// Sticky, so the system may recreate the service later with a null intent.
		return START_STICKY;
	}

	/**
	 * Handle action tick when counting down.
	 *
	 * @param millisUntilFinished
	 *            Millisecond remaining.
	 */
	public abstract void onTick(long millisUntilFinished);

	/**
	 * Handle action time-out when counting down is down.
	 *
	 * @param elapsedTime
	 */
	public abstract void onTimeout(long elapsedTime);

	/**
	 * Missing extras default to timeToLive 0 and interval -1. Both fail the check, so intents not
	 * sent through startTimeoutService are logged and get no callbacks.
	 */
	final void setupCountdown(final Intent intent) {
		// Continue if timeToLive and countDownInterval are correct value.
		this.timeToLive = intent.getLongExtra(EXTRA_PARAM_TIME_TO_LIVE, 0);
		long countDownInterval = intent.getLongExtra(EXTRA_PARAM_COUNTDOWN_INTERVAL, -1);
		if (timeToLive <= 0
				|| countDownInterval < 0) {
			try {
				throw new StartTimeoutServiceException(timeToLive, countDownInterval);
			} catch (StartTimeoutServiceException e) {
				e.printStackTrace();
				return;
			}
		}

		this.intent = intent;
		// onTimeout and onCancelled measure elapsed time from here.
		startedDate = new Date().getTime();
		onRegisterCallbacks(intent);
		countDownTimer = new CountDownTimer(timeToLive, countDownInterval) {
			@Override
			public void onFinish() {
				onTimeout(new Date().getTime() - startedDate);
				// Finishing after onTimeout moves on to the next queued intent.
				finish();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				TimeoutService.this.onTick(millisUntilFinished);
			}
		};
		countDownTimer.start();
	}

	/**
	 * <p>
	 * Starting this TimeoutService with countdown parameters. A Extra intent from parameter
	 * <code>intent</code> will be put two args: EXTRA_PARAM_TIME_TO_LIVE and
	 * EXTRA_PARAM_COUNTDOWN_INTERVAL. Start first time, the TimeoutService will be processing with
	 * params: timeToLive ->totally in millisec for the countdown, countDownInterval ->interval
	 * during
	 * the callback onTick(long millisUntilFinished) make effect. The intent will be transferred to
	 * onRegisterCallbacks(Intent) method.
	 *
	 * </p>
	 *
	 * @param countDownInterval
	 *                is interval durations during countdown. If you want to call onTick(long),
	 *                you have a correct value for this param(example: 50milliseconds) , else a correct value is
	 *                timeToLive.
	 */
	public static void startTimeoutService(Context context, Intent intent, long timeToLive,
			long countDownInterval) throws StartTimeoutServiceException {
		// Continue if timeToLive and countDownInterval are correct value.
		if (timeToLive <= 0
				|| countDownInterval < 0) {
			// Same rule as setupCountdown: timeToLive must be above 0, and an interval of 0 is
			// allowed. Example: 5000 and 1000 give about one onTick per second for five seconds.
			throw new StartTimeoutServiceException(timeToLive, countDownInterval);
		}

		intent.putExtra(EXTRA_PARAM_TIME_TO_LIVE, timeToLive);
		intent.putExtra(EXTRA_PARAM_COUNTDOWN_INTERVAL, countDownInterval);
		context.startService(intent);
	}

	/**
	 * Called it to cancel this service. It will be made with onCancelled(long) callback.
	 */
	public final void cancel() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		// onCancelled runs before finish, so the subclass sees the job before onReleaseResource.
		onCancelled(new Date().getTime() - startedDate);
		finish();
	}

	/**
	 * Finish the current job: releases resources, then handles the next queued intent or
	 * stops this service.
	 */
	public final void finish() {
		LOGGER.debug("[" + name + "]" + "finish: " + "release resource");

		// Resources are released before the next intent is handed to the worker.
		onReleaseResource();

		isActivated = false;
		Intent currentIntent = (Intent) queue.poll();
		if (currentIntent == null) {
			LOGGER.debug("[" + name + "]" + "No intent in queue.");
			stopSelf(startId);
		} else {
			handleIntent(currentIntent);
		}

	}

	public Intent getIntent() {
		return intent;
	}

	public abstract void onReleaseResource();

	public long getStartedDate() {
		return startedDate;
	}
}
