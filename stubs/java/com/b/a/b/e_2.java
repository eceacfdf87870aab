// Stand-in for Universal-Image-Loader's DisplayImageOptions.Builder under its obfuscated name: a loading
// image, b empty-uri image, c failure image, g reset view, h cache in memory, i cache on disk, j scale
// type, q displayer; a() builds the real options.
package com.b.a.b;

import android.graphics.Bitmap;

public class e_2 {
    public int a;
    public int b;
    public int c;
    public boolean g;
    public boolean h;
    public boolean i;
    public com.b.a.b.a.e j = com.b.a.b.a.e.c;
    public Object q;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;

    public e_2 a(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public d_2 a() {
        return new d_2(new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(a).showImageForEmptyUri(b).showImageOnFail(c)
                .resetViewBeforeLoading(g).cacheInMemory(h).cacheOnDisk(i)
                .imageScaleType(j.toUil()).bitmapConfig(config).build());
    }
}
