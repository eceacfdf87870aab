/*
 * A mutable builder for SearchQuery that mirrors its nine fields and presence bits one to one, so
 * buildPartial copies every value and bit straight across. Values come in through the setters,
 * through mergeFrom for another SearchQuery, or through mergeFromStream for encoded input. Each
 * setter or merge step marks its bit and calls r(), while the stream parser calls r() only once at
 * the end. build() adds the f() check that buildPartial skips, and every clone method rebuilds a
 * fresh builder from buildPartial().
 */
package com.app.proto;

import com.google.b.b_2;
import com.google.b.d;
import com.google.b.dc;
import com.google.b.dz;
import com.google.b.ee;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.eu;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fi;
import com.google.b.fj;
import com.google.b.gy;
import com.google.b.gz;
import com.google.b.h;
import com.google.b.k;

public final class SearchQueryBuilder extends ee implements SearchQueryOrBuilder {
    /**
     * Bits 1 through 256 mark kind, keyword, category, tag, includeHidden, sortOrder, cursor,
     * limit and priceFilter as set, in the same layout SearchQuery uses.
     */
    private int bitField;

    private ItemType kind;

    /**
     * Holds a String from setKeyword or mergeFrom, or the value input.d() returned while parsing;
     * either form is passed to the message unchanged.
     */
    private Object keyword;

    private Object category;

    private Object tag;

    private boolean includeHidden;

    private SortOrder sortOrder;

    private long cursor;

    private int limit;

    private PriceFilter priceFilter;

    /**
     * Starts from the same values as SearchQuery.DEFAULT_INSTANCE with no bits set, so an
     * untouched builder builds a message that writes no fields.
     */
    SearchQueryBuilder() {
        this.kind = ItemType.NONE;
        this.keyword = "";
        this.category = "";
        this.tag = "";
        this.sortOrder = SortOrder.NONE;
        this.priceFilter = PriceFilter.ALL;
        boolean z = SearchQuery.q_2;
    }

    private SearchQueryBuilder(eg parent) {
        super(parent);
        this.kind = ItemType.NONE;
        this.keyword = "";
        this.category = "";
        this.tag = "";
        this.sortOrder = SortOrder.NONE;
        this.priceFilter = PriceFilter.ALL;
        boolean z = SearchQuery.q_2;
    }

    SearchQueryBuilder(eg parent, byte marker) {
        this(parent);
    }

    /**
     * Goes through buildPartial, so the copy carries this builder's current values and bits.
     */
    private SearchQueryBuilder cloneBuilder() {
        return new SearchQueryBuilder().mergeFrom(buildPartial());
    }

    /**
     * Sets bit 128 for any value, including 0, so an explicit limit of 0 is still written, unlike
     * an unset limit.
     */
    public final SearchQueryBuilder setLimit(int value) {
        this.bitField |= 128;
        this.limit = value;
        r();
        return this;
    }

    /**
     * Sets bit 64 for any value, including 0L.
     */
    public final SearchQueryBuilder setCursor(long value) {
        this.bitField |= 64;
        this.cursor = value;
        r();
        return this;
    }

