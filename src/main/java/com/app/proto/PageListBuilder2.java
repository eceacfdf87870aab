/*
 * Collects a list of PageEntry values and builds them into a Group whose items field holds the
 * list. The entries live either in the plain entries list or, once getEntriesFieldBuilder has run,
 * in the fv entriesBuilder. Every method checks which of the two is active. Bit 1 of bitField0
 * marks entries as a private ArrayList this builder may change. Without that bit the list may be
 * shared with a Group or be unmodifiable, so it is copied before the first add.
 */
package com.app.proto;

import com.google.b.b_2;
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

public final class PageListBuilder2 extends ee implements PageListOrBuilder2 {
    private int bitField0;
    /**
     * Starts as the shared empty list; ensureEntriesMutable must run before any add.
     */
    private List entries = Collections.emptyList();
    private fv entriesBuilder;

    PageListBuilder2() {
        maybeForceBuilderInit();
    }

    private PageListBuilder2(eg parent) {
        super(parent);
        maybeForceBuilderInit();
    }

    PageListBuilder2(eg parent, byte unused) {
        this(parent);
    }

    private PageListBuilder2 mergeOther(fg message) {
        if (message instanceof Group) {
            return mergeFromList((Group) message);
        }
        super.a(message);
        return this;
    }

    private PageListBuilder2 parseEntries(k input, dz registry) {
        gz unknownFields = gy.a(this.h_2);
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    this.c(unknownFields.a());
                    this.r();
                    return this;
                // Tag 11 is field number 1 times 8 plus 3. input.a(1, ...) fills a fresh
                // PageEntryBuilder, and the unchecked buildEntry result is appended to whichever
                // store is active.
                case 11:
                    PageEntryBuilder newBuilder = PageEntry.newBuilder();
                    input.a(1, newBuilder, registry);
                    PageEntry buildEntry = newBuilder.buildEntry();
                    if (this.entriesBuilder == null) {
                        ensureEntriesMutable();
                        this.entries.add(buildEntry);
                        this.r();
                        break;
                    } else {
                        this.entriesBuilder.a(buildEntry);
                        break;
                    }
                default:
                    if (!a(input, unknownFields, registry, tag)) {
                        this.c(unknownFields.a());
                        this.r();
                        return this;
                    }
                    break;
            }
        }
    }

    private void maybeForceBuilderInit() {
        // When Group.q_2 is true, the builder switches to entriesBuilder as soon as it is
        // constructed.
        if (Group.q_2) {
            getEntriesFieldBuilder();
        }
    }

    static PageListBuilder2 create() {
        return new PageListBuilder2();
    }

    private PageListBuilder2 copyBuilder() {
        return new PageListBuilder2().mergeFromList(buildList());
    }

    private Group buildChecked() {
        Group buildList = buildList();
        if (buildList.f()) {
            return buildList;
        }
        throw c(buildList);
    }

    /**
     * Copying into a new ArrayList leaves unchanged any list adopted from a Group or handed out by
     * buildList.
     */
    private void ensureEntriesMutable() {
        if ((this.bitField0 & 1) != 1) {
            this.entries = new ArrayList(this.entries);
            this.bitField0 |= 1;
        }
    }

    private fv getEntriesFieldBuilder() {
        boolean isMutable = true;
        if (this.entriesBuilder == null) {
            List list = this.entries;
            if ((this.bitField0 & 1) != 1) {
                isMutable = false;
            }
            // The fv receives the current list and whether this builder owns it; entries is then
            // set to null, so from then on only entriesBuilder holds the entries.
            this.entriesBuilder = new fv(list, isMutable, q(), g_3);
            this.entries = null;
        }
        return this.entriesBuilder;
    }

    public final PageListBuilder2 mergeFromList(Group group) {
        if (group != Group.getDefaultInstance()) {
            if (this.entriesBuilder == null) {
                // An empty group leaves the entries and bits alone.
                if (!group.items.isEmpty()) {
                    // When nothing is held yet, the group's own list is adopted without copying
                    // and bit 1 is cleared, so a later add copies it first. Example: an empty
                    // builder merges a group of 3 items and then adds one; entries becomes a new
                    // 4-item ArrayList while the group still has 3.
                    if (this.entries.isEmpty()) {
                        this.entries = group.items;
                        this.bitField0 &= -2;
                    } else {
                        ensureEntriesMutable();
                        this.entries.addAll(group.items);
                    }
                    r();
                }
            } else if (!group.items.isEmpty()) {
                // When entriesBuilder.c() is true, the builder is dropped and the group's list is
                // adopted as in the plain case; a new builder is created only if Group.q_2 is set.
                if (this.entriesBuilder.c()) {
                    this.entriesBuilder.a = null;
                    this.entriesBuilder = null;
                    this.entries = group.items;
                    this.bitField0 &= -2;
                    this.entriesBuilder = Group.q_2 ? getEntriesFieldBuilder() : null;
                } else {
                    this.entriesBuilder.a(group.items);
                }
            }
            d(group.f_());
        }
        return this;
    }

    public final b_2 a(fg message) {
        return mergeOther(message);
    }

    public final b_2 a(k input, dz registry) {
        return parseEntries(input, registry);
    }

    public final fh b(fg message) {
        return mergeOther(message);
    }

    public final fj b(k input, dz registry) {
        return parseEntries(input, registry);
    }

    public final Group buildList() {
        Group group = new Group('\0');
        if (this.entriesBuilder == null) {
            // Wrapping the owned list and clearing bit 1 lets the Group keep this list, while any
            // later add here makes a copy first.
            if ((this.bitField0 & 1) == 1) {
                this.entries = Collections.unmodifiableList(this.entries);
                this.bitField0 &= -2;
            }
            group.items = this.entries;
        } else {
            // In builder mode the items come from entriesBuilder.d().
            group.items = this.entriesBuilder.d();
        }
        o();
        return group;
    }

    public final com.google.b.d c(k input, dz registry) {
        return parseEntries(input, registry);
    }

    public final Object clone() {
        return copyBuilder();
    }

    public final ee d() {
        return copyBuilder();
    }

    public final dc d_() {
        return Group.getDescriptor();
    }

    public final b_2 e() {
        return copyBuilder();
    }

    protected final el e_() {
        return ProtoDescriptors.messageAccessorTable4;
    }

    public final boolean f() {
        return true;
    }

    public final fg g() {
        return buildList();
    }

    public final fg h() {
        return buildChecked();
    }

    public final fi i() {
        return buildChecked();
    }

    public final fg j() {
        return Group.getDefaultInstance();
    }

    public final com.google.b.d k() {
        return copyBuilder();
    }
}
