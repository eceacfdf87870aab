// Stand-in for protobuf's MessageLite.Builder under its obfuscated name: i build, b(in, registry) merge, f initialized.
package com.google.b;

import java.io.IOException;

public interface fj {
    fi i();

    fj b(k input, dz registry) throws IOException;

    boolean f();
}