    public final SearchQueryBuilder mergeFrom(SearchQuery other) {
        // Merging the shared default instance does nothing. Otherwise only fields whose bit is set
        // in other are copied, and each one overwrites this builder's value and sets its bit.
        if (other != SearchQuery.getDefaultInstance()) {
            Object ref;
            boolean z;
            if ((other.bitField & 1) == 1) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                ItemType value = other.kind;
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 1;
                this.kind = value;
                r();
            }
            if ((other.bitField & 2) == 2) {
                z = true;
            } else {
                z = false;
            }
            String obj;
            h bs;
            if (z) {
                ref = other.keyword;
                // A stored h is turned into a String with e(). That String is written back into
                // other only when eu.a(bs) returns true; otherwise other keeps the h.
                if (ref instanceof String) {
                    obj = (String) ref;
                } else {
                    bs = (h) ref;
                    String s = bs.e();
                    if (eu.a(bs)) {
                        other.keyword = s;
                    }
                    obj = s;
                }
                // keyword goes through setKeyword, which repeats the null check and calls r().
                setKeyword(obj);
            }
            if ((other.bitField & 4) == 4) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                ref = other.category;
                if (ref instanceof String) {
                    obj = (String) ref;
                } else {
                    bs = (h) ref;
                    String s2 = bs.e();
                    if (eu.a(bs)) {
                        other.category = s2;
                    }
                    obj = s2;
                }
                // Throws NullPointerException if the converted string is null, as setKeyword does
                // for keyword.
                if (obj == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 4;
                this.category = obj;
                r();
            }
            if ((other.bitField & 8) == 8) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                ref = other.tag;
                if (ref instanceof String) {
                    obj = (String) ref;
                } else {
                    bs = (h) ref;
                    obj = bs.e();
                    if (eu.a(bs)) {
                        other.tag = obj;
                    }
                }
                if (obj == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 8;
                this.tag = obj;
                r();
            }
            if ((other.bitField & 16) == 16) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                // includeHidden, cursor and limit reuse their setters, while the remaining fields
                // set their bit and value inline.
                setIncludeHidden(other.includeHidden);
            }
            if ((other.bitField & 32) == 32) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                SortOrder value2 = other.sortOrder;
                // A null sortOrder throws NullPointerException after kind, keyword, category, tag
                // and includeHidden may already have been merged, so the builder can be left
                // partly updated.
                if (value2 == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 32;
                this.sortOrder = value2;
                r();
            }
            if ((other.bitField & 64) == 64) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                setCursor(other.cursor);
            }
            if ((other.bitField & 128) == 128) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                setLimit(other.limit);
            }
            if ((other.bitField & 256) == 256) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                PriceFilter value3 = other.priceFilter;
                if (value3 == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 256;
                this.priceFilter = value3;
                r();
            }
            d(other.f_());
        }
        return this;
    }

    /**
     * Rejects null before touching bitField, so a failed call leaves the builder unchanged.
     */
    public final SearchQueryBuilder setKeyword(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 2;
        this.keyword = value;
        r();
        return this;
    }

    /**
     * Marks bit 16 even for false, so an explicit false is still written as field 6.
     */
    public final SearchQueryBuilder setIncludeHidden(boolean value) {
        this.bitField |= 16;
        this.includeHidden = value;
        r();
        return this;
    }

    @Override
    protected final el e_() {
        return ProtoDescriptors.messageAccessorTable11;
    }

    /**
     * A SearchQuery is merged field by field; any other message is passed to super.a.
     */
    private SearchQueryBuilder mergeFromMessage(fg other) {
        SearchQueryBuilder result = this;
        if (other instanceof SearchQuery) {
            result = mergeFrom((SearchQuery) other);
        } else {
            super.a(other);
        }
        return result;
    }

    private SearchQueryBuilder mergeFromStream(k input, dz extensionRegistry) {
        gz unknownFields = gy.a(h_2);
        while (true) {
            // A tag is the field number times 8 plus the wire type. For example, 8 is field 1, 18
            // is field 2 (2×8+2), 48 is field 6 and 80 is field 10; 0 ends the input.
            int tag = input.a();
            int rawValue;
            ItemType value;
            SortOrder value2;
            PriceFilter value3;
            switch (tag) {
                case 0:
                    break;
                case 8:
                    rawValue = input.f();
                    // A number forNumber does not know, such as 7, leaves kind and bit 1 unchanged
                    // and is kept in unknownFields under field 1.
                    value = ItemType.forNumber(rawValue);
                    if (value != null) {
                        this.bitField |= 1;
                        this.kind = value;
                        continue;
                    }
                    unknownFields.a(1, rawValue);
                    continue;
                case 18:
                    this.bitField |= 2;
                    this.keyword = input.d();
                    continue;
                case 26:
                    this.bitField |= 4;
                    this.category = input.d();
                    continue;
                case 34:
                    this.bitField |= 8;
                    this.tag = input.d();
                    continue;
                case 48:
                    this.bitField |= 16;
                    this.includeHidden = input.c();
                    continue;
                case 56:
                    rawValue = input.f();
                    value2 = SortOrder.forNumber(rawValue);
                    if (value2 != null) {
                        this.bitField |= 32;
                        this.sortOrder = value2;
                        continue;
                    }
                    unknownFields.a(7, rawValue);
                    continue;
                case 64:
                    this.bitField |= 64;
                    this.cursor = input.g();
                    continue;
                case 72:
                    this.bitField |= 128;
                    // limit is read with input.f() like the enum numbers, but it is stored without
                    // any range check.
                    this.limit = input.f();
                    continue;
                case 80:
                    rawValue = input.f();
                    value3 = PriceFilter.forNumber(rawValue);
                    if (value3 != null) {
                        this.bitField |= 256;
                        this.priceFilter = value3;
                        continue;
                    }
                    unknownFields.a(10, rawValue);
                    continue;
                default:
                    // Unrecognized tags go to a(...); a false result ends the loop like tag 0,
                    // after which unknownFields and r() are applied once.
                    if (!a(input, unknownFields, extensionRegistry, tag)) {
                        break;
                    }
                    continue;
            }
            // Collected unknown values, including rejected enum numbers, are handed to c only
            // after the loop ends.
            c(unknownFields.a());
            r();
            return this;
        }
    }

    @Override
    public final b_2 a(fg other) {
        return mergeFromMessage(other);
    }

    @Override
    public final b_2 a(k input, dz extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final fh b(fg other) {
        return mergeFromMessage(other);
    }

    @Override
    public final fj b(k input, dz extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    /**
     * Unlike buildPartial, checks f() on the result and throws the exception from c(result) when
     * it is false.
     */
    public final SearchQuery build() {
        SearchQuery result = buildPartial();
        if (!result.f()) {
            throw c(result);
        }
        return result;
    }

    @Override
    public final d c(k input, dz extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final ee d() {
        return cloneBuilder();
    }

    @Override
    public final dc d_() {
        return SearchQuery.getDescriptor();
    }

    @Override
    public final b_2 e() {
        return cloneBuilder();
    }

    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final fg g() {
        return buildPartial();
    }

    /**
     * h() and i() both go through build() and carry its f() check, while g() returns the unchecked
     * buildPartial().
     */
    @Override
    public final fg h() {
        return build();
    }

    @Override
    public final fi i() {
        return build();
    }

    @Override
    public final fg j() {
        return SearchQuery.getDefaultInstance();
    }

    @Override
    public final d k() {
        return cloneBuilder();
    }

    public final SearchQuery buildPartial() {
        int i = 1;
        SearchQuery result = new SearchQuery('\0');
        int from = this.bitField;
        // A bit is carried over only if it is set; for example, a builder bitField of 130 (keyword
        // 2 plus limit 128) yields a message bitField of 130.
        if ((from & 1) != 1) {
            i = 0;
        }
        // Values are copied whether or not their bit is set, so unset fields carry the builder's
        // starting values.
        result.kind = this.kind;
        if ((from & 2) == 2) {
            i |= 2;
        }
        // The String or h object is shared with the message by reference.
        result.keyword = this.keyword;
        if ((from & 4) == 4) {
            i |= 4;
        }
        result.category = this.category;
        if ((from & 8) == 8) {
            i |= 8;
        }
        result.tag = this.tag;
        if ((from & 16) == 16) {
            i |= 16;
        }
        result.includeHidden = this.includeHidden;
        if ((from & 32) == 32) {
            i |= 32;
        }
        result.sortOrder = this.sortOrder;
        if ((from & 64) == 64) {
            i |= 64;
        }
        result.cursor = this.cursor;
        if ((from & 128) == 128) {
            i |= 128;
        }
        result.limit = this.limit;
        int to = (from & 256) == 256 ? i | 256 : i;
        result.priceFilter = this.priceFilter;
        result.bitField = to;
        o();
        return result;
    }
}
