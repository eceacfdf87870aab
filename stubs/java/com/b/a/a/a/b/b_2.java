// Stand-in for Universal-Image-Loader's HashCodeFileNameGenerator under its obfuscated name.
package com.b.a.a.a.b;

public class b_2 {
    public String a(String imageUri) {
        return String.valueOf(imageUri.hashCode());
    }
}
