/*
 * Caches the child views of one spam diary row, so the adapter doesn't need findViewById each time
 * the row is reused.
 */
package bms.spam;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class SpamDiaryViewHolder {
    public TextView topText;
    public TextView expiredText;
    public TextView bottomText;
    public ImageView icon;
    public Button buyButton;

    SpamDiaryViewHolder() {
        this.topText = null;
        this.expiredText = null;
        this.bottomText = null;
        this.icon = null;
        this.buyButton = null;
    }
}
