// Stand-in for the support library's LruCache (obfuscated as f.f): a(key) get, a(key, value) put, b(value) size;
// hands on to android.util.LruCache.
package android.support.v4.f;

import android.util.LruCache;

public class f {
    private final LruCache<Object, Object> cache;

    public f(int maxSize) {
        cache = new LruCache<Object, Object>(maxSize) {
            @Override
            protected int sizeOf(Object key, Object value) {
                return b(value);
            }
        };
    }

    protected int b(Object value) {
        return 1;
    }

    public final Object a(Object key) {
        return cache.get(key);
    }

    public final Object a(Object key, Object value) {
        return cache.put(key, value);
    }
}
