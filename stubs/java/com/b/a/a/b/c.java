// Stand-in for Universal-Image-Loader's MemoryCache under an obfuscated name: b() = clear.
package com.b.a.a.b;

public interface c {
    void b();
}
