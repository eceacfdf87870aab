package app.scan;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the little-endian integers of Android's binary XML.
 */
public class LittleEndianInputStream extends FilterInputStream {
    private long position = 0;

    public LittleEndianInputStream(InputStream in) {
        super(in);
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        position++;
        return b;
    }

    public final int readShort() throws IOException {
        return readByte() | (readByte() << 8);
    }

    public final int readInt() throws IOException {
        return readShort() | (readShort() << 16);
    }

    public final void skipBytes(long count) throws IOException {
        for (long i = 0; i < count; i++) {
            readByte();
        }
    }

    public final byte[] readBytes(int count) throws IOException {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) readByte();
        }
        return bytes;
    }

    public final long position() {
        return position;
    }
}
