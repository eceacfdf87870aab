package com.braverex.bpb.video;

/** The image loader's listener for the video screens; it has nothing to add to a load. */
final class DefaultMemoryCache implements com.b.a.b.f.a_2 {

	private DefaultMemoryCache() {
	}

	DefaultMemoryCache(byte unused) {
		this();
	}
}
