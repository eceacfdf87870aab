package com.braverex.bpb.video;

/** Declared as the import screen's loading-task field; the loading is done by MessageTask. */
final class ImportLoadTask {
}
