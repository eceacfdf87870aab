package com.braverex.bpb.file;

import android.content.Intent;
import android.view.View;

/**
 * BackClickListener
 * @class bpb.file
 * @brief Xử lí sự kiện click: đóng màn hình hiện tại và mở FileFolderMainActivity
 */
final class BackClickListener implements View.OnClickListener {
	final BkavPrivateFileActivity activity;
	
	BackClickListener(BkavPrivateFileActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		// This screen is finished before the folder list is started, so it does not stay on the
		// back stack.
		activity.finish();
		Intent intent = new Intent(activity.context, FileFolderMainActivity.class);
		activity.startActivity(intent);
	}
	
}
