// Stand-in for Universal-Image-Loader's ImageLoader under its obfuscated name, handing on to UIL:
// a() the instance, a(config) init, b() checks it was initialised, b the configuration.
package com.b.a.b;

public class f_2 {
    private static final f_2 instance = new f_2();
    public g_2 b;

    public static f_2 a() {
        return instance;
    }

    public synchronized void a(g_2 configuration) {
        b = configuration;
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(configuration.context));
        }
    }

    public void b() {
        if (b == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
    }
}
