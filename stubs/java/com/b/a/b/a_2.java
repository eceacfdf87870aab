// Stand-in for Universal-Image-Loader's DefaultConfigurationFactory under its obfuscated name.
package com.b.a.b;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class a_2 {
    public static Executor a(int threadPoolSize, int threadPriority, Object tasksProcessingType) {
        return Executors.newFixedThreadPool(threadPoolSize);
    }

    /** The disk cache folder. */
    public static Object a(Context context, com.b.a.a.a.b.b_2 fileNameGenerator, long maxSize, int maxCount) {
        return new File(context.getCacheDir(), "uil-images");
    }
}
