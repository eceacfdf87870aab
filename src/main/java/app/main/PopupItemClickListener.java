/*
 * Handles clicks on one ActionPopupWindow row. It reports the row's AppInfo index to the menu's
 * callback, if one is set. Unless the AppInfo at this row's position is marked selected, it then
 * sets selectionMade and dismisses the menu.
 */
package app.main;

import android.view.View;

final class PopupItemClickListener implements View.OnClickListener {
    final int itemId;
    final ActionPopupWindow menu;
    final int position;

    PopupItemClickListener(ActionPopupWindow menu, int position, int id) {
        this.menu = menu;
        this.position = position;
        this.itemId = id;
    }

    @Override
    public final void onClick(View view) {
        if (menu.callback != null) {
            menu.callback.onItemSelected(itemId);
        }
        if (!menu.items.get(position).selected) {
            menu.selectionMade = true;
            menu.dismiss();
        }
    }
}
