// Stand-in for the support library's AccessibilityEventCompat (obfuscated as view.a.a_2): a(event) = asRecord.
package android.support.v4.view.a;

import android.view.accessibility.AccessibilityEvent;

public class a_2 {
    public static ac a(AccessibilityEvent event) {
        return new ac(event);
    }
}
