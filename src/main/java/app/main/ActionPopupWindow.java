/*
 * Builds a wrap-content popup menu from a layout, adds one clickable row per AppInfo, and shows
 * itself at the centre of an anchor view. Each row gets a PopupItemClickListener holding two
 * values: the row's position in items and the AppInfo's own index. The listener passes the index
 * to callback, reads items by position and sets selectionMade. Because of that lookup, addItem
 * must keep items and the inflated rows in the same order.
 */
package app.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;
import java.util.List;

public final class ActionPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    List<AppInfo> items = new ArrayList<AppInfo>();
    public ItemSelectedCallback callback;
    private int nextChildIndex;
    private LayoutInflater inflater;
    private ViewGroup contentLayout;
    private ViewGroup rootView;
    private int itemCount;
    boolean selectionMade;
    
    public ActionPopupWindow(Context context) {
    	super(context);
    
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (ViewGroup) inflater.inflate(R.layout.popup_windows_menu, null);
        contentLayout = (ViewGroup) rootView.findViewById(R.id.ll_popup_windows_content);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundDrawable(new PopupBackgroundDrawable(this));
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        // Focusable so the popup takes key input while it is shown.
        setFocusable(true);
        itemCount = 0;
    }

    public final void showAnchored(View anchor)
    {
        // With NO_GRAVITY the x and y passed below are screen coordinates of the popup's top-left
        // corner. For an anchor at (100, 300) that is 80 wide and 40 tall, the popup opens at
        // (140, 320).
        final int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);

        setAnimationStyle(R.style.animations_pop_down_menu_right);
        showAtLocation(anchor,Gravity.NO_GRAVITY,loc[0] + anchor.getWidth() / 2,loc[1] + anchor.getHeight() / 2);
    }

    @Override
    public final void onDismiss() {
    }
    
    public final void addItem(AppInfo info)
    {
        items.add(info);
        String title = info.label;
        Drawable icon = info.icon;
        View container = inflater.inflate(R.layout.popup_windows_menu_item, null);
        ImageView img = (ImageView) container.findViewById(R.id.iv_popup_windows_icon);
        TextView text = (TextView) container.findViewById(R.id.tv_popup_windows_title);
        // A missing icon or title hides that view instead of leaving an empty gap in the row.
        if (icon != null) {
            img.setImageDrawable(icon);
        } else {
            img.setVisibility(View.GONE);
        }
        if (title != null) {
            text.setText(title);
        } else {
            text.setVisibility(View.GONE);
        }
        // itemCount starts at 0 and rises with every add, so j is this item's position in items. a
        // is the AppInfo's own index, which is the value reported to the callback.
        final int j = itemCount;
        final int a = info.index;
        container.setOnClickListener(new PopupItemClickListener(this, j, a));
        container.setFocusable(true);
        container.setClickable(true);
        // nextChildIndex starts at 0 and only grows, so added rows stay in insertion order ahead
        // of any children the layout already holds.
        contentLayout.addView(container,nextChildIndex);
        itemCount++;
        nextChildIndex++;
    }
}
