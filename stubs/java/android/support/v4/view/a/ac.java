// Stand-in for the support library's AccessibilityRecordCompat (obfuscated as view.a.ac): b = the record,
// ac.a.a(record) = its source node.
package android.support.v4.view.a;

import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityRecord;

public class ac {
    public static final Impl a = new Impl();
    public final Object b;

    ac(AccessibilityRecord record) {
        b = record;
    }

    public static class Impl {
        public f a(Object record) {
            AccessibilityNodeInfo source = ((AccessibilityRecord) record).getSource();
            return source == null ? null : new f(source);
        }
    }
}
