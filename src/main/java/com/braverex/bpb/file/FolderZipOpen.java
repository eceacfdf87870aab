/*
 * Lists one level of an archive opened from the zip_file_extra path and unlocked with a key from
 * AppIdLoader. onCreate keeps the entries whose q starts with the current_header extra, sorts
 * them, and reduces them to rootItems, the entries not nested under an earlier entry with s set.
 * Opened without a header, the screen replaces itself with a new instance headed by the first root
 * item. Edit mode swaps the add/edit bar for the action bar, and backing out of a headerless
 * screen opens FolderPrivateActivity.
 */
package com.braverex.bpb.file;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderZipOpen extends Activity {
	
	FileListAdapter2 adapter;
	Button backButton;

	TextView titleView;
	List<a.a.a.e.f> entries;
	ListView fileListView;
	RelativeLayout backLayout;
	RelativeLayout addEditBar;
	LinearLayout privateButtonBar;
	private Button restoreButton;
	private Button deleteButton;
	private Button cancelButton;
	/**
	 * onValue and offValue are the two states of editMode, which starts off.
	 */
	private final int onValue = 0x01;

	RelativeLayout descriptionLayout;
	private final int offValue = 0x00;
	Context context;

	List<a.a.a.e.f> rootItems = new ArrayList<a.a.a.e.f>(); // dùng để
										// hiển thị
	List<Boolean> checkedStates = new ArrayList<Boolean>();
	/**
	 * Set from the current_header extra; null means no prefix filter and can trigger the relaunch
	 * at the end of onCreate.
	 */
	String currentHeader = "";
	int editMode = offValue;

	String key;
	String zipFilePath;
	a.a.a.a.c zipFile;
	PrefsStore mainHelper;
	String oldPath;
	
	@Override
	public void finish() {
		super.finish();
		// Passing 0,0 suppresses the closing animation on every finish of this screen.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed has already finished this activity; without a header it also opens
		// FolderPrivateActivity.
		if (currentHeader == null || currentHeader.equals(""))
			{
			this.finish();
			startActivity(new Intent(context, FolderPrivateActivity.class));
			}
		else
			finish();
	}

	public void onClickAdd(View view) {
		// The storage root comes from the EXTERNAL_STORAGE environment variable, with the checks
		// below as fallbacks, and is handed to FolderImportActivity as its path extra.
		File file= new File(System.getenv("EXTERNAL_STORAGE"));
		String path = file.getAbsolutePath();

		if (path == null)
			path = Environment.getExternalStorageDirectory()
					.getAbsolutePath();

		if (path == null)
			path = "/";

		Intent newActivity = new Intent(this, FolderImportActivity.class);
		newActivity.putExtra("path", path);
		startActivity(newActivity);
	}

	public void onClickEdit(View view) {
		// Flips editMode, shows exactly one of the two button bars, then notifies the adapter so
		// rows are redrawn.
		if (editMode == offValue)
		{
			editMode = onValue;
			addEditBar.setVisibility(View.GONE);
			privateButtonBar.setVisibility(View.VISIBLE);
		}
		else
		{
			editMode = offValue;
			addEditBar.setVisibility(View.VISIBLE);
			privateButtonBar.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	public void onClickHelp(View view) {
		final View mView = View.inflate(context, LayoutIds.help_dialog, null);
		TextView dialogTitle = (TextView) mView.findViewById(ResourceIds.help_dialog_title);
		TextView dialogMessage = (TextView) mView.findViewById(ResourceIds.help_dialog_message);
		Button cancleButton = (Button) mView.findViewById(ResourceIds.help_dialog_cancle);

		dialogTitle.setText(getString(StringResources.file_private));
		dialogMessage.setText(Html.fromHtml(getString(StringResources.help_private_file)));

		final Dialog dialog = new Dialog(context);
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

		dialog.setContentView(mView);
		dialog.show();

		cancleButton.setOnClickListener(new DismissClickListener2(this, dialog));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainHelper = PrefsStore.getInstance(this);
		setContentView(LayoutIds.file_private_layout);
		context = this;

		addEditBar = (RelativeLayout) findViewById(ResourceIds.button_bar_add_edit);
		descriptionLayout = (RelativeLayout) findViewById(ResourceIds.layout_description);
		
		backButton = (Button) findViewById(ResourceIds.bt_back);
		backButton.setOnClickListener(new BackClickListener2(this));

		privateButtonBar = (LinearLayout) findViewById(ResourceIds.ll_private_button);

		// The key is read before the archive is opened and is passed to its a method ahead of the
		// b listing.
		key = new String(AppIdLoader.loadAppId(this));

		try {
			Intent intent = getIntent();
			zipFilePath = intent.getStringExtra("zip_file_extra");
			currentHeader = intent.getStringExtra("current_header");
			oldPath = intent.getStringExtra("old_path");
			zipFile = new a.a.a.a.c(zipFilePath);

			zipFile.a(key);

			titleView = (TextView) findViewById(ResourceIds.tv_main_title);
			titleView.setText(getString(StringResources.folder_private));
			
			backLayout = (RelativeLayout) findViewById(ResourceIds.rl_back);
			backLayout.setBackgroundResource(Drawable2.bg_folder_back);
		
			fileListView = (ListView) findViewById(ResourceIds.lv_file);

			restoreButton = (Button) findViewById(ResourceIds.btn_restore);
			restoreButton.setOnClickListener(new DeleteSelectedInZipListener(
					this));
			deleteButton = (Button) findViewById(ResourceIds.btn_delete);
			deleteButton.setOnClickListener(new DeleteSelectedListener(this));

			cancelButton = (Button) findViewById(ResourceIds.btn_cancel);
			cancelButton.setOnClickListener(new SelectModeToggleListener(this));

			List<a.a.a.e.f> items = zipFile.b();
			
			if (currentHeader != null) {
				entries = new ArrayList<a.a.a.e.f>();

				for (int i = 0; i < items.size(); i++) {
					// An indexOf of 0 keeps only entries whose q starts with the header; for
					// example, header "docs/" keeps "docs/" and "docs/a.txt" but drops
					// "old/docs/b.txt".
					if (((a.a.a.e.f) items.get(i)).q.indexOf(currentHeader) == 0)
						entries.add(items.get(i));
				}
			} else
				entries = items;

			// The scans below depend on this order, since nesting is judged only against the most
			// recently remembered q.
			Collections.sort(entries, new FileNameComparator2(this));

			if (currentHeader != null) {
				// "*" means no q has been remembered yet. Index 0 is skipped and an entry equal to
				// the header is ignored. Any other entry is added unless its q contains the
				// remembered q, and an entry with s set becomes the remembered one when it is not
				// nested or none is remembered. Example with header "A/" and entries "A/", "A/x/"
				// (s set), "A/x/y.txt", "A/z.txt": "A/x/" is added and remembered, "A/x/y.txt" is
				// skipped, "A/z.txt" is added.
				String currentPath = "*";

				for (int i = 1; i < entries.size(); i++)
					if (!currentHeader.equals(((a.a.a.e.f) entries.get(i)).q)) {
						if (!((a.a.a.e.f) entries.get(i)).q.contains(currentPath))
							rootItems.add(entries.get(i));

						if (((a.a.a.e.f) entries.get(i)).s
								&& (!((a.a.a.e.f) entries.get(i)).q.contains(currentPath) || currentPath
										.equals("*"))) {
							currentPath = ((a.a.a.e.f) entries.get(i)).q;
						}
					}
			}

			else if (!entries.isEmpty()) {
				// Without a header the first entry is always a root item and seeds the remembered
				// q; later entries follow the same add-or-remember rule.
				String currentPath = ((a.a.a.e.f) entries.get(0)).q;
				rootItems.add(entries.get(0));

				// An IndexOutOfBoundsException just ends the scan, keeping the root items found so
				// far.
				try {
					for (int i = 1; i < entries.size(); i++) {
						if (!((a.a.a.e.f) entries.get(i)).q
								.contains(currentPath))
							rootItems.add(entries.get(i));

						currentPath = ((a.a.a.e.f) entries.get(i)).s
								&& !((a.a.a.e.f) entries.get(i)).q
										.contains(currentPath) ? ((a.a.a.e.f) entries
								.get(i)).q : currentPath;
					}
				} catch (IndexOutOfBoundsException ex) {
				}
			}

			// Rebuilt to match rootItems one to one, all unchecked.
			checkedStates = new ArrayList();
			for (int i = 0; i < rootItems.size(); i++)
				checkedStates.add(false);

			adapter = new FileListAdapter2(this);
			fileListView.setAdapter(adapter);
		} catch (a.a.a.c.a_2 e) {
			// On a.a.a.c.a_2 the stack trace is printed and the screen closes; returning here
			// skips the relaunch and the item click listener.
			e.printStackTrace();
			finish();
			return;
		}

		// A headerless open replaces itself with a new instance headed by the first root item's q,
		// passing the same archive and old_path without animation; with no root items it stays on
		// this screen.
		if (currentHeader == null && rootItems.size() > 0) {
			this.finish();
			
			Intent intent = new Intent(context, FolderZipOpen.class);
			intent.putExtra("current_header",
					((a.a.a.e.f) rootItems.get(0)).q);
			intent.putExtra("zip_file_extra", zipFilePath);
			intent.putExtra("old_path", oldPath);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			context.startActivity(intent);
		}

		fileListView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
