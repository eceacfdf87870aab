/*
 * Builder that keeps Header fields together with their presence in bitField0, fills them from
 * another Header or an encoded stream, and produces a Header in buildHeader. Bits 1, 2 and 4 of
 * bitField0 stand for name, version and timeout and are copied unchanged into the message's
 * presence mask. Merging overwrites only the fields the source has set, so successive merges layer
 * on top of each other. Cloning merges a freshly built message into a new builder.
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

public final class HeaderBuilder extends ee implements HeaderOrBuilder {
    /**
     * Presence mask using the same bit positions as Header.presence.
     */
    private int bitField0;
    /**
     * Holds a String, or whatever the stream read returned for tag 10; buildHeader passes it
     * through without converting it.
     */
    private Object name = "";
    private int version;
    private int timeout;

    private HeaderBuilder(eg parent) {
        super(parent);
        boolean useFieldBuilders = Header.q_2;
    }

    HeaderBuilder() {
        boolean useFieldBuilders = Header.q_2;
    }

    HeaderBuilder(eg parent, byte marker) {
        this(parent);
    }

    static HeaderBuilder create() {
        return new HeaderBuilder();
    }

    private HeaderBuilder cloneBuilder() {
        return new HeaderBuilder().mergeFromHeader(buildHeader());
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
        return ProtoDescriptors.messageAccessorTable14;
    }

    @Override
    public final dc d_() {
        return Header.getDescriptor();
    }

    public final Header buildHeader() {
        // i starts at 1 and is cleared if name is unset, then ORed with 2 and 4 for the other set
        // fields; bitField0 5 yields presence 5, meaning name and timeout.
        int i = 1;
        Header header = new Header('\0');
        int from = this.bitField0;
        if ((from & 1) != 1) {
            i = 0;
        }
        // Values are copied even when unset; the message ignores each one unless its bit is set.
        header.name = this.name;
        if ((from & 2) == 2) {
            i |= 2;
        }
        header.version = this.version;
        if ((from & 4) == 4) {
            i |= 4;
        }
        header.timeout = this.timeout;
        header.presence = i;
        o();
        return header;
    }

    @Override
    public final boolean f() {
        // Header has no required field, so the builder always reports itself initialized.
        return true;
    }

    private Header buildChecked() {
        Header header = buildHeader();
        if (header.f()) {
            return header;
        }
        throw c(header);
    }

    public final HeaderBuilder mergeFromHeader(Header header) {
        // The default instance is skipped by an identity check, so merging it changes nothing.
        if (Header.getDefaultInstance() != header) {
            String str;
            if ((header.presence & 1) == 1) {
                // A name in h form is decoded to a String. When eu.a accepts the bytes, the String
                // is also stored back into the source message, so a later merge of that message
                // takes the String branch.
                Object obj = header.name;
                if (obj instanceof String) {
                    str = (String) obj;
                } else {
                    com.google.b.h bytes = (com.google.b.h) obj;
                    str = bytes.e();
                    if (eu.a(bytes)) {
                        header.name = str;
                    }
                }
                // A null here throws before bitField0 changes, which leaves the builder's name
                // untouched.
                if (str == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.name = str;
                r();
            }
            if ((header.presence & 2) == 2) {
                // A version or timeout that the source has set replaces the current one, while an
                // unset one leaves it as it is.
                int otherVersion = header.version;
                this.bitField0 |= 2;
                this.version = otherVersion;
                r();
            }
            if ((header.presence & 4) == 4) {
                int otherTimeout = header.timeout;
                this.bitField0 |= 4;
                this.timeout = otherTimeout;
                r();
            }
            // merges the unknown fields of the other message
            d(header.f_());
        }
        return this;
    }

    private HeaderBuilder mergeFromInternal(fg other) {
        if (other instanceof Header) {
            return mergeFromHeader((Header) other);
        }
        super.a(other);
        return this;
    }

    private HeaderBuilder mergeFromStream(com.google.b.k input, dz registry) {
        gz unknownFields = gy.a(this.h_2);
        while (true) {
            // Each tag is the field number shifted left by three plus the wire type: 10 is field 1
            // length-delimited, 16 and 24 are fields 2 and 3 as varints, and 0 ends the input.
            int tag = input.a();
            switch (tag) {
                case 0:
                    c(unknownFields.a());
                    r();
                    return this;
                case 10:
                    this.bitField0 |= 1;
                    this.name = input.d();
                    break;
                case 16:
                    this.bitField0 |= 2;
                    this.version = input.f();
                    break;
                case 24:
                    this.bitField0 |= 4;
                    this.timeout = input.f();
                    break;
                // Unrecognized tags go to a(...); when it returns false, parsing stops the same
                // way it does for tag 0.
                default:
                    if (!a(input, unknownFields, registry, tag)) {
                        c(unknownFields.a());
                        r();
                        return this;
                    }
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
        return buildHeader();
    }

    @Override
    public final fg h() {
        return buildChecked();
    }

    @Override
    public final fg j() {
        return Header.getDefaultInstance();
    }
}
