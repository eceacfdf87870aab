/*
 * Gathers the fields of a PageEntry, from direct merges or from parsed input, and turns them into
 * a new PageEntry. Each field has a presence bit in bitField0 with the same values as PageEntry,
 * and a set bit is what makes the field present in the built entry. parseEntry reads tagged values
 * until it sees tag 0 or the inherited a(...) declines a tag. mergeFromEntry copies only the
 * present fields of another entry, and buildEntry copies every field value together with the set
 * bits. All the copying methods go through copyBuilder, which builds an entry and merges it into a
 * fresh builder.
 */
package com.app.proto;

import com.google.b.b_2;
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

public final class PageEntryBuilder extends ee implements PageEntryOrBuilder {
    /**
     * Same bit layout as PageEntry.bitField0; the code below only sets bits, by parsing or
     * merging, and never clears them.
     */
    private int bitField0;
    private boolean cached;
    private Object checksum;
    private Object description;
    private Object etag;
    private Object locale;
    private Object mimeType;
    private Object path;
    private boolean pinned;
    private int rank;
    private long size;
    private Object title;
    private long timestamp;
    private Object url;

    /**
     * String fields start empty, so buildEntry copies "" rather than null for any field that was
     * never set.
     */
    PageEntryBuilder() {
        this.url = "";
        this.title = "";
        this.etag = "";
        this.mimeType = "";
        this.description = "";
        this.locale = "";
        this.path = "";
        this.checksum = "";
        boolean forceFieldBuilders = PageEntry.q_2;
    }

    /**
     * Same defaults as the no-argument constructor, with the parent handed to the superclass.
     */
    private PageEntryBuilder(eg parent) {
        super(parent);
        this.url = "";
        this.title = "";
        this.etag = "";
        this.mimeType = "";
        this.description = "";
        this.locale = "";
        this.path = "";
        this.checksum = "";
        boolean forceFieldBuilders = PageEntry.q_2;
    }

    PageEntryBuilder(eg parent, byte unused) {
        this(parent);
    }

    /**
     * A PageEntry gets the field-by-field merge below; any other message goes to the inherited
     * a(fg).
     */
    private PageEntryBuilder mergeOther(fg message) {
        if (message instanceof PageEntry) {
            return mergeFromEntry((PageEntry) message);
        }
        super.a(message);
        return this;
    }

    private PageEntryBuilder parseEntry(k input, dz registry) {
        // Unknown tags are gathered into unknownFields, which is created from h_2 and passed back
        // through c(...) whenever parsing stops.
        gz unknownFields = gy.a(this.h_2);
        while (true) {
            // Each tag is the field number times 8 plus a low value. String fields end in 2 (field
            // 2 gives 18, field 14 gives 114), and numeric and flag fields end in 0 (field 8 gives
            // 64, field 12 gives 96).
            int tag = input.a();
            switch (tag) {
                // Parsing ends here at tag 0, and also when a(...) returns false in the default
                // branch; both store the gathered unknown fields before returning.
                case 0:
                    this.c(unknownFields.a());
                    this.r();
                    return this;
                case 18:
                    // A repeated tag overwrites the earlier value; the bit is simply set again.
                    this.bitField0 |= 1;
                    this.url = input.d();
                    break;
                case 26:
                    this.bitField0 |= 2;
                    this.title = input.d();
                    break;
                case 34:
                    this.bitField0 |= 4;
                    this.etag = input.d();
                    break;
                case 42:
                    this.bitField0 |= 8;
                    this.mimeType = input.d();
                    break;
                case 50:
                    this.bitField0 |= 16;
                    this.description = input.d();
                    break;
                case 58:
                    this.bitField0 |= 32;
                    this.locale = input.d();
                    break;
                case 64:
                    this.bitField0 |= 64;
                    this.timestamp = input.g();
                    break;
                case 72:
                    this.bitField0 |= 128;
                    this.size = input.g();
                    break;
                case 80:
                    this.bitField0 |= 256;
                    this.cached = input.c();
                    break;
                case 88:
                    this.bitField0 |= 512;
                    this.pinned = input.c();
                    break;
                case 96:
                    this.bitField0 |= 1024;
                    this.rank = input.f();
                    break;
                case 106:
                    this.bitField0 |= 2048;
                    this.path = input.d();
                    break;
                case 114:
                    this.bitField0 |= 4096;
                    this.checksum = input.d();
                    break;
                default:
                    // Tags with no case are handed to the inherited a(...) together with
                    // unknownFields.
                    if (!a(input, unknownFields, registry, tag)) {
                        this.c(unknownFields.a());
                        this.r();
                        return this;
                    }
                    break;
            }
        }
    }

