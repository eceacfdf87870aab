/*
 * An immutable message with no declared fields, so its size and its written output come only from
 * what f_() supplies. Both the size and the initialized flag are computed once and then cached.
 * getDefaultInstance and j() return one shared DEFAULT_INSTANCE. newBuilder, h(), i() and a(eg)
 * each hand out a new EmptyRequestBuilder; i() prefills it from this message.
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

public final class EmptyRequest extends ed implements EmptyRequestOrBuilder {
    /**
     * Built through the byte constructor, which calls the implicit super() instead of the
     * super((byte) 0) used by the no-argument constructor.
     */
    private static final EmptyRequest DEFAULT_INSTANCE = new EmptyRequest((byte) 0);

    public static EmptyRequestBuilder newBuilder(EmptyRequest copyFrom) {
        return new EmptyRequestBuilder().mergeFromEmptyRequest(copyFrom);
    }

    public static final dc getDescriptor() {
        return ProtoDescriptors.messageDescriptor19;
    }

    public static EmptyRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EmptyRequestBuilder newBuilder() {
        return new EmptyRequestBuilder();
    }

    /**
     * -1 means not yet checked; f() stores 1 on its first call and returns the stored value
     * afterwards.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; g() fills it on the first call so later calls skip the work.
     */
    private int memoizedSerializedSize = -1;

    private EmptyRequest() {
        super((byte) 0);
    }

    private EmptyRequest(byte b) {
    }

    EmptyRequest(char marker) {
        this();
    }

    @Override
    public final void a(m output) throws IOException {
        // g() runs first so the size is already cached before anything is written.
        g();
        f_().a(output);
    }

    @Override
    protected final el d() {
        return ProtoDescriptors.messageAccessorTable19;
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
        i = f_().g() + 0;
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final fh h() {
        return new EmptyRequestBuilder();
    }

    @Override
    public final fj i() {
        return new EmptyRequestBuilder().mergeFromEmptyRequest(this);
    }

    @Override
    public final fg j() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final fh a(eg parent) {
        return new EmptyRequestBuilder(parent, (byte) 0);
    }
}
