package bms.privacy;

import android.view.View;
import android.widget.AdapterView;

final class PrivacyItemClickListener implements AdapterView.OnItemClickListener {
	final Privacy activity;

	PrivacyItemClickListener(Privacy activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openApp(position);
	}
}
