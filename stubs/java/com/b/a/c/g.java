// Stand-in for Universal-Image-Loader's fuzzy key comparator under its obfuscated name: keys equal up to the size suffix.
package com.b.a.c;

import java.util.Comparator;

public class g implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        return first.substring(0, first.lastIndexOf('_') + 1).compareTo(second.substring(0, second.lastIndexOf('_') + 1));
    }
}
