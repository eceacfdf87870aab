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
import com.google.b.gd;
import com.google.b.gy;
import com.google.b.gz;
import com.google.b.k;

public final class SettingsBuilder extends ee implements
        SettingsOrBuilder {
    private int bitField;

    private SearchQuery header;

    private gd headerBuilder;

    private Header footer;

    private gd footerBuilder;

    private NameValue body;

    private gd bodyBuilder;

    private PageRef trailer;

    private gd trailerBuilder;

    private Acknowledgement extra;

    private gd extraBuilder;

    private EmptyRequest meta;

    private gd metaBuilder;

    SettingsBuilder() {
        header = SearchQuery.getDefaultInstance();

        footer = Header.getDefaultInstance();

        body = NameValue.getDefaultInstance();

        trailer = PageRef.getDefaultInstance();

        extra = Acknowledgement.getDefaultInstance();

        meta = EmptyRequest.getDefaultInstance();
        maybeForceBuilderInitialization();
    }

    private SettingsBuilder(eg parent) {
        super(parent);
        header = SearchQuery.getDefaultInstance();
        footer = Header.getDefaultInstance();
        body = NameValue.getDefaultInstance();
        trailer = PageRef.getDefaultInstance();
        extra = Acknowledgement.getDefaultInstance();
        meta = EmptyRequest.getDefaultInstance();
        maybeForceBuilderInitialization();
    }

    SettingsBuilder(eg x0, byte ignore) {
        this(x0);
    }

    private SettingsBuilder mergeFromMessage(fg other) {
        if (other instanceof Settings2) {
            return mergeFromSettings((Settings2) other);
        } else {
            super.a(other);
            return this;
        }
    }

    private SettingsBuilder mergeFromStream(k input, dz extensionRegistry) {
        gz unknownFields = gy.a(h_2);
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    c(unknownFields.a());
                    r();
                    return this;
                default:
                    if (a(input, unknownFields, extensionRegistry, tag)) {
                        continue;
                    } else {
                        c(unknownFields.a());
                        r();
                        return this;
                    }
                case 34:
                    SearchQueryBuilder newBuilder = SearchQuery.newBuilder();
                    if ((bitField & 1) == 1) {
                        newBuilder.mergeFrom(headerBuilder == null ? header : (SearchQuery) headerBuilder.b());
                    }
                    input.a(newBuilder, extensionRegistry);
                    setHeader(newBuilder.buildPartial());
                    break;
                case 42:
                    HeaderBuilder newBuilder2 = Header.newBuilder();
                    if ((bitField & 2) == 2) {
                        newBuilder2.mergeFromHeader(footerBuilder == null ? footer : (Header) footerBuilder.b());
                    }
                    input.a(newBuilder2, extensionRegistry);

                    if (footerBuilder == null) {
                        footer = newBuilder2.buildHeader();
                        r();
                    } else {
                        footerBuilder.a(newBuilder2.buildHeader());
                    }
                    bitField |= 2;
                    break;
                case 82:
                    NameValueBuilder newBuilder3 = NameValue.newBuilder();
                    if (isBodySet()) {
                        newBuilder3.mergeFromNameValue(getBody());
                    }
                    input.a(newBuilder3, extensionRegistry);

                    if (bodyBuilder == null) {
                        body = newBuilder3.buildNameValue();
                        r();
                    } else {
                        bodyBuilder.a(newBuilder3.buildNameValue());
                    }
                    bitField |= 4;
                    break;
                case 90:
                    PageRefBuilder newBuilder4 = PageRef.newBuilder();
                    if ((bitField & 8) == 8) {
                        newBuilder4.mergeImage(trailerBuilder == null ? trailer : (PageRef) trailerBuilder.b());
                    }
                    input.a(newBuilder4, extensionRegistry);
                    if (trailerBuilder == null) {
                        trailer = newBuilder4.buildPartial();
                        r();
                    } else {
                        trailerBuilder.a(newBuilder4.buildPartial());
                    }
                    bitField |= 8;
                    break;
                case 114:
                    PageOptionsBuilder newBuilder5 = Acknowledgement.newBuilder();
                    if ((bitField & 16) == 16) {
                        newBuilder5.mergeFromMessage(extraBuilder == null ? extra : (Acknowledgement) extraBuilder.b());
                    }
                    input.a(newBuilder5, extensionRegistry);
                    if (extraBuilder == null) {
                        extra = newBuilder5.build();
                        r();
                    } else {
                        extraBuilder.a(newBuilder5.build());
                    }
                    bitField |= 16;
                    break;
                case 170:
                    EmptyRequestBuilder newBuilder6 = EmptyRequest.newBuilder();
                    if ((bitField & 32) == 32) {
                        newBuilder6.mergeFromEmptyRequest(metaBuilder == null ? meta : (EmptyRequest) metaBuilder.b());
                    }
                    input.a(newBuilder6, extensionRegistry);
                    if (metaBuilder == null) {
                        meta = newBuilder6.buildEmptyRequest();
                        r();
                    } else {
                        metaBuilder.a(newBuilder6.buildEmptyRequest());
                    }
                    bitField |= 32;
                    break;
            }
        }
    }

    static /* synthetic */ SettingsBuilder access$900() {
        return new SettingsBuilder();
    }

    private void maybeForceBuilderInitialization() {
        if (Settings2.q_2) {
            if (headerBuilder == null) {
                headerBuilder = new gd(header,
                        q(), g_3);
                header = null;
            }
            if (footerBuilder == null) {
                footerBuilder = new gd(footer,
                        q(), g_3);
                footer = null;
            }
            if (bodyBuilder == null) {
                bodyBuilder = new gd(body,
                        q(), g_3);
                body = null;
            }
            if (trailerBuilder == null) {
                trailerBuilder = new gd(trailer,
                        q(), g_3);
                trailer = null;
            }
            if (extraBuilder == null) {
                extraBuilder = new gd(extra,
                        q(), g_3);
                extra = null;
            }
            if (metaBuilder == null) {
                metaBuilder = new gd(meta, q(), g_3);
                meta = null;
            }
        }
    }

    private SettingsBuilder cloneBuilder() {
        return new SettingsBuilder().mergeFromSettings(buildPartial());
    }

    private boolean isBodySet() {
        return (bitField & 4) == 4;
    }

    private NameValue getBody() {
        if (bodyBuilder == null) {
            return body;
        } else {
            return (NameValue) bodyBuilder.b();
        }
    }

    public final SettingsBuilder
    mergeFromSettings(Settings2 other) {
        if (other == Settings2.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField & 1) == 1) {
            SearchQuery value = other.header;
            if (headerBuilder == null) {
                if ((bitField & 1) != 1 ||
                        header == SearchQuery.getDefaultInstance()) {
                    header = value;
                } else {
                    header = SearchQuery.newBuilder(header).mergeFrom(value).buildPartial();
                }
                r();
            } else {
                headerBuilder.b(value);
            }
            bitField = bitField | 1;
        }
        if ((other.bitField & 2) == 2) {
            Header value2 = other.footer;
            if (footerBuilder == null) {
                if ((bitField & 2) == 2 &&
                        footer != Header.getDefaultInstance()) {
                    footer = Header.newBuilder(footer)
                            .mergeFromHeader(value2).buildHeader();
                } else {
                    footer = value2;
                }
                r();
            } else {
                footerBuilder.b(value2);
            }
            bitField = bitField | 2;
        }
        if (other.hasBody()) {
            NameValue value3 = other.body;
            if (bodyBuilder == null) {
                if ((bitField & 4) == 4 &&
                        body != NameValue.getDefaultInstance()) {
                    body = NameValue.newBuilder(body)
                            .mergeFromNameValue(value3).buildNameValue();
                } else {
                    body = value3;
                }
                r();
            } else {
                bodyBuilder.b(value3);
            }
            bitField = bitField | 4;
        }
        if ((other.bitField & 8) == 8) {
            PageRef value4 = other.trailer;
            if (trailerBuilder == null) {
                if ((bitField & 8) == 8 &&
                        trailer != PageRef.getDefaultInstance()) {
                    trailer =
                            PageRef.newBuilderFrom(trailer).mergeImage(value4).buildPartial();
                } else {
                    trailer = value4;
                }
                r();
            } else {
                trailerBuilder.b(value4);
            }
            bitField = bitField | 8;
        }
        if ((other.bitField & 16) == 16) {
            Acknowledgement value5 = other.extra;
            if (extraBuilder == null) {
                if ((bitField & 16) == 16 &&
                        extra != Acknowledgement.getDefaultInstance()) {
                    extra = Acknowledgement
                            .newBuilder(extra)
                            .mergeFromMessage(value5).build();
                } else {
                    extra = value5;
                }
                r();
            } else {
                extraBuilder.b(value5);
            }
            bitField = bitField | 16;
        }
        if ((other.bitField & 32) == 32) {
            EmptyRequest value6 = other.meta;
            if (metaBuilder == null) {
                if ((bitField & 32) == 32 &&
                        meta != EmptyRequest.getDefaultInstance()) {
                    meta = EmptyRequest.newBuilder(meta)
                            .mergeFromEmptyRequest(value6).buildEmptyRequest();
                } else {
                    meta = value6;
                }
                r();
            } else {
                metaBuilder.b(value6);
            }
            bitField = bitField | 32;
        }
        d(other.f_());
        return this;
    }

    public final SettingsBuilder setHeader(SearchQuery query) {
        if (headerBuilder == null) {
            if (query == null) {
                throw new NullPointerException();
            }
            header = query;
            r();
        } else {
            headerBuilder.a(query);
        }
        bitField = bitField | 1;
        return this;
    }

    @Override
    public final b_2 a(fg other) {
        return mergeFromMessage(other);
    }

    @Override
    public final b_2 a(
            k input, dz extensionRegistry) {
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

    public final Settings2 build() {
        Settings2 result = buildPartial();
        if (!result.f()) {
            throw c(result);
        }
        return result;
    }

    @Override
    public final d
    c(
            k input, dz extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final ee
    d() {
        return cloneBuilder();
    }

    @Override
    public final dc
    d_() {
        return Settings2.getDescriptor();
    }

    @Override
    public final b_2
    e() {
        return cloneBuilder();
    }

    @Override
    protected final el e_() {
        return ProtoDescriptors.messageAccessorTable7;
    }

    @Override
    public final boolean f() {
        return !isBodySet() || getBody().f();
    }

    @Override
    public final fg
    g() {
        return buildPartial();
    }

    @Override
    public final fg
    h() {
        return build();
    }

    @Override
    public final fi i() {
        return build();
    }

    @Override
    public final fg
    j() {
        return Settings2.getDefaultInstance();
    }

    @Override
    public final d
    k() {
        return cloneBuilder();
    }

    public final Settings2 buildPartial
            () {
        int toBitField;
        Settings2 result = new Settings2('\u0000');
        int fromBitField = bitField;
        if ((fromBitField & 1) == 1) {
            toBitField = 1;
        } else {
            toBitField = 0;
        }
        if (headerBuilder == null) {
            result.header = header;
        } else {
            result.header = (SearchQuery) headerBuilder.c();
        }
        if ((fromBitField & 2) == 2) {
            toBitField |= 2;
        }
        if (footerBuilder == null) {
            result.footer = footer;
        } else {
            result.footer = (Header) footerBuilder.c();
        }
        if ((fromBitField & 4) == 4) {
            toBitField |= 4;
        }
        if (bodyBuilder == null) {
            result.body = this.body;
        } else {
            result.body = (NameValue) bodyBuilder.c();
        }
        if ((fromBitField & 8) == 8) {
            toBitField |= 8;
        }
        if (trailerBuilder == null) {
            result.trailer = trailer;
        } else {
            result.trailer = (PageRef) trailerBuilder.c();
        }
        if ((fromBitField & 16) == 16) {
            toBitField |= 16;
        }
        if (extraBuilder == null) {
            result.extra = extra;
        } else {
            result.extra = (Acknowledgement) extraBuilder.c();
        }
        if ((fromBitField & 32) == 32) {
            toBitField |= 32;
        }
        if (metaBuilder == null) {
            result.meta = meta;
        } else {
            result.meta = (EmptyRequest) metaBuilder.c();
        }
        result.bitField = toBitField;
        o();
        return result;
    }
}
