package app.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * The background of the action pop-up menu.
 */
final class PopupBackgroundDrawable extends ColorDrawable {
	final ActionPopupWindow window;

	PopupBackgroundDrawable(ActionPopupWindow window) {
		super(Color.WHITE);
		this.window = window;
	}
}
