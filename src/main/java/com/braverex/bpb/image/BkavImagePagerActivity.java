/*
 * Shows a full-screen, swipeable pager of images whose strings arrive in the launching intent,
 * opening at a chosen page. onCreate records the screen size, builds display options, fills in a
 * loader configuration, hands it to the inherited imageLoader, and then attaches a UserRecord
 * adapter to the pager. The current page is saved with instance state and read back in onCreate.
 * onDestroy shuts the loader down and clears temporary files.
 */
package com.braverex.bpb.image;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.video.VideoBaseActivity;

public class BkavImagePagerActivity extends VideoBaseActivity {
	ViewPager pager;
	/**
	 * Holds the display options built in onCreate; they are kept apart from the inherited
	 * imageLoader, which receives the configuration.
	 */
	d_2 imageLoader2;
	int screenWidth;
	int screenHeight;
	/**
	 * Starts empty so it is non-null until onCreate replaces it with the loaded app id.
	 */
	String key = "";
	@Override
	public boolean isFinishing() {
		return super.isFinishing();
	
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so the caller gets
		// code -1 with count_imported set to -2.
		Intent intent = new Intent();
		intent.putExtra("count_imported", -2);
		setResult(-1,intent);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		// The no-title feature must be requested before setContentView, or the window rejects the
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.gallery_image_pager);
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras with an IMAGES array, since both are used without
		// a null check.
		String[] imageUrls = extras.getStringArray("IMAGES");
		for(int i=0;i<imageUrls.length;i++)
			AppUtils.writeLog(""+imageUrls[i].toString());
		int pagerPosition = extras.getInt("IMAGE_POSITION", 0);

		// A saved position from onSaveInstanceState takes precedence over the position passed in
		// the intent.
		if (bundle != null) {
			pagerPosition = bundle.getInt("STATE_POSITION");
		}

		PrefsStore.getInstance(this);
		key = new String(AppIdLoader.loadAppId(this));
		e_2 dislayOptions = new e_2();
		dislayOptions.b = Drawable2.media_default;
		dislayOptions.c = Drawable2.ics_error;
		dislayOptions.g = true;
		dislayOptions.h = false;
		dislayOptions.i = true;
		dislayOptions.j = com.b.a.b.a.e.d;
		// a(...) returns the options object, so the assignment keeps the later field settings on
		// that returned instance.
		dislayOptions = dislayOptions.a(Bitmap.Config.RGB_565);
		dislayOptions.q = new com.b.a.b.c.b_2();

		imageLoader2 = dislayOptions.a();
		f_2 loader = imageLoader;
		Context baseContext = getBaseContext();
		com.b.a.b.i imageLoaderConfig = new com.b.a.b.i(baseContext);
		// Fill in defaults for every part of the loader configuration left unset
		if (imageLoaderConfig.c == null) {
			// A value supplied by the caller is kept and marked through the paired flag (e or f);
			// otherwise a default is built from g, h_2 and j.
			imageLoaderConfig.c = com.b.a.b.a_2.a(imageLoaderConfig.g, imageLoaderConfig.h_2, imageLoaderConfig.j);
		} else {
			imageLoaderConfig.e = true;
		}
		if (imageLoaderConfig.d == null) {
			imageLoaderConfig.d = com.b.a.b.a_2.a(imageLoaderConfig.g, imageLoaderConfig.h_2, imageLoaderConfig.j);
		} else {
			imageLoaderConfig.f = true;
		}
		if (imageLoaderConfig.o == null) {
			if (imageLoaderConfig.p == null) {
				imageLoaderConfig.p = new com.b.a.a.a.b.b_2();
			}
			imageLoaderConfig.o = com.b.a.b.a_2.a(imageLoaderConfig.b, imageLoaderConfig.p,
					imageLoaderConfig.l, imageLoaderConfig.m);
		}
		if (imageLoaderConfig.n == null) {
			Context context = imageLoaderConfig.b;
			int memoryCacheSize = imageLoaderConfig.k;
			if (memoryCacheSize == 0) {
				ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
				int memoryClass = activityManager.getMemoryClass();
				// 0x100000 marks an app that requested a large heap
				boolean largeHeap = Build.VERSION.SDK_INT >= 11
						&& (context.getApplicationInfo().flags & 0x100000) != 0;
				// Takes one eighth of the memory class in megabytes, as bytes: a class of 64 gives
				// 64*1048576/8 = 8388608.
				memoryCacheSize = (largeHeap ? activityManager.getLargeMemoryClass() : memoryClass)
						* 1048576 / 8;
			}
			imageLoaderConfig.n = new com.b.a.a.b.a.b_2(memoryCacheSize);
		}
		if (imageLoaderConfig.i) {
			imageLoaderConfig.n = new com.b.a.a.b.a.a_2(imageLoaderConfig.n, new com.b.a.c.g());
		}
		if (imageLoaderConfig.q == null) {
			Context context = imageLoaderConfig.b;
			imageLoaderConfig.q = new com.b.a.b.d.a_2(context);
		}
		if (imageLoaderConfig.r == null) {
			boolean decoderFlag = imageLoaderConfig.t;
			imageLoaderConfig.r = new com.b.a.b.b.a_2(decoderFlag);
		}
		if (imageLoaderConfig.s == null) {
			imageLoaderConfig.s = new e_2().a();
		}
		// Every default has been filled in before this point, because the g_2 instance is built
		// from the finished configuration.
		loader.a(new g_2(imageLoaderConfig, (byte) 0));

		pager = (ViewPager) findViewById(ResourceIds.pager);
		// The adapter gets the same image array that was logged above, and the start page is
		// applied only after the adapter is attached.
		pager.setAdapter(new UserRecord(this, imageUrls, this));
		pager.setCurrentItem(pagerPosition);
	}

	@Override
	public void onDestroy() {
		f_2 loader = imageLoader;
		// Loader cleanup and temp-file removal run before super.onDestroy, while the activity
		// context is still fully valid.
		loader.b();
		loader.b.n.b();
		FileUtils2.clearTempFiles(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home starts the launcher and finishes this activity, but the key is still passed on to
		// super.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			final Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// Stores the current page under the key that onCreate reads back.
		bundle.putInt("STATE_POSITION", pager.getCurrentItem());
	}

}
