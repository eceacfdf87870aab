// Stand-in for Universal-Image-Loader's ImageLoaderConfiguration under its obfuscated name: n = memory cache.
package com.b.a.b;

import android.content.Context;

public class g_2 {
    public final Context context;
    public final com.b.a.a.b.c n;

    public g_2(i builder, byte unused) {
        context = builder.b;
        n = builder.n;
    }
}
