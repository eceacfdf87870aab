/*
 * Holds package-name prefix strings and, in start2, runs a WhitelistUpdater built from the context
 * on a new thread.
 */
package app.scan;

import android.content.Context;

public final class AdSdkMonitor {
	public static final String[] AD_SDK_PREFIXES = {
			"com.adsmogo.",
			"com.adwo.adsdk.",
			"cn.domob.android.",
			"com.kuguo.",
			"com.tencent.",
			"cn.waps.",
			"com.wooboo.",
			"net.youmi.android." };
	
	public static void start2(Context context) {
		new Thread(new WhitelistUpdater(context)).start();
	}
}
