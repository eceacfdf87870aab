/*
 * Builds Bounds messages. It collects the single data field, with presence bit 0x1, either from
 * another Bounds through mergeBinary or from an encoded stream, and produces new Bounds instances
 * through buildPartial or the checked buildChecked. The copy, build and merge overrides all route
 * to these private helpers.
 */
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

public final class OptionsBuilder extends ee
        implements BinaryPayloadOrBuilder {
    /**
     * Only bit 0x1 is used: data was set by a merge or by the stream.
     */
    private int bitField;
    private com.google.b.h data;

    @Override
    protected final el e_() {
        return ProtoDescriptors.messageAccessorTable3;
    }

    OptionsBuilder() {
        // Starts from the same value as the data of Bounds' default instance.
        this.data = com.google.b.h.b;
        // Only reads the flag; the value is not used.
        final boolean alwaysUseFieldBuilders = Bounds.q_2;
    }

    private OptionsBuilder(final eg parent) {
        super(parent);
        this.data = com.google.b.h.b;
        final boolean alwaysUseFieldBuilders = Bounds.q_2;
    }

    OptionsBuilder(final eg parent,
                   final byte fix) {
        this(parent);
    }

    static OptionsBuilder create() {
        return new OptionsBuilder();
    }

    /**
     * Tag 10, which is (1 << 3) | 2, sets data and bit 0x1, and a later tag 10 overwrites an
     * earlier one. Tag 0, or a false return from a(...), ends the read after storing unknown
     * fields with c(...). The default branch's break only leaves the switch, so the loop moves on
     * to the next tag.
     */
    private OptionsBuilder mergeFromStream(final com.google.b.k input,
                                           final dz
                                                   extensionRegistry) {
        final gz
                unknownFieldsBuilder = gy.a(h_2);
        while (true) {
            final int tag = input.a();
            switch (tag) {
                case 0:

                    this.c(unknownFieldsBuilder.a());
                    this.r();
                    return this;

                default: {
                    if (!this.a(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        this.c(unknownFieldsBuilder.a());
                        this.r();
                        return this;
                    }
                    break;
                }

                case 10: {
                    this.bitField |= 0x1;
                    this.data = input.d();
                    continue;
                }
            }
        }
    }

    private OptionsBuilder mergeFromMessage(final fg other) {
        if (other instanceof Bounds) {
            return this.mergeBinary((Bounds) other);
        }
        super.a(other);
        return this;
    }

    private OptionsBuilder copyBuilder() {
        // Because mergeBinary copies only set fields, an unset data resets to com.google.b.h.b in
        // the copy.
        return new OptionsBuilder().mergeBinary(this.buildPartial());
    }

    /**
     * Throws what c(result) returns when the result's f() is false.
     */
    private Bounds buildChecked() {
        final Bounds result = this.buildPartial();
        if (!result.f()) {
            throw c(result);
        }
        return result;
    }

    public final OptionsBuilder mergeBinary(final Bounds other) {
        // Merging the default instance changes nothing, not even the unknown fields.
        if (other == Bounds.getDefaultInstance()) {
            return this;
        }
        // Only a set field is copied, replacing data; an unset field in other never clears this
        // builder's data.
        if ((other.bitField & 0x1) == 1) {
            if (other.data == null) {
                throw new NullPointerException();
            }
            this.bitField |= 0x1;
            this.data = other.data;
            this.r();
        }
        this.d(other.f_());
        return this;
    }

    public final Bounds buildPartial() {
        // data is copied even when bit 0x1 is clear, so the result carries the default or last
        // value while its bits report it unset.
        final Bounds result = new Bounds('\0');
        final int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x1) == 1) {
            to_bitField |= 0x1;
        }
        result.data = this.data;
        result.bitField = to_bitField;
        this.o();
        return result;
    }


    @Override
    public final Object clone() {
        return this.copyBuilder();
    }


    @Override
    public final ee d() {
        return this.copyBuilder();
    }


    @Override
    public final com.google.b.b_2 e() {
        return this.copyBuilder();
    }

    /**
     * Answers by building a partial Bounds and asking its f(), which returns true for a fresh
     * instance.
     */
    @Override
    public final boolean f() {
        return buildPartial().f();
    }

    @Override
    public final com.google.b.d k() {
        return this.copyBuilder();
    }


    @Override
    public final dc d_() {
        return Bounds.getDescriptor();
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
        return Bounds.getDefaultInstance();
    }


    @Override
    public final com.google.b.b_2 a(final fg
                                            arg) {
        return this.mergeFromMessage(arg);
    }


    @Override
    public final com.google.b.b_2 a(final com.google.b.k arg,
                                    final dz arg2) {
        return this.mergeFromStream(arg, arg2);
    }


    @Override
    public final fh b(final fg
                              arg) {
        return this.mergeFromMessage(arg);
    }


    @Override
    public final fj b(final com.google.b.k
                              arg, final dz arg2) {
        return this.mergeFromStream(arg, arg2);
    }


    @Override
    public final com.google.b.d c(final com.google.b.k
                                          arg, final dz arg2) {
        return this.mergeFromStream(arg, arg2);
    }
}
