// Stand-in for protobuf's SingleFieldBuilder under its obfuscated name: b the message, c build, a set, b(message) merge.
package com.google.b;

public final class gd {
    private fg message;
    private final eg parent;

    public gd(fg message, eg parent, boolean clean) {
        this.message = message;
        this.parent = parent;
    }

    public fg b() {
        return message;
    }

    public fg c() {
        return message;
    }

    public gd a(fg value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message = value;
        parent.a();
        return this;
    }

    public gd b(fg value) {
        fh merged = (fh) message.i();
        merged.b(value);
        message = merged.g();
        parent.a();
        return this;
    }
}
