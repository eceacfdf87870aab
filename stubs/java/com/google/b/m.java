// Stand-in for protobuf's CodedOutputStream under its obfuscated name, handing on to com.google.protobuf.CodedOutputStream.
package com.google.b;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

public final class m {
    final CodedOutputStream out;

    m(CodedOutputStream out) {
        this.out = out;
    }

    public void a(int field, h value) throws IOException {
        out.writeBytes(field, value.value);
    }

    public void a(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public void b(int field, int value) throws IOException {
        out.writeEnum(field, value);
    }

    public void a(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    public void a(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    public void a(int field, fi group) throws IOException {
        out.writeTag(field, WireFormat.WIRETYPE_START_GROUP);
        group.a(this);
        out.writeTag(field, WireFormat.WIRETYPE_END_GROUP);
    }

    public void b(int field, fi message) throws IOException {
        out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        out.writeUInt32NoTag(message.g());
        message.a(this);
    }

    public static int b(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    public static int b(h value) {
        return CodedOutputStream.computeBytesSizeNoTag(value.value);
    }

    public static int c(int field, h value) {
        return CodedOutputStream.computeBytesSize(field, value.value);
    }

    public static int c(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int d(int field) {
        return CodedOutputStream.computeTagSize(field);
    }

    public static int d(int field, fi group) {
        return 2 * CodedOutputStream.computeTagSize(field) + group.g();
    }

    public static int d(int field, int value) {
        return CodedOutputStream.computeEnumSize(field, value);
    }

    public static int e(int field, fi message) {
        int size = message.g();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }
}
