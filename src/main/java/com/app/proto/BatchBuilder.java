/*
 * Mutable builder for Batch that collects items and total, merges them from another Batch or from
 * an encoded input stream, and produces a Batch through buildBatch. Items live either in the plain
 * items list or, once getItemsFieldBuilder has run, in itemsBuilder; every list path checks
 * itemsBuilder for null before choosing one. Bit 1 of bits means items is an ArrayList this
 * builder owns and may mutate, and bit 2 means total was set. Cloning builds a message and merges
 * it into a new builder.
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
import com.google.b.gy;
import com.google.b.gz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatchBuilder extends ee implements BatchOrBuilder {
    /**
     * Starts as the shared empty list; ensureItemsIsMutable copies it before any add.
     */
    private List items = Collections.emptyList();
    private int bits;
    /**
     * When non-null it owns the items, and getItemsFieldBuilder has set items to null.
     */
    private fv itemsBuilder;
    private int total;

    private BatchBuilder(eg parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    BatchBuilder() {
        maybeForceBuilderInitialization();
    }

    BatchBuilder(eg parent, byte marker) {
        this(parent);
    }

    static BatchBuilder create() {
        return new BatchBuilder();
    }

    private BatchBuilder cloneBuilder() {
        // buildBatch clears bit 1, so the frozen list ends up shared by this builder, the message
        // and the clone; each builder copies it before its next add.
        return new BatchBuilder().mergeFromBatch(buildBatch());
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
        return ProtoDescriptors.messageAccessorTable15;
    }

    @Override
    public final dc d_() {
        return Batch.getDescriptor();
    }

    public final Batch buildBatch() {
        // i becomes the message mask, with builder bit 2 (total set) mapped to message bit 1;
        // builder bits 3 gives batch.bits 1, and builder bits 1 gives 0.
        int i = 1;
        Batch batch = new Batch('\0');
        int from = this.bits;
        if (this.itemsBuilder == null) {
            // Freezes the owned list and clears bit 1, so a later add in this builder copies it
            // instead of changing the list the message now holds.
            if ((this.bits & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bits &= -2;
            }
            batch.items = this.items;
        } else {
            batch.items = this.itemsBuilder.d();
        }
        if ((from & 2) != 2) {
            i = 0;
        }
        // total is copied even when unset, because the message reads it only when its bit is set.
        batch.total = this.total;
        batch.bits = i;
        o();
        return batch;
    }

    @Override
    public final boolean f() {
        return true;
    }

    /**
     * Used by h() and i(). It throws when the built message's f() returns false, while g() returns
     * the message unchecked.
     */
    private Batch buildChecked() {
        Batch batch = buildBatch();
        if (batch.f()) {
            return batch;
        }
        throw c(batch);
    }

    private void maybeForceBuilderInitialization() {
        // Creates itemsBuilder at construction only when Batch.q_2 is true; otherwise the plain
        // list is used until getItemsFieldBuilder is called.
        if (Batch.q_2) {
            getItemsFieldBuilder();
        }
    }

    private void ensureItemsIsMutable() {
        // Copy-on-write: a list without bit 1 may be shared with a built message or another Batch,
        // so it is copied once and then marked as owned.
        if ((this.bits & 1) != 1) {
            this.items = new ArrayList(this.items);
            this.bits |= 1;
        }
    }

    private fv getItemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            // Passes the current list and its ownership flag to the new itemsBuilder, then drops
            // the list reference so later changes go only through itemsBuilder.
            this.itemsBuilder = new fv(this.items, (this.bits & 1) == 1, q(), this.g_3);
            this.items = null;
        }
        return this.itemsBuilder;
    }

    public final BatchBuilder mergeFromBatch(Batch batch) {
        // Merging the default instance does nothing; the check compares identity, not contents.
        if (Batch.getDefaultInstance() != batch) {
            if (this.itemsBuilder == null) {
                if (!batch.items.isEmpty()) {
                    // When this builder's list is empty, it adopts the other message's list
                    // without copying and marks it unowned, so the first add here copies it.
                    if (this.items.isEmpty()) {
                        this.items = batch.items;
                        this.bits &= -2;
                    } else {
                        // Otherwise it appends, and ensureItemsIsMutable first copies a shared
                        // list, such as one adopted in an earlier merge.
                        ensureItemsIsMutable();
                        this.items.addAll(batch.items);
                    }
                    r();
                }
            } else if (!batch.items.isEmpty()) {
                if (this.itemsBuilder.c()) {
                    // the field builder is empty: drop it and take the other list as is
                    this.itemsBuilder.a = null;
                    this.itemsBuilder = null;
                    this.items = batch.items;
                    this.bits &= -2;
                    // Rebuilds itemsBuilder around the adopted list only when Batch.q_2 is true.
                    this.itemsBuilder = Batch.q_2 ? getItemsFieldBuilder() : null;
                } else {
                    this.itemsBuilder.a(batch.items);
                }
            }
            // Only a total that the source has set replaces this builder's total and sets bit 2;
            // an unset total leaves the current value.
            if ((batch.bits & 1) == 1) {
                int otherTotal = batch.total;
                this.bits |= 2;
                this.total = otherTotal;
                r();
            }
            // merges the unknown fields of the other message
            d(batch.f_());
        }
        return this;
    }

    private BatchBuilder mergeFromInternal(fg other) {
        if (other instanceof Batch) {
            return mergeFromBatch((Batch) other);
        }
        super.a(other);
        return this;
    }

    private BatchBuilder mergeFromStream(com.google.b.k input, dz registry) {
        gz unknownFields = gy.a(this.h_2);
        while (true) {
            int tag = input.a();
            if (tag != 0) {
                MetadataBuilder itemBuilder;
                Metadata item;
                // Tag 10 is field 1 with length-delimited encoding (1 << 3 | 2). Each occurrence
                // is read into a fresh MetadataBuilder, built and appended, so repeated entries
                // accumulate.
                if (tag == 10) {
                    itemBuilder = Metadata.newBuilder();
                    input.a(itemBuilder, registry);
                    item = itemBuilder.build();
                    if (this.itemsBuilder == null) {
                        ensureItemsIsMutable();
                        this.items.add(item);
                        r();
                    } else {
                        this.itemsBuilder.a(item);
                    }
                } else if (tag == 16) {
                    this.bits |= 2;
                    this.total = input.f();
                } else if (!a(input, unknownFields, registry, tag)) {
                    c(unknownFields.a());
                    r();
                    return this;
                }
            } else {
                c(unknownFields.a());
                r();
                return this;
            }
        }
    }

    @Override
    public final fh b(fg other) {
        return mergeFromInternal(other);
    }

    @Override
    public final com.google.b.b_2 a(fg other) {
        return mergeFromInternal(other);
    }

    @Override
    public final fi i() {
        return buildChecked();
    }

    @Override
    public final fj b(com.google.b.k input, dz registry) {
        return mergeFromStream(input, registry);
    }

    @Override
    public final com.google.b.b_2 a(com.google.b.k input, dz registry) {
        return mergeFromStream(input, registry);
    }

    @Override
    public final com.google.b.d c(com.google.b.k input, dz registry) {
        return mergeFromStream(input, registry);
    }

    @Override
    public final fg g() {
        return buildBatch();
    }

    @Override
    public final fg h() {
        return buildChecked();
    }

    @Override
    public final fg j() {
        return Batch.getDefaultInstance();
    }
}
