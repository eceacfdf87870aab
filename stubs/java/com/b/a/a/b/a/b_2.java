// Stand-in for Universal-Image-Loader's LruMemoryCache under its obfuscated name; clearing hands on to UIL.
package com.b.a.a.b.a;

public class b_2 implements com.b.a.a.b.c {
    public final int maxSize;

    public b_2(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public void b() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }
}
