package com.app.proto;

import com.google.b.dc;
import com.google.b.dz;
import com.google.b.ee;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fi;
import com.google.b.fj;
import com.google.b.gy;
import com.google.b.gz;

/** The builder of EmptyRequest: a message with no fields of its own. */
public final class EmptyRequestBuilder extends ee implements EmptyRequestOrBuilder {

    EmptyRequestBuilder() {
    }

    EmptyRequestBuilder(eg parent, byte marker) {
        super(parent);
    }

    public final EmptyRequestBuilder mergeFromEmptyRequest(EmptyRequest other) {
        if (other != EmptyRequest.getDefaultInstance()) {
            d(other.f_());
        }
        return this;
    }

    private EmptyRequestBuilder mergeFromStream(com.google.b.k input, dz registry) throws java.io.IOException {
        gz unknownFields = gy.a(h_2);
        while (true) {
            int tag = input.a();
            if (tag == 0 || !a(input, unknownFields, registry, tag)) {
                c(unknownFields.a());
                r();
                return this;
            }
        }
    }

    public final EmptyRequest buildEmptyRequest() {
        EmptyRequest result = new EmptyRequest('\0');
        o();
        return result;
    }

    private EmptyRequestBuilder cloneBuilder() {
        return new EmptyRequestBuilder().mergeFromEmptyRequest(buildEmptyRequest());
    }

    @Override
    public final com.google.b.d k() {
        return cloneBuilder();
    }

    @Override
    public final ee d() {
        return cloneBuilder();
    }

    @Override
    public final com.google.b.b_2 e() {
        return cloneBuilder();
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    protected final el e_() {
        return ProtoDescriptors.messageAccessorTable19;
    }

    @Override
    public final dc d_() {
        return EmptyRequest.getDescriptor();
    }

    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final fh b(fg other) {
        return other instanceof EmptyRequest ? mergeFromEmptyRequest((EmptyRequest) other) : super.a(other);
    }

    @Override
    public final com.google.b.b_2 a(fg other) {
        return other instanceof EmptyRequest ? mergeFromEmptyRequest((EmptyRequest) other) : super.a(other);
    }

    @Override
    public final fi i() {
        return buildEmptyRequest();
    }

    @Override
    public final fj b(com.google.b.k input, dz registry) throws java.io.IOException {
        return mergeFromStream(input, registry);
    }

    @Override
    public final com.google.b.b_2 a(com.google.b.k input, dz registry) throws java.io.IOException {
        return mergeFromStream(input, registry);
    }

    @Override
    public final com.google.b.d c(com.google.b.k input, dz registry) throws java.io.IOException {
        return mergeFromStream(input, registry);
    }

    @Override
    public final fg g() {
        return buildEmptyRequest();
    }

    @Override
    public final fg h() {
        return buildEmptyRequest();
    }

    @Override
    public final fg j() {
        return EmptyRequest.getDefaultInstance();
    }
}
