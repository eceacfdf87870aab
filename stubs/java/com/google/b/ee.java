// Stand-in for protobuf's GeneratedMessage.Builder under its obfuscated name: h_2 the unknown fields, g_3 clean,
// r changed, q the parent for children, o built, a(in, fields, registry, tag) keep an unknown field, c(fields) set them.
package com.google.b;

import java.io.IOException;

public abstract class ee extends b_2 {
    protected gy h_2 = gy.EMPTY;
    protected boolean g_3;
    private final eg parent;

    protected ee() {
        this(null);
    }

    protected ee(eg parent) {
        this.parent = parent;
    }

    public abstract ee d();

    public abstract dc d_();

    protected abstract el e_();

    protected final void r() {
        if (g_3 && parent != null) {
            parent.a();
            g_3 = false;
        }
    }

    protected final eg q() {
        return new eg() {
            @Override
            public void a() {
                r();
            }
        };
    }

    protected final void o() {
        ed message = ed.built();
        if (message != null) {
            message.keep(h_2);
        }
        g_3 = true;
    }

    protected final boolean a(k input, gz unknownFields, dz registry, int tag) {
        return unknownFields.mergeFieldFrom(tag, input);
    }

    public ee c(gy unknownFields) {
        h_2 = unknownFields;
        r();
        return this;
    }

    @Override
    protected final b_2 d(gy unknownFields) {
        gz merged = gy.a(h_2);
        merged.builder.mergeFrom(unknownFields.fields);
        h_2 = merged.a();
        r();
        return this;
    }
}
