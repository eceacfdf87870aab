// Stand-in for protobuf's UnmodifiableLazyStringList under its obfuscated name.
package com.google.b;

import java.util.AbstractList;

public final class hd extends AbstractList<String> implements fd {
    private final fd list;

    public hd(fd list) {
        this.list = list;
    }

    @Override
    public String get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public h a(int index) {
        return list.a(index);
    }

    @Override
    public void a(h bytes) {
        throw new UnsupportedOperationException();
    }
}
