// Stand-in for protobuf's GeneratedMessage.BuilderParent under its obfuscated name: a() = a child changed.
package com.google.b;

public interface eg {
    void a();
}
