/*
 * Adds one text row for a single file to a given container. The constructor takes the inflater
 * from the diary activity. render() inflates list_item_malware_needpro, sets its name from
 * VirusDiaryHelper.describeVirus(item, true) and appends it. ScanDiaryAdapter makes one instance
 * per file.
 */
package app.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

final class ThreatRowBuilder {
	final ScanDiaryAdapter adapter;
	MalwareFileInfo item = null;
	LayoutInflater inflater = null;
	LinearLayout container;

	ThreatRowBuilder(ScanDiaryAdapter paramScanDiaryAdapter, MalwareFileInfo item,
			LinearLayout paramLinearLayout) {
		adapter = paramScanDiaryAdapter;
		this.item = item;
		inflater = (LayoutInflater) paramScanDiaryAdapter.diary
				.getSystemService("layout_inflater");
		container = paramLinearLayout;
	}

	final void render() {
		View localView = inflater.inflate(
				R.layout.list_item_malware_needpro, null);
		((TextView) localView
				.findViewById(R.id.list_item_malware_needpro_name))
				.setText(VirusDiaryHelper.describeVirus(item, true));
		container.addView(localView);
	}
}
