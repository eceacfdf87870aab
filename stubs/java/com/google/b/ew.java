// Stand-in for protobuf's Internal.EnumLiteMap under its obfuscated name.
package com.google.b;

public interface ew {
}
