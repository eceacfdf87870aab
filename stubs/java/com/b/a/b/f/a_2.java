// Stand-in for Universal-Image-Loader's ImageLoadingListener under its obfuscated name.
package com.b.a.b.f;

public interface a_2 {
}
