// Stand-in for protobuf's LazyStringArrayList under its obfuscated name: a the empty list.
package com.google.b;

import java.util.ArrayList;

public class fc extends ArrayList<String> implements fd {
    public static final fd a = new hd(new fc());

    public fc() {
    }

    public fc(fd from) {
        super(from);
    }

    @Override
    public h a(int index) {
        return h.a(get(index));
    }

    @Override
    public void a(h bytes) {
        add(bytes.e());
    }
}
