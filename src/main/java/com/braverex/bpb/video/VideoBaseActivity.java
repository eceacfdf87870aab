/*
 * Common superclass of both video activities; each instance gets imageLoader and memoryCache at
 * construction.
 */
package com.braverex.bpb.video;

import android.app.Activity;

import com.b.a.b.f_2;

public abstract class VideoBaseActivity extends Activity {

	public f_2 imageLoader = f_2.a();
	protected com.b.a.b.f.a_2 memoryCache = new DefaultMemoryCache((byte) 0);
}
