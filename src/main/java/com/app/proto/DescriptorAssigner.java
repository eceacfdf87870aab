package com.app.proto;

/**
 * Receives the file descriptor that ProtoDescriptors builds; the descriptor data is empty, so it has
 * nothing to assign.
 */
final class DescriptorAssigner {
}
