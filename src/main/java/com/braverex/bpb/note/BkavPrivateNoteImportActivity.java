/*
 * Editor for a new note. The title is prefilled with the creation time, and the body is typed into
 * a ruled BkavLineEditText. ImportSaveListener encrypts both through encryptField and inserts
 * them. The back and cancel buttons and keys close the screen, and back (button or key) also
 * starts the note list again.
 */
package com.braverex.bpb.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.braverex.bpb.crypto.ByteCipher;
import com.braverex.bpb.database.NoteDatabase;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

public class BkavPrivateNoteImportActivity extends Activity {
	Button backButton;
	Button importButton;
	Button cancelButton;
	TextView titleText;
	BkavLineEditText bodyEdit;
	NoteDatabase dbHelper;
	/**
	 * Creation time in epoch milliseconds, captured once in onCreate and used only for the title
	 * text.
	 */
	long createdTime;
	Context context;
	String cipherKey = "CIPHER_KEY_PLACEHOLDER";

	/**
	 * Passes the value AppIdLoader loads for the application context, together with the text, to
	 * ByteCipher.encrypt. It returns null if either step throws, and ImportSaveListener treats
	 * null as a failure.
	 */
	public final String encryptField(String texttEncrypt) {
		String result = null;
		try {
			result = ByteCipher.encrypt(AppIdLoader.loadAppId(getApplicationContext()), texttEncrypt);
		} catch (Exception ex) {
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.note_private_import_layout);
		context = this;
		dbHelper = NoteDatabase.getInstance(context);
		importButton = (Button) findViewById(ResourceIds.note_btn_import);
		cancelButton = (Button) findViewById(ResourceIds.note_btn_cancel);

		titleText = (TextView) findViewById(ResourceIds.etNoteImportTitle);
		createdTime = System.currentTimeMillis();
		// The pattern gives day/month/year, two spaces, then the time on a 24-hour clock.
		SimpleDateFormat CreatedDateFormatter = new SimpleDateFormat(
				"dd/MM/yyyy  HH:mm");
		Date createdDate = new Date(createdTime);
		titleText.setText(CreatedDateFormatter.format(createdDate));
		bodyEdit = (BkavLineEditText) findViewById(ResourceIds.etNoteImportBody);

		backButton = (Button) findViewById(ResourceIds.back_multi_log);
		backButton.setOnClickListener(new ImportBackListener(this));
		cancelButton.setOnClickListener(new ImportCancelListener(this));
		importButton.setOnClickListener(new ImportSaveListener(this));
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			finish();
		}
		// The Back key closes this screen and starts a new note list activity. That list also
		// reloads itself in its onResume.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent intent = new Intent(context, BkavPrivateNoteActivity.class);
			startActivity(intent);
		}

		return super.onKeyDown(keyCode, event);
	}
}
