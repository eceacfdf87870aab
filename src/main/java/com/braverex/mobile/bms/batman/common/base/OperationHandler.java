package com.braverex.mobile.bms.batman.common.base;

import android.content.Context;
import android.content.Intent;

/**
 * start and stop both receive the Context and the Intent that carries the operation.
 */
public interface OperationHandler {
	/**
	 * Process an operation with specified flag.
	 */
	public boolean start(Context context, Intent intent);

	/**
	 * Stops an operation has been started by AntiTheft with specified flag.
	 */
	public boolean stop(Context context, Intent intent);
}
