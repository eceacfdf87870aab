// Stand-in for protobuf's ExtensionRegistryLite under its obfuscated name (the messages have no extensions).
package com.google.b;

public final class dz {
}
