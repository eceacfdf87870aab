/*
 * Holds one list entry's position, label and icon plus a public selection flag; the no-argument
 * constructor gives index -1 and a null label and icon.
 */
package app.main;

import android.graphics.drawable.Drawable;

public final class AppInfo
{

    Drawable icon;
    public boolean selected;
    int index;
    String label;

    public AppInfo()
    {
        this(-1, null, null);
    }

    public AppInfo(int i, String s, Drawable drawable)
    {
        index = -1;
        label = s;
        icon = drawable;
        index = i;
    }
}
