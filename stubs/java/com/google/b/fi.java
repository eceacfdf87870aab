// Stand-in for protobuf's MessageLite under its obfuscated name: g size, a(out) write, h/i new builder / to builder, f initialized.
package com.google.b;

import java.io.IOException;

public interface fi {
    int g();

    void a(m output) throws IOException;

    fj h();

    fj i();

    boolean f();
}
