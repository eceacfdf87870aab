// Stand-in for protobuf's CodedInputStream under its obfuscated name, handing on to com.google.protobuf.CodedInputStream.
package com.google.b;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

public final class k {
    final CodedInputStream in;

    k(CodedInputStream in) {
        this.in = in;
    }

    /** A read failed: the bytes are not a message (unchecked, as the generated code declares nothing). */
    static final class Failure extends RuntimeException {
        Failure(IOException cause) {
            super(cause);
        }
    }

    public int a() {
        try {
            return in.readTag();
        } catch (IOException e) {
            throw new Failure(e);
        }
    }

    public void a(fj builder, dz registry) {
        try {
            int limit = in.pushLimit(in.readRawVarint32());
            builder.b(this, registry);
            in.checkLastTagWas(0);
            in.popLimit(limit);
        } catch (IOException e) {
            throw new Failure(e);
        }
    }

    public void a(int field, fj builder, dz registry) {
        try {
            builder.b(this, registry);
            in.checkLastTagWas((field << 3) | WireFormat.WIRETYPE_END_GROUP);
        } catch (IOException e) {
            throw new Failure(e);
        }
    }

    public boolean c() {
        try {
            return in.readBool();
        } catch (IOException e) {
            throw new Failure(e);
        }
    }

    public h d() {
        try {
            return new h(in.readBytes());
        } catch (IOException e) {
            throw new Failure(e);
        }
    }

    public int f() {
        try {
            return in.readInt32();
        } catch (IOException e) {
            throw new Failure(e);
        }
    }

    public long g() {
        try {
            return in.readInt64();
        } catch (IOException e) {
            throw new Failure(e);
        }
    }
}
