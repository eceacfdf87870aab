// Stand-in for Universal-Image-Loader's ImageScaleType under its obfuscated name.
package com.b.a.b.a;

public enum e {
    a, b, c, d, e, f;

    public com.nostra13.universalimageloader.core.assist.ImageScaleType toUil() {
        return com.nostra13.universalimageloader.core.assist.ImageScaleType.values()[ordinal()];
    }
}
