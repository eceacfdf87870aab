/*
 * UI-thread result step posted by ScanListener.onScanResults. It counts the items in all four
 * lists. With items, it clamps emptyCount into 1..99, shows the details hint and the item count
 * with pending plus trash size, and stops the rotation from repeating. With none, it zeroes
 * emptyCount, shows the empty texts and a clean icon, and starts DelayedTrashIconSwitch, which a
 * second later sets the battery icon to trash_empty. In both cases the percent label ends with the
 * final emptyCount.
 */
package app.main;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.util.SizeFormatter;

import java.util.ArrayList;

final class ShowCleanedResult implements Runnable {
    final ScanListener owner;
    final ArrayList firstList;
    final ArrayList secondList;
    final ArrayList thirdList;
    final ArrayList fourthList;

    ShowCleanedResult(ScanListener owner, ArrayList firstList, ArrayList secondList, ArrayList thirdList, ArrayList fourthList) {
        this.owner = owner;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
    }

    @Override
    public final void run() {
    	int itemCount = firstList.size() + secondList.size() + thirdList.size() + fourthList.size();
		if (itemCount > 0) {
			// The clamp keeps a non-empty result off 0 and 100: -3 becomes 1 and 104 becomes 99.
			if (owner.activity.emptyCount <= 0)
				owner.activity.emptyCount = 1;
			else if (owner.activity.emptyCount >= 100)
				owner.activity.emptyCount = 99;
			owner.activity.hintText.setText(R.string.show_details);
			owner.activity.titleLabelA.setText(itemCount + " " + owner.activity.getString(R.string.items) + " (" + SizeFormatter.formatSize(BMSActivity.appCleaner.pendingSize + BMSActivity.appCleaner.getTrashSize()) + ")");
			owner.activity.rotateAnim.setRepeatCount(0);
		} else {
			owner.activity.emptyCount = 0;
			owner.activity.hintText.setText(R.string.none);
			owner.activity.titleLabelA.setText(owner.activity.getString(R.string.no_trash_found));
			owner.activity.batteryIcon.setImageResource(R.drawable.trash_empty_clean);
			SizeFormatter.load(owner.activity.getApplicationContext());
    		Thread trashIcon = new Thread(new DelayedTrashIconSwitch(this));
    		trashIcon.start();
		}
		owner.activity.percentTextB.setText(owner.activity.emptyCount + owner.activity.getString(R.string.percent_trash));
    }
}
