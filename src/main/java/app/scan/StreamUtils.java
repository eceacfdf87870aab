package app.scan;

import java.io.Closeable;
import java.io.IOException;

final class StreamUtils {

    private StreamUtils() {
    }

    static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // nothing more to do with it
            }
        }
    }
}
