package bms.spam;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the two text views and the icon of one spam_diary_row so SpamDiaryAdapter can reuse them.
 */
final class ViewHolder {
	public TextView text = null;
	public TextView subText = null;
	public ImageView icon = null;
}
