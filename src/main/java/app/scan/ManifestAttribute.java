/*
 * Reads one attribute record from a binary XML stream in a fixed order. It takes a prefix entry,
 * name and raw value tokens, then a type word and a data word.
 */
package app.scan;

import java.io.IOException;

public final class ManifestAttribute {
    String name;
    String value;
    private PrefixedLabel prefix;

    public ManifestAttribute(BinaryXmlStream xmlStream) throws IOException {
        prefix = xmlStream.readEntry();
        name = xmlStream.readToken();
        value = xmlStream.readToken();

        int type = xmlStream.readInt();
        int data = xmlStream.readInt();

        // The type word replaces the raw value: a token lookup by index, an @+id hex form, or
        // decimal data. Any other type gives both words in hex, e.g. "(0x12345678/0x00000001)".
        switch (type) {
            case 0x03000008:
                value = xmlStream.tokenAt(data);
                break;
            case 0x01000008:
                value = String.format("@+id/0x%08X", data);
                break;
            case 0x10000008:
                value = Integer.toString(data);
                break;
            default:
                value = String.format("(0x%08X/0x%08X)", type, data);
        }

    }

    @Override
    public final String toString() {
        return String.format("%s%s=\"%s\"", prefix, name, value);
    }
}
