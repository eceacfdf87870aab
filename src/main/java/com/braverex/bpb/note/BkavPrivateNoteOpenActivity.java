/*
 * Viewer and editor for an existing note. The caller passes the title, body and row id as the
 * intent extras "title", "body" and "_id". The body goes into a ruled editable field and the title
 * into a TextView. OpenSaveListener encrypts both again through the static encryptField and
 * updates the row. Back and cancel close the screen, and back (button or key) also starts the note
 * list again.
 */
package com.braverex.bpb.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.bpb.crypto.ByteCipher;
import com.braverex.bpb.database.NoteDatabase;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

public class BkavPrivateNoteOpenActivity extends Activity {

	Button backButton, saveButton, cancelButton;
	BkavLineEditText bodyEdit;
	TextView titleText;
	String title;
	String body;
	Intent intent;
	NoteDatabase dbHelper;
	/**
	 * Row id taken from the "_id" extra, or -1 when the extra is absent. OpenSaveListener passes
	 * it to updateNote as it is.
	 */
	int noteId;
	PrefsStore settings;
	Context context;
	String cipherKey = "CIPHER_KEY_PLACEHOLDER";

	/**
	 * Static, so listeners can call it with any Context. It returns null when loading the app id
	 * or the encryption throws.
	 */
	public static String encryptField(Context context, String texttEncrypt) {
		String result = null;
		try {
			result = ByteCipher.encrypt(AppIdLoader.loadAppId(context), texttEncrypt);
		} catch (Exception ex) {
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		setContentView(LayoutIds.note_private_open_layout);
		settings = PrefsStore
                .getInstance(context);
		saveButton = (Button) findViewById(ResourceIds.note_btn_open_save);
		cancelButton = (Button) findViewById(ResourceIds.note_btn_open_cancel);

		bodyEdit = (BkavLineEditText) findViewById(ResourceIds.etNoteOpenBody);
		titleText = (TextView) findViewById(ResourceIds.etNoteOpenTitle);

		intent = getIntent();
		dbHelper = NoteDatabase.getInstance(this);

		// The values are shown exactly as ItemClickListener copied them from the loaded NoteEntry;
		// this class does no decryption.
		title = intent.getStringExtra("title");
		body = intent.getStringExtra("body");
		noteId = intent.getIntExtra("_id", -1);

		bodyEdit.setText(body);
		titleText.setText(title);

		backButton = (Button) findViewById(ResourceIds.back_multi_log);
		backButton.setOnClickListener(new OpenBackListener(this));
		saveButton.setOnClickListener(new OpenSaveListener(this));
		cancelButton.setOnClickListener(new OpenCancelListener(this));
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
		// The Back key closes this screen without saving and starts a new note list activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent intent = new Intent(context, BkavPrivateNoteActivity.class);
			startActivity(intent);
		}

		return super.onKeyDown(keyCode, event);
	}
}
