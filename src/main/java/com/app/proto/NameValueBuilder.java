/*
 * Builder that collects NameValue fields with their presence in bits (1 for name, 2 for value),
 * fills them from another NameValue or an encoded stream, and turns them into a message in
 * buildNameValue. Its f() follows the message rule that name is required. buildChecked throws when
 * the built message has no name, while buildNameValue does not check. Merges overwrite only the
 * fields the source has set, and cloning merges a freshly built message into a new builder.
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

public final class NameValueBuilder extends ee implements NameValueOrBuilder {
    /**
     * Holds a String or the raw value read for tag 10, and is passed to the message without
     * conversion; the same holds for value and tag 18.
     */
    private Object name = "";
    private Object value = "";
    private int bits;

    private NameValueBuilder(eg parent) {
        super(parent);
        boolean useFieldBuilders = NameValue.q_2;
    }

    NameValueBuilder() {
        boolean useFieldBuilders = NameValue.q_2;
    }

    NameValueBuilder(eg parent, byte marker) {
        this(parent);
    }

    static NameValueBuilder create() {
        return new NameValueBuilder();
    }

    private NameValueBuilder cloneBuilder() {
        return new NameValueBuilder().mergeFromNameValue(buildNameValue());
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
        return ProtoDescriptors.messageAccessorTable2;
    }

    @Override
    public final dc d_() {
        return NameValue.getDescriptor();
    }

    public final NameValue buildNameValue() {
        // i is the message mask: 1 is kept only if name is set, and 2 is added if value is set.
        // Bits 2 gives a message with mask 2 and no name.
        int i = 1;
        NameValue nameValue = new NameValue('\0');
        int from = this.bits;
        if ((from & 1) != 1) {
            i = 0;
        }
        nameValue.name = this.name;
        if ((from & 2) == 2) {
            i |= 2;
        }
        nameValue.value = this.value;
        nameValue.bits = i;
        o();
        return nameValue;
    }

    @Override
    public final boolean f() {
        // True only when bit 1 is set, that is, once a name has arrived through a merge or tag 10.
        return (this.bits & 1) == 1;
    }

    /**
     * Used by h() and i(). g() returns an unchecked message, so a missing name causes a failure
     * only here.
     */
    private NameValue buildChecked() {
        NameValue nameValue = buildNameValue();
        if (nameValue.f()) {
            return nameValue;
        }
        throw c(nameValue);
    }

    public final NameValueBuilder mergeFromNameValue(NameValue nameValue) {
        if (NameValue.getDefaultInstance() != nameValue) {
            String str;
            if (nameValue.hasName()) {
                // A name in h form is decoded. When eu.a accepts the bytes, the String replaces
                // the source field, so a second merge of the same message takes the String branch.
                Object obj = nameValue.name;
                if (obj instanceof String) {
                    str = (String) obj;
                } else {
                    com.google.b.h bytes = (com.google.b.h) obj;
                    str = bytes.e();
                    if (eu.a(bytes)) {
                        nameValue.name = str;
                    }
                }
                // A null throws before any builder state for this field changes.
                if (str == null) {
                    throw new NullPointerException();
                }
                this.bits |= 1;
                this.name = str;
                r();
            }
            // value goes through the same steps as name, reusing str.
            if ((nameValue.bits & 2) == 2) {
                Object obj2 = nameValue.value;
                if (obj2 instanceof String) {
                    str = (String) obj2;
                } else {
                    com.google.b.h bytes2 = (com.google.b.h) obj2;
                    str = bytes2.e();
                    if (eu.a(bytes2)) {
                        nameValue.value = str;
                    }
                }
                if (str == null) {
                    throw new NullPointerException();
                }
                this.bits |= 2;
                this.value = str;
                r();
            }
            // merges the unknown fields of the other message
            d(nameValue.f_());
        }
        return this;
    }

    private NameValueBuilder mergeFromInternal(fg other) {
        if (other instanceof NameValue) {
            return mergeFromNameValue((NameValue) other);
        }
        super.a(other);
        return this;
    }

    private NameValueBuilder mergeFromStream(com.google.b.k input, dz registry) {
        gz unknownFields = gy.a(this.h_2);
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    c(unknownFields.a());
                    r();
                    return this;
                // 10 is field 1 and 18 is field 2, both length-delimited (field << 3 | 2); when a
                // tag repeats, the last occurrence wins.
                case 10:
                    this.bits |= 1;
                    this.name = input.d();
                    break;
                case 18:
                    this.bits |= 2;
                    this.value = input.d();
                    break;
                // Other tags go to a(...), and a false return ends parsing as tag 0 does.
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
        return buildNameValue();
    }

    @Override
    public final fg h() {
        return buildChecked();
    }

    @Override
    public final fg j() {
        return NameValue.getDefaultInstance();
    }
}
