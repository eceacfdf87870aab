// Stand-in for Universal-Image-Loader's FuzzyKeyMemoryCache under its obfuscated name.
package com.b.a.a.b.a;

import java.util.Comparator;

public class a_2 implements com.b.a.a.b.c {
    private final com.b.a.a.b.c cache;

    public a_2(com.b.a.a.b.c cache, Comparator<String> keyComparator) {
        this.cache = cache;
    }

    @Override
    public void b() {
        cache.b();
    }
}
