/*
 * Reads a little-endian binary XML stream in which strings are given as int indices into a token
 * table, and tracks prefix/name labels that are registered or removed as entries are read.
 */
package app.scan;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class BinaryXmlStream extends LittleEndianInputStream {
    private Map labels;
    String[] tokens = new String[0];

    public BinaryXmlStream(InputStream is) {
        super(is);
        this.labels = new HashMap();
    }

    public final PrefixedLabel readEntry() throws IOException {
        String token = readToken();
        // A null token yields the EMPTY label, while a token never registered through updateEntry
        // yields null from the map.
        return token == null ? PrefixedLabel.EMPTY : (PrefixedLabel) this.labels.get(token);
    }

    public final String tokenAt(int index) {
        // Negative indices map to null, which readEntry then turns into EMPTY.
        if (index < 0) {
            return null;
        }
        return this.tokens[index];
    }

    public final void updateEntry(boolean isSet) throws IOException {
        readInt();
        readInt();
        readInt();
        String prefix = readToken();
        String name = readToken();
        if (isSet) {
            PrefixedLabel prefixedLabel = new PrefixedLabel(prefix, name);
            this.labels.put(name, prefixedLabel);
        } else {
            this.labels.remove(name);
        }
    }

    public final String readToken() throws IOException {
        return tokenAt(readInt());
    }
}
