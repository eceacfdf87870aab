/*
 * ScrollView subclass that can hold a ScrollViewListener. Each constructor starts with no
 * listener, setScrollViewListener replaces it, and onScrollChanged passes the new and old offsets
 * straight to ScrollView.
 */
package bms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private ScrollViewListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
        this.scrollListener = null;
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollListener = null;
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.scrollListener = null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Passing null returns the view to its initial state with no listener.
     */
    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollListener = listener;
    }
}
