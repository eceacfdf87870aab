// Stand-in for Universal-Image-Loader's ImageLoaderConfiguration.Builder under its obfuscated name
// (b context, c/d executors, g pool size, h_2 priority, j processing type, k memory size, l/m disk
// size and count, n memory cache, o disk cache, p file names, q downloader, r decoder, s options, t logs).
package com.b.a.b;

import android.content.Context;

import java.util.concurrent.Executor;

public class i {
    public Context b;
    public Executor c;
    public Executor d;
    public boolean e;
    public boolean f;
    public int g = 3;
    public int h_2 = Thread.NORM_PRIORITY - 2;
    public boolean i;
    public Object j;
    public int k;
    public long l;
    public int m;
    public com.b.a.a.b.c n;
    public Object o;
    public com.b.a.a.a.b.b_2 p;
    public com.b.a.b.d.a_2 q;
    public com.b.a.b.b.a_2 r;
    public d_2 s;
    public boolean t;

    public i(Context context) {
        b = context.getApplicationContext();
    }
}
