package app.scan;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a compiled AndroidManifest.xml: each start tag goes to the visitors with its path
 * ("//" for the root) and its attributes.
 */
public final class ManifestXmlReader {
    private static final int CHUNK_XML = 0x0003;
    private static final int CHUNK_STRINGS = 0x0001;
    private static final int CHUNK_NAMESPACE_START = 0x0100;
    private static final int CHUNK_NAMESPACE_END = 0x0101;
    private static final int CHUNK_TAG_START = 0x0102;
    private static final int CHUNK_TAG_END = 0x0103;

    public final List<XmlAttributeVisitor> listeners = new ArrayList<>();

    public void parse(InputStream input) throws IOException {
        BinaryXmlStream stream = new BinaryXmlStream(input);
        if ((stream.readInt() & 0xffff) != CHUNK_XML) {
            throw new IOException("Not a binary XML file");
        }
        stream.readInt();
        StringBuilder path = new StringBuilder("/");
        List<Integer> depths = new ArrayList<>();
        while (true) {
            int header;
            try {
                header = stream.readInt();
            } catch (java.io.EOFException e) {
                return;
            }
            long chunkStart = stream.position() - 4;
            int type = header & 0xffff;
            if (type == CHUNK_STRINGS) {
                int size = stream.readInt();
                readStrings(stream, chunkStart, size);
            } else if (type == CHUNK_NAMESPACE_START || type == CHUNK_NAMESPACE_END) {
                stream.updateEntry(type == CHUNK_NAMESPACE_START);
            } else if (type == CHUNK_TAG_START) {
                stream.readInt();
                stream.readInt();
                stream.readInt();
                stream.readToken();
                String tag = stream.readToken();
                stream.readInt();
                int count = stream.readInt() & 0xffff;
                stream.readInt();
                ManifestAttribute[] attributes = new ManifestAttribute[count];
                for (int i = 0; i < count; i++) {
                    attributes[i] = new ManifestAttribute(stream);
                }
                for (XmlAttributeVisitor listener : listeners) {
                    listener.visit(path + "/", tag, attributes);
                }
                depths.add(path.length());
                path.append('/').append(tag);
            } else if (type == CHUNK_TAG_END) {
                stream.skipBytes(20);
                if (!depths.isEmpty()) {
                    path.setLength(depths.remove(depths.size() - 1));
                }
            } else {
                int size = stream.readInt();
                stream.skipBytes(size - 8);
            }
        }
    }

    private static void readStrings(BinaryXmlStream stream, long chunkStart, int size) throws IOException {
        int count = stream.readInt();
        int styles = stream.readInt();
        boolean utf8 = (stream.readInt() & 0x100) != 0;
        int stringsStart = stream.readInt();
        stream.readInt();
        int[] offsets = new int[count];
        for (int i = 0; i < count; i++) {
            offsets[i] = stream.readInt();
        }
        stream.skipBytes(styles * 4L);
        stream.skipBytes(chunkStart + stringsStart - stream.position());
        byte[] data = stream.readBytes((int) (chunkStart + size - stream.position()));
        stream.tokens = new String[count];
        for (int i = 0; i < count; i++) {
            int at = offsets[i];
            if (utf8) {
                at += (data[at] & 0x80) != 0 ? 2 : 1;
                int bytes = data[at] & 0xff;
                if ((bytes & 0x80) != 0) {
                    bytes = ((bytes & 0x7f) << 8) | (data[at + 1] & 0xff);
                    at++;
                }
                stream.tokens[i] = new String(data, at + 1, bytes, StandardCharsets.UTF_8);
            } else {
                int chars = (data[at] & 0xff) | ((data[at + 1] & 0xff) << 8);
                stream.tokens[i] = new String(data, at + 2, chars * 2, StandardCharsets.UTF_16LE);
            }
        }
    }
}
