package com.braverex.bpb.crypto;

/**
 * Stand-in for the cipher of ConfigLoader's hidden strings: it decrypts nothing, so the hidden
 * values stay unknown (ConfigLoader.decryptString answers null).
 */
final class ByteKeyCipher {

    private ByteKeyCipher() {
    }

    static byte[] decrypt(byte[] data, byte[] key) {
        return null;
    }
}
