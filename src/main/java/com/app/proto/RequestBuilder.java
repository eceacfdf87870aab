/*
 * Mutable builder for Entry messages, holding seven optional nested messages: Response, ItemList,
 * Batch, Group, Bounds, Metadata3 and PageList. Each is kept either as a plain value or inside a
 * gd wrapper, with one presence bit per field in bitField0. Data enters through mergeFrom(Entry),
 * through mergeFromGeneric for other message types, or through parseFieldsFrom reading tagged
 * fields from a stream. buildPartial then copies each field and the bits into a new Entry. When
 * Entry.q_2 is true at construction, every field moves into its wrapper and the plain field is
 * nulled, so later code checks the wrapper first.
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
import com.google.b.gd;
import com.google.b.gy;
import com.google.b.gz;

public final class RequestBuilder extends ee implements RequestOrBuilder
{
    /**
     * Presence bits: 1 header, 2 body, 4 address, 8 settings, 0x10 options, 0x20 metadata, 0x40
     * extras; buildPartial copies them unchanged into Entry.presenceBits.
     */
    private int bitField0;
    private Response header = Response.getDefaultInstance();
    /**
     * A non-null wrapper means its plain field is null and all reads and writes go through the
     * wrapper; the same pairing holds for every other Builder-suffixed gd field below.
     */
    private gd headerBuilder;
    private Batch address = Batch.getDefaultInstance();
    private gd addressBuilder;
    private Bounds options = Bounds.getDefaultInstance();
    private gd optionsBuilder;
    private gd extrasBuilder;
    private PageList extras = PageList.getDefaultInstance();
    private gd bodyBuilder;
    private ItemList body = ItemList.getDefaultInstance();
    private Group settings = Group.getDefaultInstance();
    private gd settingsBuilder;
    private Metadata3 metadata = Metadata3.getDefaultInstance();
    private gd metadataBuilder;

    RequestBuilder()
    {
        maybeForceBuilderInitialization();
    }

    private RequestBuilder(eg eg1)
    {
        super(eg1);
        maybeForceBuilderInitialization();
    }

    RequestBuilder(eg eg1, byte b)
    {
        this(eg1);
    }

    static RequestBuilder access$900()
    {
        return new RequestBuilder();
    }

    /**
     * Runs only when Entry.q_2 is true; each field's current value seeds its gd and the plain
     * field is cleared, and a null check keeps an existing wrapper from being replaced.
     */
    private void maybeForceBuilderInitialization()
    {
        if (Entry.q_2)
        {
            if (headerBuilder == null)
            {
                headerBuilder = new gd(header, q(), g_3);
                header = null;
            }
            if (bodyBuilder == null)
            {
                bodyBuilder = new gd(body, q(), g_3);
                body = null;
            }
            if (addressBuilder == null)
            {
                addressBuilder = new gd(address, q(), g_3);
                address = null;
            }
            if (settingsBuilder == null)
            {
                settingsBuilder = new gd(settings, q(), g_3);
                settings = null;
            }
            if (optionsBuilder == null)
            {
                optionsBuilder = new gd(options, q(), g_3);
                options = null;
            }
            if (metadataBuilder == null)
            {
                metadataBuilder = new gd(metadata, q(), g_3);
                metadata = null;
            }
            if (extrasBuilder == null)
            {
                extrasBuilder = new gd(extras, q(), g_3);
                extras = null;
            }
        }
    }

    /**
     * Copies by building a partial Entry and merging it into a fresh builder; mergeFrom skips
     * fields whose bit is clear, so the copy ends up with the same presence bits as this builder.
     */
    private RequestBuilder copyBuilder()
    {
        return new RequestBuilder().mergeFrom(buildPartial());
    }

    /**
     * Same as buildPartial, but when entry.f() is false it throws what c(entry) returns, so
     * callers receive an Entry only if that check passes.
     */
    private Entry buildChecked()
    {
        Entry entry = buildPartial();
        if (!entry.f())
            throw c(entry);
        return entry;
    }

    /**
     * The default instance is skipped by identity, and only fields whose presence bit is set in
     * entry are merged. For each such field, if this builder already has a non-default value with
     * its bit set, the two are combined through the nested type's builder; otherwise the incoming
     * object replaces the stored one. When a gd wrapper exists, the incoming value goes to its
     * b(...) instead.
     */
    public final RequestBuilder mergeFrom(Entry entry)
    {
        if (entry != Entry.getDefaultInstance())
        {
            if ((entry.presenceBits & 1) == 1)
            {
                Response response = entry.coordinates;
                if (headerBuilder == null)
                {
                    // Example: if header already holds a Response with status set, and the
                    // incoming Response has only code set, the result keeps the old status and
                    // gains the new code; if header was never set, the incoming Response is stored
                    // as is.
                    if ((bitField0 & 1) == 1 && header != Response.getDefaultInstance())
                        header = com.app.proto.Response.newBuilder(header).mergeFrom(response).buildPartial();
                    else
                        header = response;
                    r();
                } else
                {
                    headerBuilder.b(response);
                }
                bitField0 |= 1;
            }
            if (entry.hasDimensions())
            {
                ItemList itemlist = entry.dimensions;
                if (bodyBuilder == null)
                {
                    if ((bitField0 & 2) == 2 && body != ItemList.getDefaultInstance())
                        body = com.app.proto.ItemList.newBuilder(body).mergeFrom(itemlist).buildPartial();
                    else
                        body = itemlist;
                    r();
                } else
                {
                    bodyBuilder.b(itemlist);
                }
                bitField0 |= 2;
            }
            if (entry.hasColor())
            {
                Batch batch = entry.color;
                if (addressBuilder == null)
                {
                    if ((bitField0 & 4) == 4 && address != Batch.getDefaultInstance())
                        address = com.app.proto.Batch.newBuilder(address).mergeFromBatch(batch).buildBatch();
                    else
                        address = batch;
                    r();
                } else
                {
                    addressBuilder.b(batch);
                }
                bitField0 |= 4;
            }
            if ((entry.presenceBits & 8) == 8)
            {
                Group group = entry.label;
                if (settingsBuilder == null)
                {
                    if ((bitField0 & 8) == 8 && settings != Group.getDefaultInstance())
                        settings = com.app.proto.Group.newBuilder(settings).mergeFromList(group).buildList();
                    else
                        settings = group;
                    r();
                } else
                {
                    settingsBuilder.b(group);
                }
                bitField0 |= 8;
            }
            if (entry.hasBounds())
            {
                Bounds bounds = entry.bounds;
                if (optionsBuilder == null)
                {
                    if ((bitField0 & 0x10) == 16 && options != Bounds.getDefaultInstance())
                        options = com.app.proto.Bounds.newBuilder(options).mergeBinary(bounds).buildPartial();
                    else
                        options = bounds;
                    r();
                } else
                {
                    optionsBuilder.b(bounds);
                }
                bitField0 |= 0x10;
            }
            if (entry.hasMetadata())
            {
                Metadata3 metadata3 = entry.metadata;
                if (metadataBuilder == null)
                {
                    if ((bitField0 & 0x20) == 32 && metadata != Metadata3.getDefaultInstance())
                        metadata = com.app.proto.Metadata3.newBuilder(metadata).mergeFromPageList(metadata3).build();
                    else
                        metadata = metadata3;
                    r();
                } else
                {
                    metadataBuilder.b(metadata3);
                }
                bitField0 |= 0x20;
            }
            if ((entry.presenceBits & 64) == 64)
            {
                PageList pagelist = entry.owner;
                if (extrasBuilder == null)
                {
                    if ((bitField0 & 0x40) == 64 && extras != PageList.getDefaultInstance())
                        extras = com.app.proto.PageList.newBuilder(extras).mergeFrom(pagelist).buildPartial();
                    else
                        extras = pagelist;
                    r();
                } else
                {
                    extrasBuilder.b(pagelist);
                }
                bitField0 |= 0x40;
            }
            // d(...) receives entry.f_() even when no field bit is set, so it is applied for every
            // non-default Entry and runs after all seven fields.
            d(entry.f_());
        }
        return this;
    }

    @Override
    public final boolean f()
    {
        // Always true, because the builder itself enforces no required-field check; buildChecked
        // asks the built Entry instead.
        return true;
    }

    /**
     * Entry inputs take the field-by-field mergeFrom path, any other message goes to the
     * superclass a(fg), and this builder is returned either way.
     */
    private RequestBuilder mergeFromGeneric(fg fg1)
    {
        RequestBuilder requestBuilder = this;
        if (fg1 instanceof Entry)
            requestBuilder = mergeFrom((Entry)fg1);
        else
            super.a(fg1);
        return requestBuilder;
    }

    @Override
    public final fg j()
    {
        return Entry.getDefaultInstance();
    }

    /**
     * Reads tags from k1 until it sees tag 0, or until a(k1, gz, dz, tag) returns false for an
     * unhandled tag; either way the gz collected so far is passed to c(...) before returning. Each
     * handled tag is eight times a field number plus two, for example 18 = 2*8+2 and 162 = 20*8+2.
     * This gives fields 2, 3, 4, 9, 10, 13 and 20.
     */
    private RequestBuilder parseFieldsFrom(com.google.b.k k1, dz dz)
    {
        gz gz = gy.a(h_2);
        do
        {
            int i = k1.a();
            switch (i)
            {
            case 0: // '\0'
                c(gz.a());
                r();
                return this;

            default:
                if (!a(k1, gz, dz, i))
                {
                    c(gz.a());
                    r();
                    return this;
                }
                break;

            case 18: // '\022'
            {
                ResponseBuilder Builder = com.app.proto.Response.newBuilder();
                // When header is already present, the parsed bytes are merged on top of its
                // current value, taken from the wrapper if one exists, so a repeated occurrence of
                // this tag accumulates rather than replaces; every case below follows the same
                // pattern.
                if ((bitField0 & 1) == 1)
                    Builder.mergeFrom(headerBuilder != null ? (Response)headerBuilder.b() : header);
                k1.a(Builder, dz);
                com.app.proto.Response response = Builder.buildPartial();
                if (headerBuilder == null)
                {
                    header = response;
                    r();
                } else
                {
                    headerBuilder.a(response);
                }
                // The bit is set even when the nested read produced an empty message, so presence
                // records that the tag appeared.
                bitField0 |= 1;
                break;
            }

            case 26: // '\032'
            {
                ItemListBuilder Builder = com.app.proto.ItemList.newBuilder();
                if ((bitField0 & 2) == 2)
                    Builder.mergeFrom(bodyBuilder != null ? (ItemList)bodyBuilder.b() : body);
                k1.a(Builder, dz);
                ItemList itemlist = Builder.buildPartial();
                if (bodyBuilder == null)
                {
                    body = itemlist;
                    r();
                } else
                {
                    bodyBuilder.a(itemlist);
                }
                bitField0 |= 2;
                break;
            }

            case 34: // '"'
            {
                BatchBuilder Builder = com.app.proto.Batch.newBuilder();
                if ((bitField0 & 4) == 4)
                    Builder.mergeFromBatch(addressBuilder != null ? (Batch)addressBuilder.b() : address);
                k1.a(Builder, dz);
                Batch batch = Builder.buildBatch();
                if (addressBuilder == null)
                {
                    address = batch;
                    r();
                } else
                {
                    addressBuilder.a(batch);
                }
                bitField0 |= 4;
                break;
            }

            case 74: // 'J'
            {
                PageListBuilder2 Builder = com.app.proto.Group.newBuilder();
                if ((bitField0 & 8) == 8)
                    Builder.mergeFromList(settingsBuilder != null ? (Group)settingsBuilder.b() : settings);
                k1.a(Builder, dz);
                Group group = Builder.buildList();
                if (settingsBuilder == null)
                {
                    settings = group;
                    r();
                } else
                {
                    settingsBuilder.a(group);
                }
                bitField0 |= 8;
                break;
            }

            case 82: // 'R'
            {
                OptionsBuilder Builder = com.app.proto.Bounds.newBuilder();
                if ((bitField0 & 0x10) == 16)
                    Builder.mergeBinary(optionsBuilder != null ? (Bounds)optionsBuilder.b() : options);
                k1.a(Builder, dz);
                Bounds bounds = Builder.buildPartial();
                if (optionsBuilder == null)
                {
                    options = bounds;
                    r();
                } else
                {
                    optionsBuilder.a(bounds);
                }
                bitField0 |= 0x10;
                break;
            }

            // extras uses bit 0x40 and metadata uses bit 0x20 even though extras' tag is read here
            // first; the bit assignment does not follow tag order.
            case 106: // 'j'
            {
                ExtrasBuilder Builder = com.app.proto.PageList.newBuilder();
                if ((bitField0 & 0x40) == 64)
                    Builder.mergeFrom(extrasBuilder != null ? (PageList)extrasBuilder.b() : extras);
                k1.a(Builder, dz);
                PageList pagelist = Builder.buildPartial();
                if (extrasBuilder == null)
                {
                    extras = pagelist;
                    r();
                } else
                {
                    extrasBuilder.a(pagelist);
                }
                bitField0 |= 0x40;
                break;
            }

            case 162: // '\242'
            {
                PageListBuilder Builder = com.app.proto.Metadata3.newBuilder();
                if ((bitField0 & 0x20) == 32)
                    Builder.mergeFromPageList(metadataBuilder != null ? (Metadata3)metadataBuilder.b() : metadata);
                k1.a(Builder, dz);
                Metadata3 metadata3 = Builder.build();
                if (metadataBuilder == null)
                {
                    metadata = metadata3;
                    r();
                } else
                {
                    metadataBuilder.a(metadata3);
                }
                bitField0 |= 0x20;
                break;
            }
            }
        } while (true);
    }

    @Override
    protected final el e_()
    {
        return ProtoDescriptors.messageAccessorTable10;
    }

    /**
     * Every field is copied whether or not its bit is set, so only the presence bits tell readers
     * which fields were supplied. Example: bitField0 = 0x05 gives presenceBits 0x05, with header
     * and address marked present. The other five fields then hold their initial default instances
     * when no wrapper is in use.
     */
    public final Entry buildPartial()
    {
        Entry entry = new Entry('\0');
        int i = bitField0;
        int j = 0;
        if ((i & 1) == 1)
            j = 1;
        if (headerBuilder == null)
            entry.coordinates = header;
        else
            entry.coordinates = (Response)headerBuilder.c();
        if ((i & 2) == 2)
            j |= 2;
        if (bodyBuilder == null)
            entry.dimensions = body;
        else
            entry.dimensions = (ItemList)bodyBuilder.c();
        if ((i & 4) == 4)
            j |= 4;
        if (addressBuilder == null)
            entry.color = address;
        else
            entry.color = (Batch)addressBuilder.c();
        if ((i & 8) == 8)
            j |= 8;
        if (settingsBuilder == null)
            entry.label = settings;
        else
            entry.label = (Group)settingsBuilder.c();
        if ((i & 0x10) == 16)
            j |= 0x10;
        if (optionsBuilder == null)
            entry.bounds = options;
        else
            entry.bounds = (Bounds)optionsBuilder.c();
        if ((i & 0x20) == 32)
            j |= 0x20;
        if (metadataBuilder == null)
            entry.metadata = metadata;
        else
            entry.metadata = (Metadata3)metadataBuilder.c();
        if ((i & 0x40) == 64)
            j |= 0x40;
        if (extrasBuilder == null)
            entry.owner = extras;
        else
            entry.owner = (PageList)extrasBuilder.c();
        entry.presenceBits = j;
        o();
        return entry;
    }

    /**
     * These overrides only route library entry points: message merges go to mergeFromGeneric,
     * stream reads to parseFieldsFrom, and copies and clone to copyBuilder. g() goes to
     * buildPartial, while h() and i() go to buildChecked.
     */
    @Override
    public final com.google.b.b_2 a(fg fg1)
    {
        return mergeFromGeneric(fg1);
    }

    @Override
    public final com.google.b.b_2 a(com.google.b.k k1, dz dz)
    {
        return parseFieldsFrom(k1, dz);
    }

    @Override
    public final fh b(fg fg1)
    {
        return mergeFromGeneric(fg1);
    }

    @Override
    public final fj b(com.google.b.k k1, dz dz)
    {
        return parseFieldsFrom(k1, dz);
    }

    @Override
    public final com.google.b.d c(com.google.b.k k1, dz dz)
    {
        return parseFieldsFrom(k1, dz);
    }

    @Override
    public final dc d_()
    {
        return Entry.getDescriptor();
    }

    @Override
    public final com.google.b.b_2 e()
    {
        return copyBuilder();
    }

    @Override
    public final ee d()
    {
        return copyBuilder();
    }

    @Override
    public final Object clone()
    {
        return copyBuilder();
    }

    @Override
    public final fg g()
    {
        return buildPartial();
    }

    @Override
    public final fg h()
    {
        return buildChecked();
    }

    @Override
    public final fi i()
    {
        return buildChecked();
    }

    @Override
    public final com.google.b.d k()
    {
        return copyBuilder();
    }
}
