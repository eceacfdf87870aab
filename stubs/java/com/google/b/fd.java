// Stand-in for protobuf's LazyStringList under its obfuscated name: a(index) the bytes, a(bytes) add.
package com.google.b;

import java.util.List;

public interface fd extends List<String> {
    h a(int index);

    void a(h bytes);
}
