/*
 * Activity with no layout or behaviour of its own; its onCreate only forwards to the platform.
 */
package com.braverex.bpb.note;

import android.app.Activity;
import android.os.Bundle;

public class BkavPrivateNoteItemActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
