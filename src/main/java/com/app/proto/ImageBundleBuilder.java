/*
 * Collects an ImageBundle's header and Settings2 items from other ImageBundle messages or from an
 * encoded input stream, then turns them into an ImageBundle. Each field lives in one of two
 * holders: a plain value (header, items) or a helper object (headerBuilder of type gd,
 * itemsBuilder of type fv); when ImageBundle.q_2 is true, initFields moves both into the helpers
 * and nulls the plain fields. Every read and write checks which holder is active. bitField bit 0x1
 * records that a header was set, and bit 0x2 records that items is an ArrayList this builder owns,
 * so a shared list is copied before the first add.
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
import com.google.b.fv;
import com.google.b.gd;
import com.google.b.gy;
import com.google.b.gz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageBundleBuilder extends ee implements PageOrBuilder2 {
    /**
     * Bit 0x1: header set. Bit 0x2: items is a private mutable copy; it is cleared whenever items
     * starts sharing another list.
     */
    private int bitField;
    /**
     * Null while headerBuilder holds the header.
     */
    private Metadata2 header;
    private gd headerBuilder;
    /**
     * May be shared with a built ImageBundle or a merged message while bit 0x2 is clear; null
     * while itemsBuilder is in use.
     */
    public List items;
    public fv itemsBuilder;

    @Override
    protected final el e_() {
        return ProtoDescriptors.messageAccessorTable6;
    }

    /**
     * Starts from the default header and an empty immutable list, which initFields may then hand
     * to the helper objects.
     */
    ImageBundleBuilder() {
        this.header = Metadata2.getDefaultInstance();
        this.items = Collections.emptyList();
        this.initFields();
    }

    private ImageBundleBuilder(final eg parent) {
        super(parent);
        this.header = Metadata2.getDefaultInstance();
        this.items = Collections.emptyList();
        this.initFields();
    }

    ImageBundleBuilder(final eg parent,
                       final byte fix) {
        this(parent);
    }

    static ImageBundleBuilder create() {
        return new ImageBundleBuilder();
    }

    /**
     * Reads tags until tag 0 or until the a(...) call in the default branch returns false; each
     * exit stores the collected unknown fields with c(...) and calls r() first. Tags are (field
     * number << 3) | wire type: 10 = (1 << 3) | 2 for the header, and 0x13 = 19 = (2 << 3) | 3 for
     * an item, read as field 2.
     */
    private ImageBundleBuilder mergeFromStream(final com.google.b.k input,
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
                    continue;
                }
                case 10: {
                    // When a header is already set, the incoming one is read into a builder seeded
                    // with it through mergeRecord, so the stream is combined with the current
                    // header instead of replacing it.
                    final RecordBuilder outArg = Metadata2.newBuilder();
                    if (this.hasHeader()) {
                        outArg.mergeRecord(this.getHeader());
                    }
                    input.a(outArg, extensionRegistry);
                    this.setHeader(outArg.buildPartial());
                    continue;
                }
                case 0x13: {
                    final SettingsBuilder outArg2 = Settings2.newBuilder();
                    input.a(2, outArg2, extensionRegistry);
                    final Settings2 addBuilder = outArg2.buildPartial();
                    // Plain-list mode: copy the list first if it is shared, then append.
                    if (this.itemsBuilder == null) {
                        this.ensureItemsIsMutable();
                        this.items.add(addBuilder);
                        this.r();
                    } else {
                        this.itemsBuilder.a(addBuilder);
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Same-type messages use the field-by-field merge below; any other message goes to the
     * superclass a(fg).
     */
    private ImageBundleBuilder mergeFromMessage(final fg other) {
        if (other instanceof ImageBundle) {
            return this.mergeImageBundle((ImageBundle) other);
        }
        super.a(other);
        return this;
    }

    /**
     * Called by both constructors after the plain defaults are set, so the helpers start from
     * those defaults.
     */
    private void initFields() {
        if (ImageBundle.q_2) {
            if (this.headerBuilder == null) {
                this.headerBuilder = new gd(this.header, this.q(), this.g_3);
                this.header = null;
            }
            this.getItemsFieldBuilder();
        }
    }

    private ImageBundleBuilder copyBuilder() {
        // In plain-list mode the copy starts out sharing this builder's items list, now
        // unmodifiable, until either side adds an item and copies it.
        return new ImageBundleBuilder().mergeImageBundle(this.buildPartial());
    }

    /**
     * Does not check f(), so the result may fail it; build() adds that check.
     */
    private ImageBundle buildPartial() {
        final ImageBundle result = new ImageBundle('\0');
        final int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x1) == 1) {
            to_bitField |= 0x1;
        }
        if (this.headerBuilder == null) {
            result.header = this.header;
        } else {
            result.header = (Metadata2) this.headerBuilder.c();
        }
        if (this.itemsBuilder == null) {
            // Hands the list out read-only and clears bit 0x2, so the next add on this builder
            // copies it rather than changing the built message's list. Example: bitField 0x3
            // becomes 0x3 & 0xFFFFFFFD = 0x1.
            if ((this.bitField & 0x2) == 0x2) {
                this.items = Collections.unmodifiableList((List<?>) this.items);
                this.bitField &= 0xFFFFFFFD;
            }
            result.items = this.items;
        } else {
            result.items = this.itemsBuilder.d();
        }
        // Only bit 0x1 is carried over; bit 0x2 is builder-only bookkeeping.
        result.bitField = to_bitField;
        this.o();
        return result;
    }

    private boolean hasHeader() {
        return (this.bitField & 0x1) == 0x1;
    }

    private Metadata2 getHeader() {
        if (this.headerBuilder == null) {
            return this.header;
        }
        return (Metadata2) this.headerBuilder.b();
    }

    /**
     * Creates the helper from the current list, passing whether that list is privately owned (bit
     * 0x2), then drops the plain reference so only the helper holds the items.
     */
    private fv getItemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            this.itemsBuilder
                    = new fv(this.items, (this.bitField & 0x2) == 0x2, this.q(),
                    this.g_3);
            this.items = null;
        }
        return this.itemsBuilder;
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


    @Override
    public final com.google.b.d k() {
        return this.copyBuilder();
    }


    @Override
    public final dc d_() {
        return ImageBundle.getDescriptor();
    }


    /**
     * Unlike buildPartial, throws what c(result) returns when the result's f() is false.
     */
    public final ImageBundle build() {
        final ImageBundle result = this.buildPartial();
        if (!result.f()) {
            throw c(result);
        }
        return result;
    }

    @Override
    public final fg h() {
        return this.build();
    }

    @Override
    public final fi i() {
        return this.build();
    }


    @Override
    public final fg g() {
        return this.buildPartial();
    }


    @Override
    public final fg j() {
        return ImageBundle.getDefaultInstance();
    }


    @Override
    public final com.google.b.b_2 a(final fg
                                             arg) {
        return this.mergeFromMessage(arg);
    }


    @Override
    public final com.google.b.b_2 a(final com.google.b.k arg,
                                    final dz sub_arg2) {
        return this.mergeFromStream(arg, sub_arg2);
    }


    @Override
    public final fh b(final fg
                              arg) {
        return this.mergeFromMessage(arg);
    }


    @Override
    public final fj b(final com.google.b.k
                              arg, final dz sub_arg2) {
        return this.mergeFromStream(arg, sub_arg2);
    }


    @Override
    public final com.google.b.d c(final com.google.b.k
                                          arg, final dz sub_arg2) {
        return this.mergeFromStream(arg, sub_arg2);
    }

    /**
     * Same rule as ImageBundle.f(), but recomputed on every call and reading header and items from
     * whichever holder is active.
     */
    @Override
    public final boolean f() {
        boolean initialized = false;
        if (!this.hasHeader() || this.getHeader().f()) {
            // The bound is re-read on each pass from the active holder.
            for (int i = 0; i < (this.itemsBuilder == null ? this.items.size() : this.itemsBuilder.b()); i++) {
                Settings2 item = this.itemsBuilder == null
                        ? (Settings2) this.items.get(i)
                        : (Settings2) this.itemsBuilder.a(i, false);
                if (!item.f()) {
                    return initialized;
                }
            }
            initialized = true;
        }
        return initialized;
    }

    /**
     * Merging the default instance changes nothing. Otherwise a set header is combined or
     * replaced, items are appended, and other.f_() is passed to d(...).
     */
    public final ImageBundleBuilder mergeImageBundle(final ImageBundle other) {
        if (other == ImageBundle.getDefaultInstance()) {
            return this;
        }
        if (other.hasHeader()) {
            final Metadata2 value = other.header;
            if (this.headerBuilder == null) {
                // Combine only when this builder already has a non-default header; otherwise the
                // incoming header is taken as is.
                if ((this.bitField & 0x1) == 0x1 && this.header != Metadata2.getDefaultInstance()) {
                    this.header
                            = Metadata2.newBuilderFrom(this.header).mergeRecord(value).buildPartial();
                } else {
                    this.header = value;
                }
                this.r();
            } else {
                this.headerBuilder.b(value);
            }
            this.bitField |= 0x1;
        }
        if (this.itemsBuilder == null) {
            if (!other.items.isEmpty()) {
                // Empty target: share other's list without copying and clear bit 0x2, so a later
                // add copies it. Non-empty target: make a private copy and append, leaving other's
                // list unchanged.
                if (this.items.isEmpty()) {
                    this.items = other.items;
                    this.bitField &= 0xFFFFFFFD;
                } else {
                    this.ensureItemsIsMutable();
                    this.items.addAll(other.items);
                }
                this.r();
            }
        } else if (!other.items.isEmpty()) {
            // When itemsBuilder.c() is true, the helper is discarded and rebuilt around other's
            // list; otherwise other's items are appended through it.
            if (this.itemsBuilder.c()) {
                this.itemsBuilder.a = null;
                this.itemsBuilder = null;
                this.items = other.items;
                this.bitField &= 0xFFFFFFFD;
                this.itemsBuilder = (ImageBundle.q_2 ? this.getItemsFieldBuilder() : null);
            } else {
                this.itemsBuilder.a(other.items);
            }
        }
        this.d(other.f_());
        return this;
    }

    public final ImageBundleBuilder setHeader(final Metadata2 value) {
        if (this.headerBuilder == null) {
            // Null is rejected only in plain mode; in helper mode the value goes straight to
            // headerBuilder.a(...).
            if (value == null) {
                throw new NullPointerException();
            }
            this.header = value;
            this.r();
        } else {
            this.headerBuilder.a(value);
        }
        this.bitField |= 0x1;
        return this;
    }

    /**
     * Copy-on-write guard: copies into a new ArrayList only while bit 0x2 is clear, so repeated
     * calls copy once until buildPartial or a merge shares the list again.
     */
    public final void ensureItemsIsMutable() {
        if ((this.bitField & 0x2) != 0x2) {
            this.items = new ArrayList<Settings2>(this.items);
            this.bitField |= 0x2;
        }
    }
}
