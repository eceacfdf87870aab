/*
 * Lists backup files ending in .bms and builds the dialog that lets the user pick some of them for
 * restore. scanFiles appends matching names from one directory to fileNames, sortFileNames orders
 * them, and createDialog turns each name into a two-line item with the file's last-modified time
 * read from the ACME/BACKUP folder under external storage. The OK button and the item checkboxes
 * go to a SelectionListener, which later opens the category choice whose result lands in the
 * static categoryMask. fileNames must be assigned before scanFiles, sortFileNames or createDialog
 * runs.
 */
package app.backup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;
import app.scan.SDCardBroadcastReceiver;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class BackupFileDialog {

	public Context context;
	TextView titleView;
	ProgressBar progressBar;
	TextView statusView;
	Button actionButton;
	RelativeLayout layout;

	/**
	 * Category names for the second dialog: index 0 SMS, 1 call log, 2 contacts, matching bits 1,
	 * 2 and 4 of categoryMask.
	 */
	CharSequence[] labels = new CharSequence[3]; // Danh sach cac category
	// se restore

	static int categoryMask; // mask chứa thông tin những option se restore
	
	/**
	 * Ends with a separator, so createDialog can append BACKUP/ and a name directly, giving
	 * <storage root>/ACME/BACKUP/a.bms for a.bms.
	 */
	public String backupFolderSuffix = File.separator + "ACME"
			+ File.separator;

	public String backupFolder = "";

	// Danh sach cac file backup
	public List fileNames;
	
	public String rootPath = "";

	private Set seenPaths = new HashSet();

	public SharedPreferences prefs;

	private DismissListener dismissListener = new DismissListener(this);

	public BackupFileDialog(Context parent, TextView title,
			ProgressBar progressBar, TextView statusView, Button button,
			RelativeLayout layout) {
		super();
		context = parent;
		this.titleView = title;
		this.progressBar = progressBar;
		this.statusView = statusView;
		this.actionButton = button;
		this.layout = layout;
		labels[0] = LocalizedStrings.smsLabels[BkavApplication.languageIndex];
		labels[1] = LocalizedStrings.callLogLabels[BkavApplication.languageIndex];
		labels[2] = LocalizedStrings.contactsLabels[BkavApplication.languageIndex];
		rootPath = SDCardBroadcastReceiver.getExternalStoragePath();
		// categoryMask is static, so this clears any category choice left over from an earlier
		// dialog instance.
		categoryMask = 0;
	}

	/**
	 * Sap xep cac file danh sach cac file backup
	 */
	public final void sortFileNames() {
		// Exchange sort that swaps whenever an earlier name compares less than a later one, so the
		// list ends in descending order: [a.bms, c.bms, b.bms] becomes [c,a,b] after the first
		// pass and [c.bms, b.bms, a.bms] after the second.
		int size = fileNames.size();
		for (int i = 0; i < size - 1; i++) {
			for (int j = i + 1; j < size; j++) {
				if (((String) fileNames.get(i)).compareTo((String) fileNames
						.get(j)) < 0) {
					String temp = (String) fileNames.get(j);
					fileNames.set(j, fileNames.get(i));
					fileNames.set(i, temp);
				}
			}
		}
	}

	/**
	 * Lay cac file backup tren thiet bi
	 * 
	 * @param dir
	 * @throws IOException
	 */
	public final void scanFiles(File dir) throws IOException {
		// listFiles returns null when dir is not a listable directory, and the scan then adds
		// nothing; subdirectories are skipped, not entered.
		File[] files = dir.listFiles();
		if (files == null)
			return;

		for (File file : files) {
			// An IOException here leaves the scan, keeping the names already added to fileNames.
			String canonicalPath = file.getCanonicalPath();
			if (!seenPaths.contains(canonicalPath) && !file.isDirectory()
					&& file.canRead()) {
				final String name = file.getName();
				if (name.endsWith(".bms")) {
					fileNames.add(name);
				}
			}
		}
	}

	public final Dialog createDialog() {
		int size = fileNames.size();
		SelectionListener onValueSelected = new SelectionListener(this);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex],
				onValueSelected);
		builder.setOnCancelListener(dismissListener);
		builder.setNegativeButton(
				LocalizedStrings.cancelLabels[BkavApplication.languageIndex],
				dismissListener);
		builder.setTitle(LocalizedStrings.selectBackupFileLabels[BkavApplication.languageIndex]);

		CharSequence[] files = new CharSequence[size];

		for (int i = 0; i < size; i += 1) {
			String name = (String) fileNames.get(i);
			SpannableStringBuilder sb = new SpannableStringBuilder();
			sb.append(name);
			sb.append('\n');
			// base marks where the date text starts, so the span below shrinks only the date line
			// and not the file name.
			int base = sb.length();
			
			rootPath = SDCardBroadcastReceiver.getExternalStoragePath();
			backupFolder = rootPath + backupFolderSuffix;
			File file = null;
			
			// find file backup
			if (name.contains(".bms")) {
				file = new File(backupFolder + "BACKUP/" + name);
			}
			// If the file is missing, the item shows "( )" in place of a date.
			String lastModified = " "; // time backup
			if (file != null && file.exists()) {
				long time = file.lastModified();
				Date date = new Date(time);
				// Day-month-year with 24-hour time, in the device's default locale.
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
						Locale.getDefault());
				lastModified = sdf.format(date);
			}

			sb.append("(" + lastModified + ")");

			RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
			sb.setSpan(sizeSpan, base, sb.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			files[i] = sb;
		}

		// A null checked array starts every item unchecked; the same listener receives the
		// checkbox toggles and the OK press.
		builder.setMultiChoiceItems(files, null, onValueSelected);
		return builder.create();
	}

}
