package com.app.proto;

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

/** The pages of a request's metadata (field 1, repeated Page); PageListBuilder builds it. */
public final class Metadata3 extends ed {
    private static final Metadata3 DEFAULT_INSTANCE;
    List pages;
    private int memoizedSize = -1;

    static {
        DEFAULT_INSTANCE = new Metadata3((byte) 0);
        DEFAULT_INSTANCE.pages = Collections.emptyList();
    }

    private Metadata3() {
        super((byte) 0);
    }

    private Metadata3(byte unused) {
    }

    Metadata3(char unused) {
        this();
    }

    public static Metadata3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PageListBuilder newBuilder() {
        return PageListBuilder.create();
    }

    public static PageListBuilder newBuilder(Metadata3 prototype) {
        return PageListBuilder.create().mergeFromPageList(prototype);
    }

    public static final com.google.b.dc getDescriptor() {
        return ProtoDescriptors.messageDescriptor20;
    }

    @Override
    protected fh a(eg parent) {
        return new PageListBuilder(parent, (byte) 0);
    }

    @Override
    public void a(com.google.b.m output) throws IOException {
        g();
        for (int i = 0; i < pages.size(); i++) {
            output.b(1, (fi) pages.get(i));
        }
        f_().a(output);
    }

    @Override
    protected el d() {
        return ProtoDescriptors.messageAccessorTable20;
    }

    @Override
    public boolean f() {
        return true;
    }

    @Override
    public int g() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < pages.size(); i++) {
            size += com.google.b.m.e(1, (fi) pages.get(i));
        }
        size += f_().g();
        memoizedSize = size;
        return size;
    }

    @Override
    public fh h() {
        return PageListBuilder.create();
    }

    @Override
    public fj i() {
        return PageListBuilder.create().mergeFromPageList(this);
    }

    @Override
    public fg j() {
        return DEFAULT_INSTANCE;
    }
}
