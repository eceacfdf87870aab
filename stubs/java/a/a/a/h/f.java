// Stand-in for zip4j's Zip4jUtil under its obfuscated name.
package a.a.a.h;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class f {
    public static boolean a(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean b(String folder) throws a.a.a.c.a_2 {
        File file = new File(folder);
        if (!file.exists() && !file.mkdirs()) {
            throw new a.a.a.c.a_2("Cannot create output directories");
        }
        return true;
    }

    public static boolean d(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean h(String charset) {
        return Charset.isSupported(charset);
    }

    public static boolean a(ArrayList files) {
        for (Object file : files) {
            if (!(file instanceof File)) {
                return false;
            }
        }
        return true;
    }
}
