/*
 * An immutable search request with nine optional fields, each with its own presence bit in
 * bitField: kind 1, keyword 2, category 4, tag 8, includeHidden 16, sortOrder 32, cursor 64, limit
 * 128 and priceFilter 256. a(m) writes only the fields whose bit is set, in field-number order;
 * number 5 is skipped. g() adds up the same fields and caches the sum. keyword, category and tag
 * each hold either a String or an h, and SearchQueryBuilder.buildPartial fills all fields
 * directly.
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

public final class SearchQuery extends ed implements SearchQueryOrBuilder {
    private static final SearchQuery DEFAULT_INSTANCE = new SearchQuery((byte) 0);

    public static SearchQueryBuilder newBuilder(SearchQuery copyFrom) {
        return new SearchQueryBuilder().mergeFrom(copyFrom);
    }

    public static final dc getDescriptor() {
        return ProtoDescriptors.messageDescriptor11;
    }

    public static SearchQuery getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SearchQueryBuilder newBuilder() {
        return new SearchQueryBuilder();
    }

    int bitField;

    ItemType kind;

    Object keyword;

    Object category;

    Object tag;

    boolean includeHidden;

    SortOrder sortOrder;

    long cursor;

    int limit;

    PriceFilter priceFilter;

    /**
     * -1 means not yet checked; f() stores 1 on its first call and returns it from then on.
     */
    private byte memoizedIsInitialized = -1;

    private int memoizedSerializedSize = -1;

    static {
        // These are the values an unset field reads as; while bitField is 0, none of them is
        // written.
        DEFAULT_INSTANCE.kind = ItemType.NONE;
        DEFAULT_INSTANCE.keyword = "";
        DEFAULT_INSTANCE.category = "";
        DEFAULT_INSTANCE.tag = "";
        DEFAULT_INSTANCE.includeHidden = false;
        DEFAULT_INSTANCE.sortOrder = SortOrder.NONE;
        DEFAULT_INSTANCE.cursor = 0L;
        DEFAULT_INSTANCE.limit = 0;
        DEFAULT_INSTANCE.priceFilter = PriceFilter.ALL;
    }

    private SearchQuery() {
        super((byte) 0);
    }

    private SearchQuery(byte b) {
    }

    SearchQuery(char marker) {
        this();
    }

    /**
     * Converts a String keyword with h.a and stores the result back into keyword, so later writes
     * and size sums reuse it. If keyword already holds an h, it is returned as is.
     * getCategoryBytes and getTagBytes follow the same pattern.
     */
    private h getKeywordBytes() {
        Object ref = this.keyword;
        h bs;
        if (ref instanceof String) {
            bs = h.a((String) ref);
            this.keyword = bs;
        } else {
            bs = (h) ref;
        }
        return bs;
    }

    private h getCategoryBytes() {
        Object ref = this.category;
        h bs;
        if (ref instanceof String) {
            bs = h.a((String) ref);
            this.category = bs;
        } else {
            bs = (h) ref;
        }
        return bs;
    }

    private h getTagBytes() {
        Object ref = this.tag;
        h bs;
        if (ref instanceof String) {
            bs = h.a((String) ref);
            this.tag = bs;
        } else {
            bs = (h) ref;
        }
        return bs;
    }

    @Override
    public final void a(m output) throws IOException {
        // Computing the size first caches both the total and, through the get...Bytes calls, the
        // converted strings before any field is written.
        g();
        if ((this.bitField & 1) == 1) {
            // Enum fields are written by their number; for example, SortOrder.NEWEST goes out as 2
            // under field 7.
            output.b(1, this.kind.number);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, getKeywordBytes());
        }
        if ((this.bitField & 4) == 4) {
            output.a(3, getCategoryBytes());
        }
        if ((this.bitField & 8) == 8) {
            output.a(4, getTagBytes());
        }
        // includeHidden uses field number 6.
        if ((this.bitField & 16) == 16) {
            output.a(6, this.includeHidden);
        }
        if ((this.bitField & 32) == 32) {
            output.b(7, this.sortOrder.number);
        }
        if ((this.bitField & 64) == 64) {
            output.a(8, this.cursor);
        }
        if ((this.bitField & 128) == 128) {
            output.a(9, this.limit);
        }
        if ((this.bitField & 256) == 256) {
            output.b(10, this.priceFilter.number);
        }
        f_().a(output);
    }

    @Override
    protected final el d() {
        return ProtoDescriptors.messageAccessorTable11;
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
        // Once computed, the cached sum is returned without looking at the fields again.
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField & 1) == 1) {
            i = 0 + m.d(1, this.kind.number);
        }
        if ((this.bitField & 2) == 2) {
            i += m.c(2, getKeywordBytes());
        }
        if ((this.bitField & 4) == 4) {
            i += m.c(3, getCategoryBytes());
        }
        if ((this.bitField & 8) == 8) {
            i += m.c(4, getTagBytes());
        }
        if ((this.bitField & 16) == 16) {
            // The includeHidden value does not change the size: only m.d(6) plus 1 is added,
            // whether it is true or false.
            i += m.d(6) + 1;
        }
        if ((this.bitField & 32) == 32) {
            i += m.d(7, this.sortOrder.number);
        }
        if ((this.bitField & 64) == 64) {
            i += m.b(8, this.cursor);
        }
        if ((this.bitField & 128) == 128) {
            i += m.c(9, this.limit);
        }
        if ((this.bitField & 256) == 256) {
            i += m.d(10, this.priceFilter.number);
        }
        i += f_().g();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final fh h() {
        return new SearchQueryBuilder();
    }

    @Override
    public final fj i() {
        return new SearchQueryBuilder().mergeFrom(this);
    }

    @Override
    public final fg j() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final fh a(eg parent) {
        return new SearchQueryBuilder(parent, (byte) 0);
    }
}
