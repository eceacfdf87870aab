/*
 * Holds six nested message fields, each marked present by a bit in bitField. It writes them
 * through codedOutput.b with numbers 4, 5, 10, 11, 14 and 21, and sizes them with m.e in the same
 * order. Size and initialization results are cached, with -1 as the unset marker.
 * SettingsBuilder.buildPartial assembles instances through the char constructor, copying the
 * builder's bits and values. DEFAULT_INSTANCE instead holds each nested type's default instance
 * and has no bits set.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.ed;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fj;
import com.google.b.m;

import java.io.IOException;

public final class Settings2 extends ed implements
        SettingsOrBuilder {
    private static final Settings2 DEFAULT_INSTANCE;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    SearchQuery header;

    Header footer;

    NameValue body;

    PageRef trailer;

    Acknowledgement extra;

    EmptyRequest meta;

    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark header, footer, body, trailer, extra and meta. The written
     * numbers do not follow the bit values; for example, bit 32 pairs with 21.
     */
    int bitField;

    private Settings2() {
        super((byte) 0);
    }

    private Settings2(byte ignore) {
    }

    /**
     * SettingsBuilder.buildPartial creates its results through this char overload, which runs the
     * no-argument constructor.
     */
    Settings2(char ignore) {
        this();
    }

    static {
        DEFAULT_INSTANCE = new Settings2((byte) 0);
        DEFAULT_INSTANCE.header = SearchQuery.getDefaultInstance();
        DEFAULT_INSTANCE.footer = Header.getDefaultInstance();
        DEFAULT_INSTANCE.body = NameValue.getDefaultInstance();
        DEFAULT_INSTANCE.trailer = PageRef.getDefaultInstance();
        DEFAULT_INSTANCE.extra = Acknowledgement.getDefaultInstance();
        DEFAULT_INSTANCE.meta = EmptyRequest.getDefaultInstance();
    }

    public final boolean hasBody() {
        return (bitField & 4) == 4;
    }

    @Override
    public final fg
    j() {
        return DEFAULT_INSTANCE;
    }

    public static Settings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final dc
    getDescriptor() {
        return ProtoDescriptors.messageDescriptor7;
    }

    @Override
    protected final fh
    a
            (eg parent) {
        return new SettingsBuilder(parent, (byte) 0);
    }

    @Override
    public final fh
    h() {
        return SettingsBuilder.access$900();
    }

    public static SettingsBuilder newBuilder() {
        return SettingsBuilder.access$900();
    }

    @Override
    public final fj
    i() {
        return SettingsBuilder.access$900().mergeFromSettings(this);
    }

    @Override
    public final void a(
            m codedOutput)
            throws IOException {
        // Run first so the size cache is filled before writing.
        g();
        if ((bitField & 1) == 1) {
            codedOutput.b(4, header);
        }
        if ((bitField & 2) == 2) {
            codedOutput.b(5, footer);
        }
        if ((bitField & 4) == 4) {
            codedOutput.b(10, body);
        }
        if ((bitField & 8) == 8) {
            codedOutput.b(11, trailer);
        }
        if ((bitField & 16) == 16) {
            codedOutput.b(14, extra);
        }
        if ((bitField & 32) == 32) {
            codedOutput.b(21, meta);
        }
        f_().a(codedOutput);
    }

    @Override
    public final int g() {
        // Computed once; nothing in this class clears it.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        if ((bitField & 1) == 1) {
            total = 0 + m.e(4, header);
        }
        if ((bitField & 2) == 2) {
            total += m.e(5, footer);
        }
        if ((bitField & 4) == 4) {
            total += m.e(10, body);
        }
        if ((bitField & 8) == 8) {
            total += m.e(11, trailer);
        }
        if ((bitField & 16) == 16) {
            total += m.e(14, extra);
        }
        if ((bitField & 32) == 32) {
            total += m.e(21, meta);
        }
        int result = total + f_().g();
        memoizedSerializedSize = result;
        return result;
    }

    @Override
    protected final el d() {
        return ProtoDescriptors.messageAccessorTable7;
    }

    @Override
    public final boolean f() {
        byte b = memoizedIsInitialized;
        if (b == -1) {
            // Only body is checked: the message passes when body is absent or body.f() is true,
            // and the outcome is cached. Example: bitField 4 with a body whose f() returns false
            // caches 0.
            if (!hasBody() || body.f()) {
                memoizedIsInitialized = 1;
                return true;
            }
            memoizedIsInitialized = 0;
            return false;
        } else if (b == 1) {
            return true;
        } else {
            return false;
        }
    }
}
