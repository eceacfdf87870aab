/*
 * Holds an immutable reference made of url, kind and label, each marked present by a bit in
 * bitField0, and writes the present ones as fields 1, 3 and 4. As in PageEntry, strings are
 * replaced by their h form the first time the reference is sized or written. kind is written as
 * its number. The default instance has an empty url and label, kind ICON and no bits set.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.ed;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fj;
import com.google.b.h;
import com.google.b.m;

import java.io.IOException;

public final class PageRef extends ed implements PageRefOrBuilder {
    private static final PageRef DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 url, 2 kind, 4 label.
     */
    int bitField0;
    PageRefType kind;
    Object label;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    Object url;

    static {
        DEFAULT_INSTANCE = new PageRef((byte) 0);
        DEFAULT_INSTANCE.url = "";
        DEFAULT_INSTANCE.kind = PageRefType.ICON;
        DEFAULT_INSTANCE.label = "";
    }

    private PageRef() {
        super((byte) 0);
    }

    private PageRef(byte unused) {
    }

    PageRef(char unused) {
        this();
    }

    public static PageRef getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PageRefBuilder newBuilder() {
        return PageRefBuilder.create();
    }

    /**
     * Starts a builder that already holds the present fields of prototype.
     */
    public static PageRefBuilder newBuilderFrom(PageRef prototype) {
        return PageRefBuilder.create().mergeImage(prototype);
    }

    public static final dc getDescriptor() {
        return ProtoDescriptors.messageDescriptor1;
    }

    private h getUrlBytes() {
        Object obj = this.url;
        if (obj instanceof String) {
            h bytes = com.google.b.h.a((String) obj);
            this.url = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getLabelBytes() {
        Object obj = this.label;
        if (obj instanceof String) {
            h bytes = com.google.b.h.a((String) obj);
            this.label = bytes;
            return bytes;
        }
        return (h) obj;
    }

    protected final fh a(eg parent) {
        return new PageRefBuilder(parent, (byte) 0);
    }

    public final void a(m output) throws IOException {
        g();
        if ((this.bitField0 & 1) == 1) {
            output.a(1, getUrlBytes());
        }
        if ((this.bitField0 & 2) == 2) {
            // The enum is written through output.b using its number value, and g() sizes it with
            // m.d on that same number.
            output.b(3, this.kind.number);
        }
        if ((this.bitField0 & 4) == 4) {
            output.a(4, getLabelBytes());
        }
        f_().a(output);
    }

    protected final el d() {
        return ProtoDescriptors.messageAccessorTable1;
    }

    /**
     * As in PageEntry, the first call stores 1, and every call returns true.
     */
    public final boolean f() {
        boolean result = true;
        byte state = this.memoizedIsInitialized;
        if (state != -1) {
            if (state != 1) {
                result = false;
            }
            return result;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Example: with url and label set (bitField0 = 5), the total is the sizes of fields 1 and 4
     * plus the unknown fields, cached in memoizedSerializedSize.
     */
    public final int g() {
        int i = this.memoizedSerializedSize;
        if (i == -1) {
            int total = 0;
            if ((this.bitField0 & 1) == 1) {
                total = 0 + com.google.b.m.c(1, getUrlBytes());
            }
            if ((this.bitField0 & 2) == 2) {
                total += com.google.b.m.d(3, this.kind.number);
            }
            if ((this.bitField0 & 4) == 4) {
                total += com.google.b.m.c(4, getLabelBytes());
            }
            i = total + f_().g();
            this.memoizedSerializedSize = i;
        }
        return i;
    }

    public final fh h() {
        return PageRefBuilder.create();
    }

    public final fj i() {
        return PageRefBuilder.create().mergeImage(this);
    }

    public final fg j() {
        return DEFAULT_INSTANCE;
    }
}
