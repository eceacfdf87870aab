/*
 * Holds one immutable page record of thirteen optional fields, each marked present by a bit in
 * bitField0. PageEntryBuilder fills in the fields and bits, and the shared DEFAULT_INSTANCE stands
 * for an empty record. String fields start as String and are replaced in place by their h form the
 * first time the entry is sized or written, so later calls reuse that form. Writing first calls
 * g(), which computes and caches the serialized size and does those replacements, then emits each
 * present field in field-number order.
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

public final class PageEntry extends ed implements PageEntryOrBuilder {
    /**
     * Built in the static block with every string empty, every number and flag zero or false, and
     * no presence bits set; mergeFromEntry skips it by identity.
     */
    private static final PageEntry DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 url, 2 title, 4 etag, 8 mimeType, 16 description, 32 locale, 64 timestamp,
     * 128 size, 256 cached, 512 pinned, 1024 rank, 2048 path, 4096 checksum. A field is sized and
     * written only when its bit is set.
     */
    int bitField0;
    boolean cached;
    /**
     * Each Object string field holds either a String or an h; the get...Bytes helpers and
     * PageEntryBuilder.mergeFromEntry convert between the two and store the result back.
     */
    Object checksum;
    Object description;
    Object etag;
    Object locale;
    Object mimeType;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; g() stores the total here and never recomputes it, so fields must
     * not change once the entry has been sized.
     */
    private int memoizedSerializedSize = -1;
    Object path;
    boolean pinned;
    int rank;
    long size;
    Object title;
    long timestamp;
    Object url;

    static {
        DEFAULT_INSTANCE = new PageEntry((byte) 0);
        DEFAULT_INSTANCE.url = "";
        DEFAULT_INSTANCE.title = "";
        DEFAULT_INSTANCE.etag = "";
        DEFAULT_INSTANCE.mimeType = "";
        DEFAULT_INSTANCE.description = "";
        DEFAULT_INSTANCE.locale = "";
        DEFAULT_INSTANCE.timestamp = 0;
        DEFAULT_INSTANCE.size = 0;
        DEFAULT_INSTANCE.cached = false;
        DEFAULT_INSTANCE.pinned = false;
        DEFAULT_INSTANCE.rank = 0;
        DEFAULT_INSTANCE.path = "";
        DEFAULT_INSTANCE.checksum = "";
    }

    private PageEntry() {
        super((byte) 0);
    }

    private PageEntry(byte unused) {
    }

    /**
     * Used by PageEntryBuilder.buildEntry; the char argument only selects this overload.
     */
    PageEntry(char unused) {
        this();
    }

    public static PageEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PageEntryBuilder newBuilder() {
        return PageEntryBuilder.create();
    }

    public static final dc getDescriptor() {
        return ProtoDescriptors.messageDescriptor5;
    }

    /**
     * Converts a String to an h with h.a and stores the h back in url, so later calls return the
     * same object without converting again; the other get...Bytes helpers do the same for their
     * own fields.
     */
    private h getUrlBytes() {
        Object obj = this.url;
        if (obj instanceof String) {
            h bytes = com.google.b.h.a((String) obj);
            this.url = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getTitleBytes() {
        Object obj = this.title;
        if (obj instanceof String) {
            h bytes = com.google.b.h.a((String) obj);
            this.title = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getEtagBytes() {
        Object obj = this.etag;
        if (obj instanceof String) {
            h bytes = com.google.b.h.a((String) obj);
            this.etag = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getMimeTypeBytes() {
        Object obj = this.mimeType;
        if (obj instanceof String) {
            h bytes = com.google.b.h.a((String) obj);
            this.mimeType = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getDescriptionBytes() {
        Object obj = this.description;
        if (obj instanceof String) {
            h bytes = com.google.b.h.a((String) obj);
            this.description = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getLocaleBytes() {
        Object obj = this.locale;
        if (obj instanceof String) {
            h bytes = com.google.b.h.a((String) obj);
            this.locale = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getPathBytes() {
        Object obj = this.path;
        if (obj instanceof String) {
            h bytes = com.google.b.h.a((String) obj);
            this.path = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getChecksumBytes() {
        Object obj = this.checksum;
        if (obj instanceof String) {
            h bytes = com.google.b.h.a((String) obj);
            this.checksum = bytes;
            return bytes;
        }
        return (h) obj;
    }

    protected final fh a(eg parent) {
        return new PageEntryBuilder(parent, (byte) 0);
    }

    public final void a(m output) throws IOException {
        // Called first so that the size is cached and every present string field is in its h form
        // before any bytes are written.
        g();
        // Present fields go out in ascending field number, 2 through 14, followed by the unknown
        // fields from f_().
        if ((this.bitField0 & 1) == 1) {
            output.a(2, getUrlBytes());
        }
        if ((this.bitField0 & 2) == 2) {
            output.a(3, getTitleBytes());
        }
        if ((this.bitField0 & 4) == 4) {
            output.a(4, getEtagBytes());
        }
        if ((this.bitField0 & 8) == 8) {
            output.a(5, getMimeTypeBytes());
        }
        if ((this.bitField0 & 16) == 16) {
            output.a(6, getDescriptionBytes());
        }
        if ((this.bitField0 & 32) == 32) {
            output.a(7, getLocaleBytes());
        }
        if ((this.bitField0 & 64) == 64) {
            output.a(8, this.timestamp);
        }
        if ((this.bitField0 & 128) == 128) {
            output.a(9, this.size);
        }
        if ((this.bitField0 & 256) == 256) {
            output.a(10, this.cached);
        }
        if ((this.bitField0 & 512) == 512) {
            output.a(11, this.pinned);
        }
        if ((this.bitField0 & 1024) == 1024) {
            output.a(12, this.rank);
        }
        if ((this.bitField0 & 2048) == 2048) {
            output.a(13, getPathBytes());
        }
        if ((this.bitField0 & 4096) == 4096) {
            output.a(14, getChecksumBytes());
        }
        f_().a(output);
    }

    protected final el d() {
        return ProtoDescriptors.messageAccessorTable5;
    }

    /**
     * No field is required, so the first call stores 1 and returns true, and every later call
     * finds 1 and returns true.
     */
    public final boolean f() {
        boolean result = true;
        byte state = this.memoizedIsInitialized;
        if (state != -1) {
            if (state != 1) {
                result = false;
            }
            return result;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public final int g() {
        int total;
        // Example: with only url and rank set (bitField0 = 1025), the total is the size of field 2
        // plus the size of field 12, and then the unknown-field size is added.
        int i = this.memoizedSerializedSize;
        if (i == -1) {
            if ((this.bitField0 & 1) == 1) {
                total = com.google.b.m.c(2, getUrlBytes()) + 0;
            } else {
                total = 0;
            }
            if ((this.bitField0 & 2) == 2) {
                total += com.google.b.m.c(3, getTitleBytes());
            }
            if ((this.bitField0 & 4) == 4) {
                total += com.google.b.m.c(4, getEtagBytes());
            }
            if ((this.bitField0 & 8) == 8) {
                total += com.google.b.m.c(5, getMimeTypeBytes());
            }
            if ((this.bitField0 & 16) == 16) {
                total += com.google.b.m.c(6, getDescriptionBytes());
            }
            if ((this.bitField0 & 32) == 32) {
                total += com.google.b.m.c(7, getLocaleBytes());
            }
            if ((this.bitField0 & 64) == 64) {
                total += com.google.b.m.b(8, this.timestamp);
            }
            if ((this.bitField0 & 128) == 128) {
                total += com.google.b.m.b(9, this.size);
            }
            if ((this.bitField0 & 256) == 256) {
                // A boolean adds the tag size from m.d plus a fixed 1 for its value.
                total += com.google.b.m.d(10) + 1;
            }
            if ((this.bitField0 & 512) == 512) {
                total += com.google.b.m.d(11) + 1;
            }
            if ((this.bitField0 & 1024) == 1024) {
                total += com.google.b.m.c(12, this.rank);
            }
            if ((this.bitField0 & 2048) == 2048) {
                total += com.google.b.m.c(13, getPathBytes());
            }
            if ((this.bitField0 & 4096) == 4096) {
                // The last field's branch assigns i directly, so the unknown-field size can be
                // added to i and cached.
                i = total + com.google.b.m.c(14, getChecksumBytes());
            } else {
                i = total;
            }
            i += f_().g();
            this.memoizedSerializedSize = i;
        }
        return i;
    }

    public final fh h() {
        return PageEntryBuilder.create();
    }

    /**
     * Returns a fresh builder that already holds every present field of this entry.
     */
    public final fj i() {
        return PageEntryBuilder.create().mergeFromEntry(this);
    }

    public final fg j() {
        return DEFAULT_INSTANCE;
    }
}
