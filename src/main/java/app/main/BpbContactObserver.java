/*
 * Lazily created single observer that forwards every change on the content it watches to the
 * application object's onContentChanged.
 */
package app.main;

import android.content.Context;
import android.database.ContentObserver;

public final class BpbContactObserver extends ContentObserver {

    // Singleton
    private static BpbContactObserver instance = null;

    private Context context = null;

    private BpbContactObserver(Context context) {
        super(null);
        this.context = context;
    }

    /**
     * The Context from the first call is kept; later calls return the same observer and ignore
     * their argument.
     */
    public static BpbContactObserver getInstance(Context context) {
        if (instance == null) {
            instance = new BpbContactObserver(context);
        }
        return instance;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);

        BkavApplication app = (BkavApplication)context.getApplicationContext();
        if(app != null) {
            app.onContentChanged(context.getApplicationContext());
        }
    }

}
