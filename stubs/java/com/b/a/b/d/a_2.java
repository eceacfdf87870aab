// Stand-in for Universal-Image-Loader's BaseImageDownloader under its obfuscated name.
package com.b.a.b.d;

import android.content.Context;

public class a_2 {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
