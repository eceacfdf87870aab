// Stand-in for Facebook Conceal's SystemNativeCryptoLibrary.
package com.facebook.crypto.util;

public class SystemNativeCryptoLibrary implements NativeCryptoLibrary {
    @Override
    public void ensureCryptoLoaded() {
    }
}
