// Stand-in for Facebook Conceal's KeyChain: where Crypto takes its key and IVs.
package com.facebook.crypto.keychain;

public interface KeyChain {
    byte[] getCipherKey();

    byte[] getNewIV();
}
