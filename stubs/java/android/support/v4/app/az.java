// Stand-in for the support library's NotificationCompat.BigPictureStyle (obfuscated as az): a = the picture,
// a(title) big content title, b(text) summary; hands on to Notification.BigPictureStyle.
package android.support.v4.app;

import android.app.Notification;
import android.graphics.Bitmap;

public class az {
    public Bitmap a;
    private CharSequence title;
    private CharSequence summary;

    public az a(CharSequence title) {
        this.title = title;
        return this;
    }

    public az b(CharSequence summary) {
        this.summary = summary;
        return this;
    }

    Notification.Style toStyle() {
        return new Notification.BigPictureStyle().bigPicture(a).setBigContentTitle(title).setSummaryText(summary);
    }
}
