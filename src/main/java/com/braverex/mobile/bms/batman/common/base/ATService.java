package com.braverex.mobile.bms.batman.common.base;

import android.app.Service;

/**
 * Base of the anti-theft services: a named service that may ask for its intents to be delivered
 * again after a restart.
 */
public abstract class ATService extends Service {
	protected final String mName;
	protected boolean mRedelivery;

	public ATService(String name) {
		super();
		this.mName = name;
	}

	public void setIntentRedelivery(boolean enabled) {
		this.mRedelivery = enabled;
	}
}
