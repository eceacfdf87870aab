// Stand-in for the support library's NotificationCompat.Builder (obfuscated as bb: d content intent, j priority,
// g large icon); hands on to Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bb {
    private final Notification.Builder builder;
    public PendingIntent d;
    public int j;
    public android.graphics.Bitmap g;

    public bb(Context context) {
        this.builder = new Notification.Builder(context);
    }

    public bb a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public bb b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public bb a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public bb a() {
        builder.setAutoCancel(true);
        return this;
    }

    /** setStyle. */
    public bb a(az style) {
        builder.setStyle(style.toStyle());
        return this;
    }

    public Notification b() {
        builder.setContentIntent(d);
        builder.setPriority(j);
        if (g != null) {
            builder.setLargeIcon(g);
        }
        return builder.build();
    }
}
