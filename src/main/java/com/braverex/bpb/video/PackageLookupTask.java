package com.braverex.bpb.video;

/** Declared as the import screen's media-adapter field; the grid uses ImportVideoAdapter. */
final class PackageLookupTask {
}
