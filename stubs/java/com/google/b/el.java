// Stand-in for protobuf's GeneratedMessage.FieldAccessorTable under its obfuscated name (no reflection here).
package com.google.b;

public final class el {
}
