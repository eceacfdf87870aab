/*
 * A mutable builder for ItemList that keeps the items in one of two stores: a plain list, or, once
 * getItemsFieldBuilder has run, the fv held in itemsBuilder with items set to null. Each method
 * checks itemsBuilder to pick the live store. Bit 1 of bitField marks items as a private ArrayList
 * this builder may change, and bit 2 marks totalCount as set. Values arrive through mergeFrom for
 * a message or mergeFromStream for encoded input, and leave through buildPartial, which
 * buildChecked and cloneBuilder reuse.
 */
package com.app.proto;

import com.google.b.b_2;
import com.google.b.d;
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
import com.google.b.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListBuilder extends ee implements ItemListOrBuilder {
    /**
     * Builder layout: bit 1 means items is a private mutable copy and bit 2 means totalCount is
     * set. ItemList puts totalCount on bit 1 instead, and buildPartial remaps it.
     */
    private int bitField;
    private List items;
    private fv itemsBuilder;
    private int totalCount;

    ItemListBuilder() {
        this.items = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    private ItemListBuilder(eg parent) {
        super(parent);
        this.items = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    ItemListBuilder(eg parent, byte marker) {
        this(parent);
    }

    private void maybeForceBuilderInitialization() {
        if (ItemList.q_2) {
            getItemsFieldBuilder();
        }
    }

    /**
     * Builds without checks, then throws the exception returned by c(result) when f() is false.
     */
    private ItemList buildChecked() {
        ItemList result = buildPartial();
        if (result.f()) {
            return result;
        }
        throw c(result);
    }

    /**
     * Copy-on-write: items may be shared with a message or be the unmodifiable emptyList, so it is
     * copied into an ArrayList before the first change, and bit 1 stops later calls from copying
     * again.
     */
    private void ensureItemsIsMutable() {
        if ((this.bitField & 1) != 1) {
            this.items = new ArrayList(this.items);
            this.bitField |= 1;
        }
    }

    private fv getItemsFieldBuilder() {
        boolean z = true;
        if (this.itemsBuilder == null) {
            // The second argument is true only when bit 1 says items is already a private copy.
            // items is then nulled so that only itemsBuilder holds the entries.
            fv fvVar = new fv(this.items, (this.bitField & 1) != 1 ? false : z, q(), g_3);
            this.items = null;
            this.itemsBuilder = fvVar;
        }
        return this.itemsBuilder;
    }

    private ItemListBuilder cloneBuilder() {
        return new ItemListBuilder().mergeFrom(buildPartial());
    }

    public final ItemListBuilder mergeFrom(ItemList other) {
        if (other != ItemList.getDefaultInstance()) {
            if (this.itemsBuilder == null) {
                if (!other.items.isEmpty()) {
                    // When this builder has no items, the other list is shared rather than copied,
                    // and bit 1 is cleared so any later add copies it first. For example, merging
                    // [a,b] into an empty builder shares that list, while merging it into [c]
                    // gives a new list [c,a,b].
                    if (this.items.isEmpty()) {
                        this.items = other.items;
                        this.bitField &= -2;
                    } else {
                        ensureItemsIsMutable();
                        this.items.addAll(other.items);
                    }
                    r();
                }
            } else if (!other.items.isEmpty()) {
                if (this.itemsBuilder.c()) {
                    this.itemsBuilder.a = null;
                    this.itemsBuilder = null;
                    this.items = other.items;
                    this.bitField &= -2;
                    this.itemsBuilder = ItemList.q_2 ? getItemsFieldBuilder() : null;
                } else {
                    this.itemsBuilder.a(other.items);
                }
            }
            if ((other.bitField & 1) == 1) {
                // Only a count that is set in other is copied, so merging a message without one
                // keeps this builder's totalCount.
                int value = other.totalCount;
                this.bitField |= 2;
                this.totalCount = value;
                r();
            }
            d(other.f_());
        }
        return this;
    }

    @Override
    protected final el e_() {
        return ProtoDescriptors.messageAccessorTable12;
    }

    private ItemListBuilder mergeFromMessage(fg other) {
        ItemListBuilder result = this;
        if (other instanceof ItemList) {
            result = mergeFrom((ItemList) other);
        } else {
            super.a(other);
        }
        return result;
    }

    private ItemListBuilder mergeFromStream(k input, dz extensionRegistry) {
        gz unknownFields = gy.a(h_2);
        while (true) {
            // Each tag packs the field number with a wire type. 10 is field 1 (1×8+2, a nested
            // Record), 16 is field 2 (2×8+0, the count), and 0 ends the input.
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    RecordBuilder2 newBuilder = Record.newBuilder();
                    input.a(newBuilder, extensionRegistry);
                    Record value = newBuilder.buildPartial();
                    if (this.itemsBuilder == null) {
                        ensureItemsIsMutable();
                        this.items.add(value);
                        r();
                        continue;
                    }
                    this.itemsBuilder.a(value);
                    continue;
                case 16:
                    this.bitField |= 2;
                    this.totalCount = input.f();
                    continue;
                default:
                    // Unmatched tags go to a(...); a false result ends the loop just as tag 0
                    // does.
                    if (!a(input, unknownFields, extensionRegistry, tag)) {
                        break;
                    }
                    continue;
            }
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

    public final ItemList buildPartial() {
        int i = 1;
        ItemList result = new ItemList('\0');
        int from = this.bitField;
        if (this.itemsBuilder == null) {
            // Freezes the list and clears bit 1, so message and builder can share it, and the next
            // builder change copies it instead of altering the built message.
            if ((this.bitField & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= ~1;
            }
            result.items = this.items;
        } else {
            result.items = this.itemsBuilder.d();
        }
        // Builder bit 2 (count set) becomes message bit 1; for example, a builder bitField of 3
        // yields a message bitField of 1.
        int to = (from & 2) != 2 ? 0 : i;
        result.totalCount = this.totalCount;
        result.bitField = to;
        o();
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
        return ItemList.getDescriptor();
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

    @Override
    public final fg h() {
        return buildChecked();
    }

    @Override
    public final fi i() {
        return buildChecked();
    }

    @Override
    public final fg j() {
        return ItemList.getDefaultInstance();
    }

    @Override
    public final d k() {
        return cloneBuilder();
    }
}
