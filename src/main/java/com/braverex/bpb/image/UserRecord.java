package com.braverex.bpb.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.io.File;

/**
 * The pages of the image viewer: each hidden image is decrypted to a temporary file and shown zoomable.
 */
final class UserRecord extends PagerAdapter {
	final Activity activity;
	private final String[] imageUrls;
	private final Context context;

	UserRecord(Activity activity, String[] imageUrls, Context context) {
		this.activity = activity;
		this.imageUrls = imageUrls;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return imageUrls.length;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View page = View.inflate(context, LayoutIds.gallery_image_pager_item, null);
		touch_image_view imageView = (touch_image_view) page.findViewById(ResourceIds.image);
		ProgressBar loading = (ProgressBar) page.findViewById(ResourceIds.gallery_image_pager_item_loading);
		File file = new File(imageUrls[position]);
		if (file.getName().endsWith(".bk")) {
			file = FileUtils2.decryptToTempFile(context, file, new String(AppIdLoader.loadAppId(context)));
		}
		Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		loading.setVisibility(View.GONE);
		container.addView(page, 0);
		return page;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
