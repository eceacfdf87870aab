// Stand-in for the appcompat NotificationCompat.Builder (obfuscated as ag), the same as the v4 one.
package android.support.v7.app;

import android.content.Context;

public class ag extends android.support.v4.app.bb {
    public ag(Context context) {
        super(context);
    }
}
