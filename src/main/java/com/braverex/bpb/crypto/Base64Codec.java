package com.braverex.bpb.crypto;

import android.util.Base64;

/**
 * Base64 for ConfigLoader's hidden strings.
 */
final class Base64Codec {

    private Base64Codec() {
    }

    static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
