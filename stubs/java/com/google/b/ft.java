// Stand-in for protobuf's ProtocolMessageEnum under its obfuscated name: az_ = the number.
package com.google.b;

public interface ft {
    int az_();
}
