/*
 * Message with an optional header of type Metadata2 (field 1, presence bit 0x1) and a repeated
 * list of Settings2 items (field 2). ImageBundleBuilder.buildPartial creates instances through
 * ImageBundle(char) and assigns header, items and bitField; the static block gives
 * DEFAULT_INSTANCE the default Metadata2 and an empty list. f() and g() each compute their result
 * once and cache it in memoizedInitialized and memoizedSize, and a(output) calls g() before
 * writing so the size cache is filled first.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.ed;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fi;
import com.google.b.fj;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ImageBundle extends ed implements PageOrBuilder2 {
    private static final ImageBundle DEFAULT_INSTANCE;
    Metadata2 header;
    int bitField;
    /**
     * Raw list; elements are cast to Settings2 in f() and to fi when written or sized.
     */
    List items;
    private byte memoizedInitialized = -1;
    private int memoizedSize = -1;

    public static final dc getDescriptor() {
        return ProtoDescriptors.messageDescriptor6;
    }

    @Override
    protected final el
    d() {
        return ProtoDescriptors.messageAccessorTable6;
    }

    private ImageBundle() {
        super((byte) 0);
    }

    // Used only for the default instance.
    private ImageBundle(byte noInit) {
    }

    /**
     * Leaves header and items unset; the caller must assign them, as buildPartial does, before
     * f(), g() or a(output) read items.size().
     */
    ImageBundle(char marker) {
        this();
    }

    @Override
    public final boolean f() {
        byte isInitialized = memoizedInitialized;
        // A cached 1 or 0 is returned directly; -1 means the checks have not run yet.
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // The header is checked only when bit 0x1 is set. Example: header set and passing, items
        // [passing, failing] stores 0 at the second item and returns false; no header and no items
        // stores 1.
        if (!hasHeader() || header.f()) {
            for (int i = 0; i < items.size(); ++i) {
                Settings2 item = (Settings2) items.get(i);
                if (!item.f()) {
                    memoizedInitialized = 0;
                    return false;
                }
            }
            memoizedInitialized = 1;
            return true;
        } else {
            memoizedInitialized = 0;
            return false;
        }
    }

    @Override
    public final void a(final com.google.b.m output) throws IOException {
        g();
        if ((bitField & 0x1) == 1) {
            // Header goes through output.b and items through output.a, matching m.e and m.d used
            // to size them in g().
            output.b(1, header);
        }
        for (int i = 0; i < items.size(); i++) {
            output.a(2, (fi) items.get(i));
        }
        f_().a(output);
    }

    @Override
    public final int g() {
        final int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        int serializedSize = 0;
        if ((bitField & 0x1) == 1) {
            serializedSize += com.google.b.m.e(1, header);
        }

        // Each item adds its own encoded size; an empty list adds nothing.
        for (int i = 0; i < items.size(); ++i) {
            serializedSize += com.google.b.m.d(2, (fi) items.get(i));
        }
        serializedSize += f_().g();
        memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final fh h() {
        return ImageBundleBuilder.create();
    }

    @Override
    public final fj i() {
        return ImageBundleBuilder.create().mergeImageBundle(this);
    }

    @Override
    public final fg j() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final fh a(eg parent) {
        return new ImageBundleBuilder(parent, (byte) 0);
    }

    public static ImageBundleBuilder newBuilder() {
        return ImageBundleBuilder.create();
    }

    public final boolean hasHeader() {
        return (bitField & 0x1) == 1;
    }

    public static ImageBundle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs after the earlier static fields; the default keeps bitField 0, so hasHeader() is
        // false, and its items list is the immutable empty list.
        DEFAULT_INSTANCE = new ImageBundle((byte) 0);
        DEFAULT_INSTANCE.header = Metadata2.getDefaultInstance();
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

}
