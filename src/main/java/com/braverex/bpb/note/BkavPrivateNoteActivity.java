/*
 * Note list screen that shows stored notes in a grid through NoteAdapter. LoadNotesTask loads them
 * off the UI thread on create, on resume and after a delete. editMode switches taps between
 * opening a note in BkavPrivateNoteOpenActivity and flipping its selected flag, so the delete
 * button can remove the selected notes. The listeners, the adapter and the task in this package
 * read and write this activity's package-private fields directly (notes, editMode, adapter,
 * loadTask, holder and the layouts), so those fields are shared state. When the list is empty,
 * descriptionLayout is shown instead of the grid.
 */
package com.braverex.bpb.note;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.braverex.bpb.database.NoteDatabase;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

public class BkavPrivateNoteActivity extends Activity {
	/**
	 * 0 means browsing and 1 means selection mode. NoteAdapter shows the checkboxes only at 1, and
	 * ItemClickListener uses this value to choose between opening a note and toggling it.
	 */
	int editMode = 0;
	Context context;
	RelativeLayout buttonBarAddEdit;
	LinearLayout editButtonLayout;
	Button deleteButton;
	Button cancelButton;
	RelativeLayout descriptionLayout;
	/**
	 * List of NoteEntry objects. LoadNotesTask replaces the reference rather than filling the
	 * list, so other code has to read activity.notes each time instead of keeping a copy of the
	 * reference.
	 */
	ArrayList notes;
	GridView noteListView;
	NoteAdapter adapter;
	NoteDatabase dbHelper;
	Button backButton;
	/**
	 * The holder of the row NoteAdapter.getView bound most recently; it is overwritten for every
	 * row.
	 */
	ViewHolder holder;
	private final int activeState;
	private final int idleState;
	/**
	 * Most recent load. Callers check its status and start a new load only when this one is not
	 * RUNNING.
	 */
	LoadNotesTask loadTask;
	private TextView descriptionText;

	public BkavPrivateNoteActivity() {
		activeState = 1;
		idleState = 0;
	}

	@Override
	public void onBackPressed() {
		// Passes activeState, which is 1, to AppUtils.setState; BackClickListener makes the same
		// call.
		AppUtils.setState(activeState);

		super.onBackPressed();
	}

	public void onClickAdd(View view) {
		// Opens the screen for writing a new note. When the user comes back, onResume reloads the
		// list.
		Intent intent = new Intent(context, BkavPrivateNoteImportActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void onClickEdit(View view) {
		// Both branches refresh the adapter so that rows redraw with or without checkboxes.
		// Leaving selection mode does not clear any note's selected flag.
		if (editMode == 0) {
			editMode = 1;
			buttonBarAddEdit.setVisibility(View.GONE);
			editButtonLayout.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		} else {
			editMode = 0;
			buttonBarAddEdit.setVisibility(View.VISIBLE);
			editButtonLayout.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}

	public void onClickHelp(View view) {
		View layoutHelpDialog = View.inflate(context,
				LayoutIds.help_dialog, null);
		TextView tvTitleHelpDialog = (TextView) layoutHelpDialog
				.findViewById(ResourceIds.help_dialog_title);
		TextView tvMessageHelpDialog = (TextView) layoutHelpDialog
				.findViewById(ResourceIds.help_dialog_message);
		Button btnHelpDialogCancle = (Button) layoutHelpDialog
				.findViewById(ResourceIds.help_dialog_cancle);

		tvTitleHelpDialog.setText(getString(StringResources.note_private));
		tvMessageHelpDialog.setText(Html
				.fromHtml(getString(StringResources.help_private_note)));
		Dialog dialog = new Dialog(context);
		// A transparent decor background lets only the inflated layout's own background show.
		dialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(layoutHelpDialog);
		dialog.show();
		// The cancel button is wired after show(); tapping it dismisses this dialog.
		btnHelpDialogCancle.setOnClickListener(new DismissListener(this, dialog));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		// getCount reads notes, so notes is assigned before setAdapter is called below.
		adapter = new NoteAdapter(this);
		setContentView(LayoutIds.note_private_layout);
		notes = new ArrayList();
		dbHelper = NoteDatabase.getInstance(context);
		noteListView = (GridView) findViewById(ResourceIds.note_list_view);
		noteListView.setAdapter(adapter);

		buttonBarAddEdit = (RelativeLayout) findViewById(ResourceIds.button_bar_add_edit);
		editButtonLayout = (LinearLayout) findViewById(ResourceIds.note_private_layout_button);
		descriptionLayout = (RelativeLayout) findViewById(ResourceIds.layout_description);
		descriptionText = (TextView) findViewById(ResourceIds.description_tv);
		descriptionText.setText(Html
				.fromHtml(getString(StringResources.note_description)));
		backButton = (Button) findViewById(ResourceIds.back_multi_log);
		backButton.setOnClickListener(new BackClickListener(this));
		loadTask = new LoadNotesTask(this);
		deleteButton = (Button) findViewById(ResourceIds.note_btn_delete);
		cancelButton = (Button) findViewById(ResourceIds.note_btn_cancel);
		cancelButton.setOnClickListener(new EditCancelListener(this));

		deleteButton.setOnClickListener(new DeleteClickListener(this));

		noteListView.setOnItemClickListener(new ItemClickListener(this));

		// Initial load; when it finishes, it chooses between showing the grid and showing the
		// description.
		loadTask = new LoadNotesTask(this);
		loadTask.execute(new Void[0]);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Home key launches the home screen and finishes this activity, and the event is still
		// passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// onResume also runs right after onCreate. If that first load is still RUNNING, no second
		// task starts. Otherwise the list is cleared and loaded again, for example after returning
		// from the import or open screens.
		if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			notes.clear();
			loadTask = new LoadNotesTask(this);
			loadTask.execute(new Void[0]);
		}
		super.onResume();
	}

}
