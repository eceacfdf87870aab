// Stand-in for the support library's AccessibilityNodeInfoCompat (obfuscated as view.a.f): b = the node,
// a() its package name, f.a.b(node) recycles it.
package android.support.v4.view.a;

import android.view.accessibility.AccessibilityNodeInfo;

public class f {
    public static final Impl a = new Impl();
    public final Object b;

    f(AccessibilityNodeInfo node) {
        b = node;
    }

    public CharSequence a() {
        return ((AccessibilityNodeInfo) b).getPackageName();
    }

    public static class Impl {
        public void b(Object node) {
            ((AccessibilityNodeInfo) node).recycle();
        }
    }
}
