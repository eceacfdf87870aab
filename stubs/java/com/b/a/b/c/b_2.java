// Stand-in for Universal-Image-Loader's SimpleBitmapDisplayer under its obfuscated name.
package com.b.a.b.c;

public class b_2 {
}
