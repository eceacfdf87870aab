package com.braverex.bpb.crypto;

import android.content.Context;

import com.facebook.crypto.keychain.KeyChain;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The key of the box's hidden files: derived from the user's passcode.
 */
public final class CryptoKeyProvider implements KeyChain {
    private final byte[] cipherKey;
    private final SecureRandom random = new SecureRandom();

    public CryptoKeyProvider(Context context, String passcode) {
        byte[] key;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((context.getPackageName() + passcode).getBytes(StandardCharsets.UTF_8));
            key = new byte[16];
            System.arraycopy(digest, 0, key, 0, 16);
        } catch (NoSuchAlgorithmException e) {
            key = null;
        }
        this.cipherKey = key;
    }

    @Override
    public byte[] getCipherKey() {
        return cipherKey;
    }

    @Override
    public byte[] getNewIV() {
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        return iv;
    }
}
