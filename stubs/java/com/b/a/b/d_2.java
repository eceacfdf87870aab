// Stand-in for Universal-Image-Loader's DisplayImageOptions under its obfuscated name, holding the real options.
package com.b.a.b;

public class d_2 {
    public final com.nostra13.universalimageloader.core.DisplayImageOptions options;

    d_2(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        this.options = options;
    }
}
