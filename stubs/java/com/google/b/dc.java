// Stand-in for protobuf's Descriptors.Descriptor under its obfuscated name (the package has no descriptor data).
package com.google.b;

public final class dc {
}
