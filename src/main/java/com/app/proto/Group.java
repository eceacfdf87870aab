/*
 * Message holding only a repeated list of items as field 1, with an empty list in its default
 * instance; PageListBuilder2 builds it and copies one in through mergeFromList. The encoded size
 * is summed once and cached in memoizedSize. The writer computes it before emitting each list
 * element and then the unknown fields.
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

public final class Group extends ed implements PageListOrBuilder2 {
    private static final Group defaultInstance = new Group((byte) 0);
    List items;
    /**
     * -1 means not yet checked, otherwise 1; no condition in this message stores 0.
     */
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSize = -1;

    static {
        defaultInstance.items = Collections.emptyList();
    }

    private Group() {
        super((byte) 0);
    }

    private Group(byte marker) {
    }

    Group(char marker) {
        this();
    }

    public static Group getDefaultInstance() {
        return Group.defaultInstance;
    }

    @Override
    public final fg j() {
        return Group.defaultInstance;
    }

    public static final dc getDescriptor() {
        return ProtoDescriptors.messageDescriptor4;
    }

    @Override
    protected final el d() {
        return ProtoDescriptors.messageAccessorTable4;
    }

    @Override
    protected final fh a(eg parent) {
        return new PageListBuilder2(parent, (byte) 0);
    }

    @Override
    public final boolean f() {
        // No field is required, so every call returns true.
        boolean initialized;
        byte state = this.memoizedIsInitialized;
        if (state != -1) {
            initialized = state == (byte) 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            initialized = true;
        }
        return initialized;
    }

    @Override
    public final int g() {
        // Returns the cached value when it is set; otherwise it adds one term per element plus the
        // unknown fields, so an empty list yields only the unknown-field size.
        int size = 0;
        int cached = this.memoizedSize;
        if (cached != -1) {
            return cached;
        }
        for (int i = 0; i < this.items.size(); i++) {
            size += com.google.b.m.d(1, (fi) this.items.get(i));
        }
        cached = size + f_().g();
        this.memoizedSize = cached;
        return cached;
    }

    @Override
    public final void a(com.google.b.m output) throws IOException {
        // Fills the size cache before any bytes are written.
        g();
        for (int i = 0; i < this.items.size(); i++) {
            output.a(1, (fi) this.items.get(i));
        }
        f_().a(output);
    }

    public static PageListBuilder2 newBuilder() {
        return PageListBuilder2.create();
    }

    public static PageListBuilder2 newBuilder(Group group) {
        return PageListBuilder2.create().mergeFromList(group);
    }

    @Override
    public final fh h() {
        return PageListBuilder2.create();
    }

    @Override
    public final fj i() {
        return PageListBuilder2.create().mergeFromList(this);
    }
}
