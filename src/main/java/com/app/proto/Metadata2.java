/*
 * Holds eleven record fields (nine text values, a boolean and an int), each marked present by one
 * bit in bitField. The writer a(m) and the sizer g() walk the same bits in the same order, passing
 * numbers 1 through 11, and both get text fields through the get*Bytes helpers, which replace a
 * stored String with h.a's result. g() and f() cache their answers in private fields, with -1
 * meaning not yet computed. Builders come from RecordBuilder.newInstance(), either empty or seeded
 * through mergeRecord.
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

public final class Metadata2 extends ed implements
        RecordOrBuilder {
    private static final Metadata2 DEFAULT_INSTANCE;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    /**
     * Like the other eight text fields, holds either a String or an h. The matching get*Bytes
     * method converts a String once and stores the h back, so later calls reuse it.
     */
    Object title;

    boolean enabled;

    int count;

    Object url;

    Object author;

    Object summary;

    Object tag;

    Object category;

    Object keywords;

    Object language;

    Object source;

    /**
     * One presence bit per field in declaration order: 1 title, 2 enabled, 4 count, 8 url, then 16
     * through 1024 for author, summary, tag, category, keywords, language and source. Writing and
     * sizing skip any field whose bit is clear.
     */
    int bitField;

    private Metadata2() {
        super((byte) 0);
    }

    /**
     * Leaves out super((byte) 0), so the superclass's no-argument constructor runs instead; being
     * private, it is reached only from the static block.
     */
    private Metadata2(byte ignore) {
    }

    Metadata2(char ignore) {
        this();
    }

    static {
        // bitField stays 0 here, so none of these values counts as present. f() on this instance
        // returns false because title is absent.
        DEFAULT_INSTANCE = new Metadata2((byte) 0);
        DEFAULT_INSTANCE.title = "";
        DEFAULT_INSTANCE.enabled = false;
        DEFAULT_INSTANCE.count = 0;
        DEFAULT_INSTANCE.url = "";
        DEFAULT_INSTANCE.author = "";
        DEFAULT_INSTANCE.summary = "";
        DEFAULT_INSTANCE.tag = "";
        DEFAULT_INSTANCE.category = "";
        DEFAULT_INSTANCE.keywords = "";
        DEFAULT_INSTANCE.language = "";
        DEFAULT_INSTANCE.source = "";
    }

    /**
     * On the first call a String is converted and written back into keywords, so later calls skip
     * h.a. Any non-String value is cast to h as it is.
     */
    private h getKeywordsBytes() {
        Object obj = keywords;
        h bytes;
        if (obj instanceof String) {
            bytes = h.a((String) obj);
            keywords = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getLanguageBytes() {
        Object obj = language;
        h bytes;
        if (obj instanceof String) {
            bytes = h.a((String) obj);
            language = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getSourceBytes() {
        Object obj = source;
        h bytes;
        if (obj instanceof String) {
            bytes = h.a((String) obj);
            source = bytes;
            return bytes;
        }
        return (h) obj;
    }

    @Override
    public final fg
    j() {
        return DEFAULT_INSTANCE;
    }

    public static Metadata2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final dc
    getDescriptor() {
        return ProtoDescriptors.messageDescriptor22;
    }

    @Override
    protected final fh
    a(
            eg parent) {
        return new RecordBuilder(parent, (byte) 0);
    }

    @Override
    public final fh
    h() {
        return RecordBuilder.newInstance();
    }

    public static RecordBuilder newBuilder() {
        return RecordBuilder.newInstance();
    }

    public static RecordBuilder newBuilderFrom(
            Metadata2 copyFrom) {
        return RecordBuilder.newInstance().mergeRecord(copyFrom);
    }

    /**
     * Returns a fresh builder that already carries this instance's fields, copied in through
     * mergeRecord.
     */
    @Override
    public final fj
    i() {
        return RecordBuilder.newInstance().mergeRecord(this);
    }

    public final boolean hasTitle() {
        return (bitField & 1) == 1;
    }

    private h getTitleBytes() {
        Object obj = title;
        h bytes;
        if (obj instanceof String) {
            bytes = h.a((String) obj);
            title = bytes;
            return bytes;
        }
        return (h) obj;
    }

    public final boolean hasEnabled() {
        return (bitField & 2) == 2;
    }

    public final boolean hasCount() {
        return (bitField & 4) == 4;
    }

    public final boolean hasUrl() {
        return (bitField & 8) == 8;
    }

    private h getUrlBytes() {
        Object obj = url;
        h bytes;
        if (obj instanceof String) {
            bytes = h.a((String) obj);
            url = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getAuthorBytes() {
        Object obj = author;
        h bytes;
        if (obj instanceof String) {
            bytes = h.a((String) obj);
            author = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getSummaryBytes() {
        Object obj = summary;
        h bytes;
        if (obj instanceof String) {
            bytes = h.a((String) obj);
            summary = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getTagBytes() {
        Object obj = tag;
        h bytes;
        if (obj instanceof String) {
            bytes = h.a((String) obj);
            tag = bytes;
            return bytes;
        }
        return (h) obj;
    }

    private h getCategoryBytes() {
        Object obj = category;
        h bytes;
        if (obj instanceof String) {
            bytes = h.a((String) obj);
            category = bytes;
            return bytes;
        }
        return (h) obj;
    }

    @Override
    public final void a(
            m codedOutput)
            throws IOException {
        // Called first so memoizedSerializedSize is filled before any output; its return value is
        // not used here.
        g();
        // Fields go out in ascending number order, each only when its bit is set. Example:
        // bitField 9 writes title as 1 and url as 4 and nothing else.
        if ((bitField & 1) == 1) {
            codedOutput.a(1, getTitleBytes());
        }
        if ((bitField & 2) == 2) {
            codedOutput.a(2, enabled);
        }
        if ((bitField & 4) == 4) {
            codedOutput.a(3, count);
        }
        if ((bitField & 8) == 8) {
            codedOutput.a(4, getUrlBytes());
        }
        if ((bitField & 16) == 16) {
            codedOutput.a(5, getAuthorBytes());
        }
        if ((bitField & 32) == 32) {
            codedOutput.a(6, getSummaryBytes());
        }
        if ((bitField & 64) == 64) {
            codedOutput.a(7, getTagBytes());
        }
        if ((bitField & 128) == 128) {
            codedOutput.a(8, getCategoryBytes());
        }
        if ((bitField & 256) == 256) {
            codedOutput.a(9, getKeywordsBytes());
        }
        if ((bitField & 512) == 512) {
            codedOutput.a(10, getLanguageBytes());
        }
        if ((bitField & 1024) == 1024) {
            codedOutput.a(11, getSourceBytes());
        }
        f_().a(codedOutput);
    }

    @Override
    public final int g() {
        // -1 marks the size as not yet computed. Nothing in this class resets it, so the cached
        // value holds only while the fields keep the values they had at the first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        if ((bitField & 1) == 1) {
            // total is still 0 at this point, so this assigns the title's size outright.
            total = 0 + m.c(1, getTitleBytes());
        }
        if ((bitField & 2) == 2) {
            // The boolean's value does not enter the sum, only m.d(2) plus a constant 1. Example:
            // with bitField 2, total becomes m.d(2) + 1 before f_().g() is added.
            total += m.d(2) + 1;
        }
        if ((bitField & 4) == 4) {
            total += m.c(3, count);
        }
        if ((bitField & 8) == 8) {
            total += m.c(4, getUrlBytes());
        }
        if ((bitField & 16) == 16) {
            total += m.c(5, getAuthorBytes());
        }
        if ((bitField & 32) == 32) {
            total += m.c(6, getSummaryBytes());
        }
        if ((bitField & 64) == 64) {
            total += m.c(7, getTagBytes());
        }
        if ((bitField & 128) == 128) {
            total += m.c(8, getCategoryBytes());
        }
        if ((bitField & 256) == 256) {
            total += m.c(9, getKeywordsBytes());
        }
        if ((bitField & 512) == 512) {
            total += m.c(10, getLanguageBytes());
        }
        if ((bitField & 1024) == 1024) {
            total += m.c(11, getSourceBytes());
        }
        int result = total + f_().g();
        memoizedSerializedSize = result;
        return result;
    }

    @Override
    protected final el d() {
        return ProtoDescriptors.messageAccessorTable22;
    }

    @Override
    public final boolean f() {
        // Tri-state cache: -1 unchecked, 0 failed, 1 passed. Any other stored value reads as
        // false.
        byte b = memoizedIsInitialized;
        if (b == -1) {
            // Only title, enabled, count and url are required; the other seven fields may be
            // absent. Example: bitField 7 lacks bit 8 (url), so the chain falls through to the url
            // check, stores 0 and returns false.
            if (!hasTitle()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!hasEnabled()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!hasCount()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!hasUrl()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        } else if (b == 1) {
            return true;
        } else {
            return false;
        }
    }
}
