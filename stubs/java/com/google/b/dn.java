// Stand-in for protobuf's Descriptors.FileDescriptor under its obfuscated name: the package's descriptor data is
// empty, so building the file gives nothing to assign.
package com.google.b;

public final class dn {
    public static void a(String[] descriptorData, dn[] dependencies, Object assigner) {
    }
}
