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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The builder of PageList: its pages (1, repeated Page), name (2) and sequence (3). */
public final class ExtrasBuilder extends ee implements PageListOrBuilder3 {
    private int bits;
    private List pages = Collections.emptyList();
    private Object name = "";
    private int sequence;

    ExtrasBuilder() {
    }

    ExtrasBuilder(eg parent, byte marker) {
        super(parent);
    }

    static ExtrasBuilder create() {
        return new ExtrasBuilder();
    }

    public final ExtrasBuilder addPage(Page page) {
        if ((bits & 1) != 1) {
            pages = new ArrayList(pages);
            bits |= 1;
        }
        pages.add(page);
        r();
        return this;
    }

    public final ExtrasBuilder setName(String value) {
        bits |= 2;
        name = value;
        r();
        return this;
    }

    public final ExtrasBuilder setSequence(int value) {
        bits |= 4;
        sequence = value;
        r();
        return this;
    }

    public final ExtrasBuilder mergeFrom(PageList other) {
        if (other == PageList.getDefaultInstance()) {
            return this;
        }
        for (Object page : other.pages) {
            addPage((Page) page);
        }
        if ((other.bitField & 1) == 1) {
            setName(other.name instanceof String ? (String) other.name : ((com.google.b.h) other.name).e());
        }
        if ((other.bitField & 2) == 2) {
            setSequence(other.sequence);
        }
        d(other.f_());
        return this;
    }

    private ExtrasBuilder mergeFromStream(com.google.b.k input, dz registry) throws IOException {
        gz unknownFields = gy.a(h_2);
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    c(unknownFields.a());
                    r();
                    return this;
                case 10:
                    PageBuilder page = Page.newBuilder();
                    input.a(page, registry);
                    addPage(page.build());
                    break;
                case 18:
                    bits |= 2;
                    name = input.d();
                    break;
                case 24:
                    bits |= 4;
                    sequence = input.f();
                    break;
                default:
                    if (!a(input, unknownFields, registry, tag)) {
                        c(unknownFields.a());
                        r();
                        return this;
                    }
            }
        }
    }

    public final PageList buildPartial() {
        PageList result = new PageList('\0');
        if ((bits & 1) == 1) {
            pages = Collections.unmodifiableList(pages);
            bits &= ~1;
        }
        result.pages = pages;
        result.name = name;
        result.sequence = sequence;
        result.bitField = ((bits & 2) == 2 ? 1 : 0) | ((bits & 4) == 4 ? 2 : 0);
        o();
        return result;
    }

    private ExtrasBuilder cloneBuilder() {
        return new ExtrasBuilder().mergeFrom(buildPartial());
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
        return ProtoDescriptors.pageListAccessorTable;
    }

    @Override
    public final dc d_() {
        return PageList.getDescriptor();
    }

    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final fh b(fg other) {
        return other instanceof PageList ? mergeFrom((PageList) other) : super.a(other);
    }

    @Override
    public final com.google.b.b_2 a(fg other) {
        return other instanceof PageList ? mergeFrom((PageList) other) : super.a(other);
    }

    @Override
    public final fi i() {
        return buildPartial();
    }

    @Override
    public final fj b(com.google.b.k input, dz registry) throws IOException {
        return mergeFromStream(input, registry);
    }

    @Override
    public final com.google.b.b_2 a(com.google.b.k input, dz registry) throws IOException {
        return mergeFromStream(input, registry);
    }

    @Override
    public final com.google.b.d c(com.google.b.k input, dz registry) throws IOException {
        return mergeFromStream(input, registry);
    }

    @Override
    public final fg g() {
        return buildPartial();
    }

    @Override
    public final fg h() {
        return buildPartial();
    }

    @Override
    public final fg j() {
        return PageList.getDefaultInstance();
    }
}
