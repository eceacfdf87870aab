/*
 * An immutable message holding a repeated list of Record entries under field 1 and an optional
 * count under field 2, whose presence is bit 1 of bitField. a(m) writes every item in list order,
 * then the count only when its bit is set. g() sums the same parts and caches the total in
 * memoizedSerializedSize. The fields are package-private so ItemListBuilder.buildPartial can fill
 * them directly.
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
import com.google.b.m;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ItemList extends ed implements ItemListOrBuilder {
    private static final ItemList DEFAULT_INSTANCE = new ItemList((byte) 0);

    public static ItemListBuilder newBuilder(ItemList copyFrom) {
        return new ItemListBuilder().mergeFrom(copyFrom);
    }

    public static final dc getDescriptor() {
        return ProtoDescriptors.messageDescriptor12;
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemListBuilder newBuilder() {
        return new ItemListBuilder();
    }

    int bitField;
    List items;
    int totalCount;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        // Must run after DEFAULT_INSTANCE is constructed, since that constructor leaves items null
        // and both a() and g() call items.size().
        DEFAULT_INSTANCE.items = Collections.emptyList();
        DEFAULT_INSTANCE.totalCount = 0;
    }

    private ItemList() {
        super((byte) 0);
    }

    private ItemList(byte b) {
    }

    /**
     * ItemListBuilder.buildPartial creates its results through this constructor, passing '\0'.
     */
    ItemList(char marker) {
        this();
    }

    /**
     * Casts entry 0 to Record; on an empty list List.get(0) throws IndexOutOfBoundsException, so
     * callers must check that items is non-empty first.
     */
    public final Record getFirstItem() {
        return (Record) this.items.get(0);
    }

    @Override
    public final void a(m output) throws IOException {
        g();
        for (int i = 0; i < this.items.size(); i++) {
            output.b(1, (fi) this.items.get(i));
        }
        // A count set to 0 still has its bit and is written, while an unset count is skipped
        // entirely.
        if ((this.bitField & 1) == 1) {
            output.a(2, this.totalCount);
        }
        f_().a(output);
    }

    @Override
    protected final el d() {
        return ProtoDescriptors.messageAccessorTable12;
    }

    @Override
    public final boolean f() {
        boolean z = false;
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            if (b == (byte) 1) {
                z = true;
            }
            return z;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int g() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            i += m.e(1, (fi) this.items.get(i2));
        }
        if ((this.bitField & 1) == 1) {
            i += m.c(2, this.totalCount);
        }
        i += f_().g();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final fh h() {
        return new ItemListBuilder();
    }

    @Override
    public final fj i() {
        return new ItemListBuilder().mergeFrom(this);
    }

    @Override
    public final fg j() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final fh a(eg parent) {
        return new ItemListBuilder(parent, (byte) 0);
    }
}
