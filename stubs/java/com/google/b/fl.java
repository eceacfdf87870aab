// Stand-in for protobuf's MessageOrBuilder under its obfuscated name: j default instance, f initialized.
package com.google.b;

public interface fl {
    fg j();

    boolean f();
}
