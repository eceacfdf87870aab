/*
 * Builds PageRef messages from three optional fields, each with its own presence bit: label (bit
 * 1, field 1), kind (bit 2, field 3, a PageRefType) and caption (bit 4, field 4). It fills them
 * from another PageRef through mergeImage or from an encoded stream, and buildPartial copies them
 * into a new PageRef, with label going to url and caption going to label. The copy, build and
 * merge overrides all route to mergeFromStream, mergeFromMessage, copyBuilder2, buildPartial and
 * buildChecked.
 */
package com.app.proto;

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

public final class PageRefBuilder extends ee implements ImageOrBuilder {
    private int bitField;
    /**
     * Holds either a String or the raw value read by input.d(); caption works the same way.
     */
    private Object label;
    private PageRefType kind;
    private Object caption;

    @Override
    protected final el
    e_() {
        return ProtoDescriptors.messageAccessorTable1;
    }

    PageRefBuilder() {
        label = "";
        // ICON is number 0, the constant forNumber maps 0 to.
        kind = PageRefType.ICON;
        caption = "";
        // Only reads the flag; the value is not used.
        boolean alwaysUseFieldBuilders = PageRef.q_2;
    }

    private PageRefBuilder(eg parent) {
        super(parent);
        label = "";
        kind = PageRefType.ICON;
        caption = "";
        boolean alwaysUseFieldBuilders1 = PageRef.q_2;
    }

    PageRefBuilder(eg parent, byte fix) {
        this(parent);
    }

    static PageRefBuilder create() {
        return new PageRefBuilder();
    }

    /**
     * Nothing is required, so the builder reports true for any field values.
     */
    @Override
    public final boolean f() {
        return true;
    }

    /**
     * Tags are (field number << 3) | wire type: 10 = (1 << 3) | 2 and 34 = (4 << 3) | 2 store the
     * value from input.d() as is, and 24 = (3 << 3) | 0 carries the kind number. Reading stops on
     * tag 0, or when a(...) returns false, after the collected unknown fields are stored with
     * c(...).
     */
    private PageRefBuilder mergeFromStream(final com.google.b.k input, final dz
                                           extensionRegistry) {
        gz unknownFieldsBuilder = gy.a(h_2);
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    this.c(unknownFieldsBuilder.a());
                    this.r();
                    return this;
                default:
                    if (!a(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        this.c(unknownFieldsBuilder.a());
                        this.r();
                        return this;
                    }
                    break;
                case 10:
                    bitField |= 1;
                    label = input.d();
                    break;
                case 24:
                    int rawValue = input.f();
                    // Numbers outside 0 to 4 give null and are kept as unknown field 3, leaving
                    // kind and bit 2 unchanged. Example: raw 7 becomes an unknown field, and raw 2
                    // sets SCREENSHOT_THUMBNAIL.
                    PageRefType value = PageRefType.forNumber(rawValue);
                    if (value == null) {
                        unknownFieldsBuilder.a(3, rawValue);
                    } else {
                        bitField |= 2;
                        kind = value;
                    }
                    break;
                case 34:
                    bitField |= 4;
                    caption = input.d();
                    break;
            }
        }
    }

    private PageRefBuilder mergeFromMessage(fg other) {
        if (other instanceof PageRef) {
            return this.mergeImage((PageRef) other);
        }
        super.a(other);
        return this;
    }

    private PageRefBuilder copyBuilder2() {
        // Fields with clear bits fall back to the new builder's defaults, because mergeImage
        // copies only set fields.
        return new PageRefBuilder().mergeImage(this.buildPartial());
    }

    /**
     * Throws what c(result) returns when the built PageRef's f() is false.
     */
    private PageRef buildChecked() {
        final PageRef result = this.buildPartial();
        if (!result.f()) {
            throw c(result);
        }
        return result;
    }

    /**
     * Each set field of other replaces this builder's value, and unset ones leave it alone;
     * other.url feeds label and other.label feeds caption.
     */
    public final PageRefBuilder mergeImage(PageRef other) {
        if (other == PageRef.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 1) == 1) {
            Object ref = other.url;
            String s;
            // A com.google.b.h value is decoded with e(); when eu.a(bs) is true, the decoded
            // String is written back into other.url, so this merge changes other and a later merge
            // from it takes the String branch.
            if (ref instanceof String) {
                s = (String) ref;
            } else {
                com.google.b.h bs = (com.google.b.h) ref;
                s = bs.e();
                if (eu.a(bs)) {
                    other.url = s;
                }
            }
            if (s == null) {
                throw new NullPointerException();
            }
            bitField |= 1;
            label = s;
            this.r();
        }
        if ((other.bitField0 & 2) == 2) {
            if (other.kind == null) {
                throw new NullPointerException();
            }
            bitField |= 2;
            kind = other.kind;
            this.r();
        }
        if ((other.bitField0 & 4) == 4) {
            Object ref2 = other.label;
            String s2;
            if (ref2 instanceof String) {
                s2 = (String) ref2;
            } else {
                com.google.b.h bs2 = (com.google.b.h) ref2;
                s2 = bs2.e();
                if (eu.a(bs2)) {
                    other.label = s2;
                }
            }
            if (s2 == null) {
                throw new NullPointerException();
            }
            bitField |= 4;
            caption = s2;
            this.r();
        }
        this.d(other.f_());
        return this;
    }

    /**
     * All three values are copied whatever the bits say; only the bits tell the PageRef which ones
     * are set. Example: bitField 0x5 gives to_bitField 0x5, and kind is still copied, as ICON if
     * never set, but marked unset.
     */
    public final PageRef buildPartial() {
        final PageRef result = new PageRef('\0');
        int fromBitField = bitField;
        int to_bitField = 0;
        if ((fromBitField & 0x1) == 1) {
            to_bitField |= 0x1;
        }
        result.url = label;
        if ((fromBitField & 0x2) == 2) {
            to_bitField |= 0x2;
        }
        result.kind = kind;
        if ((fromBitField & 0x4) == 4) {
            to_bitField |= 0x4;
        }
        result.label = caption;
        result.bitField0 = to_bitField;
        this.o();
        return result;
    }

    @Override
    public final Object clone() {
        return this.copyBuilder2();
    }

    @Override
    public final ee d() {
        return this.copyBuilder2();
    }

    @Override
    public final com.google.b.b_2 e() {
        return this.copyBuilder2();
    }

    @Override
    public final com.google.b.d k() {
        return this.copyBuilder2();
    }

    @Override
    public final dc d_() {
        return PageRef.getDescriptor();
    }

    @Override
    public final fg h() {
        return this.buildChecked();
    }

    @Override
    public final fi i() {
        return this.buildChecked();
    }

    @Override
    public final fg g() {
        return this.buildPartial();
    }

    @Override
    public final fg j() {
        return PageRef.getDefaultInstance();
    }

    @Override
    public final com.google.b.b_2 a(final fg
                                    arg) {
        return this.mergeFromMessage(arg);
    }

    @Override
    public final com.google.b.b_2 a(final com.google.b.k
                                    arg, dz arg2) {
        return this.mergeFromStream(arg, arg2);
    }

    @Override
    public final fh b(final fg
                      arg) {
        return this.mergeFromMessage(arg);
    }

    @Override
    public final fj b(final com.google.b.k
                      arg, dz arg2) {
        return this.mergeFromStream(arg, arg2);
    }

    @Override
    public final com.google.b.d c(final com.google.b.k
                                  arg, dz arg2) {
        return this.mergeFromStream(arg, arg2);
    }
}