    static PageEntryBuilder create() {
        return new PageEntryBuilder();
    }

    /**
     * Goes through buildEntry, so the copy holds exactly the fields whose bits are set; unset
     * fields keep the new builder's defaults.
     */
    private PageEntryBuilder copyBuilder() {
        return new PageEntryBuilder().mergeFromEntry(buildEntry());
    }

    /**
     * Throws whatever c(...) returns when the entry's f() is false; PageEntry.f() as shown returns
     * true, so the built entry is returned.
     */
    private PageEntry buildEntryChecked() {
        PageEntry buildEntry = buildEntry();
        if (buildEntry.f()) {
            return buildEntry;
        }
        throw c(buildEntry);
    }

    public final PageEntryBuilder mergeFromEntry(PageEntry pageEntry) {
        // Merging the shared empty instance changes nothing, and the identity check skips all the
        // work for it.
        if (pageEntry != PageEntry.getDefaultInstance()) {
            // Only fields whose bit is set in the source are copied, and each copy sets the
            // matching bit here and overwrites any earlier value. Example: a source with bitField0
            // = 65 sets url and timestamp only and leaves every other field and bit of this
            // builder unchanged.
            if ((pageEntry.bitField0 & 1) == 1) {
                Object obj = pageEntry.url;
                String str;
                if (obj instanceof String) {
                    str = (String) obj;
                } else {
                    // An h value is decoded with e(). The decoded String is written back into the
                    // source only when eu.a accepts the bytes, so a later merge of that source can
                    // skip decoding.
                    h bytes = (h) obj;
                    str = bytes.e();
                    if (eu.a(bytes)) {
                        pageEntry.url = str;
                    }
                }
                // A null decoded value throws before anything is stored; the remaining string
                // fields repeat this whole block.
                if (str == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.url = str;
                r();
            }
            if ((pageEntry.bitField0 & 2) == 2) {
                Object obj = pageEntry.title;
                String str;
                if (obj instanceof String) {
                    str = (String) obj;
                } else {
                    h bytes = (h) obj;
                    str = bytes.e();
                    if (eu.a(bytes)) {
                        pageEntry.title = str;
                    }
                }
                if (str == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 2;
                this.title = str;
                r();
            }
            if ((pageEntry.bitField0 & 4) == 4) {
                Object obj = pageEntry.etag;
                String str;
                if (obj instanceof String) {
                    str = (String) obj;
                } else {
                    h bytes = (h) obj;
                    str = bytes.e();
                    if (eu.a(bytes)) {
                        pageEntry.etag = str;
                    }
                }
                if (str == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 4;
                this.etag = str;
                r();
            }
            if ((pageEntry.bitField0 & 8) == 8) {
                Object obj = pageEntry.mimeType;
                String str;
                if (obj instanceof String) {
                    str = (String) obj;
                } else {
                    h bytes = (h) obj;
                    str = bytes.e();
                    if (eu.a(bytes)) {
                        pageEntry.mimeType = str;
                    }
                }
                if (str == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 8;
                this.mimeType = str;
                r();
            }
            if ((pageEntry.bitField0 & 16) == 16) {
                Object obj = pageEntry.description;
                String str;
                if (obj instanceof String) {
                    str = (String) obj;
                } else {
                    h bytes = (h) obj;
                    str = bytes.e();
                    if (eu.a(bytes)) {
                        pageEntry.description = str;
                    }
                }
                if (str == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 16;
                this.description = str;
                r();
            }
            if ((pageEntry.bitField0 & 32) == 32) {
                Object obj = pageEntry.locale;
                String str;
                if (obj instanceof String) {
                    str = (String) obj;
                } else {
                    h bytes = (h) obj;
                    str = bytes.e();
                    if (eu.a(bytes)) {
                        pageEntry.locale = str;
                    }
                }
                if (str == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 32;
                this.locale = str;
                r();
            }
            if ((pageEntry.bitField0 & 64) == 64) {
                long value = pageEntry.timestamp;
                this.bitField0 |= 64;
                this.timestamp = value;
                r();
            }
            if ((pageEntry.bitField0 & 128) == 128) {
                long value = pageEntry.size;
                this.bitField0 |= 128;
                this.size = value;
                r();
            }
            if ((pageEntry.bitField0 & 256) == 256) {
                boolean value = pageEntry.cached;
                this.bitField0 |= 256;
                this.cached = value;
                r();
            }
            if ((pageEntry.bitField0 & 512) == 512) {
                boolean value = pageEntry.pinned;
                this.bitField0 |= 512;
                this.pinned = value;
                r();
            }
            if ((pageEntry.bitField0 & 1024) == 1024) {
                int value = pageEntry.rank;
                this.bitField0 |= 1024;
                this.rank = value;
                r();
            }
            if ((pageEntry.bitField0 & 2048) == 2048) {
                Object obj = pageEntry.path;
                String str;
                if (obj instanceof String) {
                    str = (String) obj;
                } else {
                    h bytes = (h) obj;
                    str = bytes.e();
                    if (eu.a(bytes)) {
                        pageEntry.path = str;
                    }
                }
                if (str == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 2048;
                this.path = str;
                r();
            }
            if ((pageEntry.bitField0 & 4096) == 4096) {
                Object obj = pageEntry.checksum;
                String str;
                if (obj instanceof String) {
                    str = (String) obj;
                } else {
                    h bytes = (h) obj;
                    str = bytes.e();
                    if (eu.a(bytes)) {
                        pageEntry.checksum = str;
                    }
                }
                if (str == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 4096;
                this.checksum = str;
                r();
            }
            // Unknown fields of the source are merged last, after all known fields.
            d(pageEntry.f_());
        }
        return this;
    }

    public final b_2 a(fg message) {
        return mergeOther(message);
    }

    public final b_2 a(k input, dz registry) {
        return parseEntry(input, registry);
    }

    public final fh b(fg message) {
        return mergeOther(message);
    }

    public final fj b(k input, dz registry) {
        return parseEntry(input, registry);
    }

    /**
     * Every field value is copied whatever its bit, so unset fields carry this builder's current
     * value; only the bits decide presence in the result. Example: bitField0 = 5 gives toBits = 1
     * | 4 = 5, so title is still copied but marked absent.
     */
    public final PageEntry buildEntry() {
        // toBits starts at 1 and is reset to 0 when url is absent, so the later ORs build on the
        // right base.
        int toBits = 1;
        // The new entry receives the same field objects that this builder holds.
        PageEntry pageEntry = new PageEntry('\0');
        int fromBits = this.bitField0;
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
        pageEntry.url = this.url;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        pageEntry.title = this.title;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        pageEntry.etag = this.etag;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        pageEntry.mimeType = this.mimeType;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        pageEntry.description = this.description;
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }
        pageEntry.locale = this.locale;
        if ((fromBits & 64) == 64) {
            toBits |= 64;
        }
        pageEntry.timestamp = this.timestamp;
        if ((fromBits & 128) == 128) {
            toBits |= 128;
        }
        pageEntry.size = this.size;
        if ((fromBits & 256) == 256) {
            toBits |= 256;
        }
        pageEntry.cached = this.cached;
        if ((fromBits & 512) == 512) {
            toBits |= 512;
        }
        pageEntry.pinned = this.pinned;
        if ((fromBits & 1024) == 1024) {
            toBits |= 1024;
        }
        pageEntry.rank = this.rank;
        if ((fromBits & 2048) == 2048) {
            toBits |= 2048;
        }
        pageEntry.path = this.path;
        if ((fromBits & 4096) == 4096) {
            toBits |= 4096;
        }
        pageEntry.checksum = this.checksum;
        pageEntry.bitField0 = toBits;
        o();
        return pageEntry;
    }

    public final com.google.b.d c(k input, dz registry) {
        return parseEntry(input, registry);
    }

    /**
     * clone, d, e and k all return copyBuilder(), which is a new builder and not this one.
     */
    public final Object clone() {
        return copyBuilder();
    }

    public final ee d() {
        return copyBuilder();
    }

    public final dc d_() {
        return PageEntry.getDescriptor();
    }

    public final b_2 e() {
        return copyBuilder();
    }

    protected final el e_() {
        return ProtoDescriptors.messageAccessorTable5;
    }

    /**
     * The builder reports true unconditionally, consistent with PageEntry having no required
     * fields.
     */
    public final boolean f() {
        return true;
    }

    public final fg g() {
        return buildEntry();
    }

    /**
     * h and i use the checked build, while g returns buildEntry without the f() check.
     */
    public final fg h() {
        return buildEntryChecked();
    }

    public final fi i() {
        return buildEntryChecked();
    }

    public final fg j() {
        return PageEntry.getDefaultInstance();
    }

    public final com.google.b.d k() {
        return copyBuilder();
    }
}
