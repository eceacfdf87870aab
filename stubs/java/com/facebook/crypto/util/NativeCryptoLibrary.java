// Stand-in for Facebook Conceal's NativeCryptoLibrary: here the cipher is javax.crypto, so nothing native loads.
package com.facebook.crypto.util;

public interface NativeCryptoLibrary {
    void ensureCryptoLoaded();
}
