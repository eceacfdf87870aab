package app.backup;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tracks which backup files are checked in the file dialog and, on OK, opens a second dialog
 * asking which data categories to restore. Checked positions are kept in checkedItems as Integer
 * indexes into owner.fileNames. The OK handler turns them into file names in list order and hands
 * them to a RestoreClickListener, while CategoryChoiceListener records the category boxes.
 */
final class SelectionListener implements
		android.content.DialogInterface.OnClickListener,
		android.content.DialogInterface.OnMultiChoiceClickListener {
	
	final BackupFileDialog owner;
	private int selectedIndex;
	private Set checkedItems;
	
	public SelectionListener(BackupFileDialog owner1) {
		owner = owner1;
		selectedIndex = 0;
		checkedItems = new HashSet();
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int which) {
		
		// -1 is DialogInterface.BUTTON_POSITIVE, the OK button.
		if (which == -1) {
			if (checkedItems != null) {
				List fileNames = new ArrayList();
				for (int i = 0, size = owner.fileNames.size(); i < size; i++) {
					if (checkedItems.contains(i)) {						
						fileNames.add(owner.fileNames.get(i));
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
				builder.setTitle(LocalizedStrings.selectRestoreContentLabels[BkavApplication.languageIndex]);
				RestoreClickListener restoreClickListener = new RestoreClickListener(this,
						fileNames);
				builder.setNegativeButton(LocalizedStrings.cancelLabels2[BkavApplication.languageIndex], null);
				builder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex],
						restoreClickListener);
				
				boolean[] checkBoxes = new boolean[] { false, false, false };
				CategoryChoiceListener choiceListener = new CategoryChoiceListener(this);
				builder.setMultiChoiceItems(owner.labels, checkBoxes,
						choiceListener);
				builder.show();
			} else {
				this.owner.fileNames.get(this.selectedIndex);
			}
		} else if (which != DialogInterface.BUTTON_NEGATIVE) {
			// Any other value is an item index; each call flips that index's membership, so two
			// calls for the same item cancel each other out.
			selectedIndex = which;

			boolean isChecked;
			if (checkedItems != null) {
				isChecked = checkedItems.contains(which);
				if (isChecked) {
					checkedItems.remove(which);
				} else {
					checkedItems.add(which);
				}
			}
		}
	}

	@Override
	public final void onClick(DialogInterface arg0, int which,
			boolean newIsChecked) {
		Set checked = checkedItems;
		if (checked != null) {
			// contains returns a boolean that is boxed here. The toggle runs only when the stored
			// state differs from the box's new state: checking item 2 while it is absent adds it,
			// and a repeated check event changes nothing.
			Object rawState = checked.contains(which);
			if (((rawState instanceof Boolean) ? ((Boolean) rawState)
					.booleanValue() : false) != newIsChecked)
				this.onClick(arg0, which);
		}
	}
}
