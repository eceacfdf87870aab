/*
 * Mutable builder for Response: status, code, message and retryAfter each get a presence bit in
 * bitField0, matching Response's bit layout. buildPartial copies the values and bits into a new
 * Response. Values arrive through mergeFrom(Response), which takes only the source's set fields,
 * or through parseFieldsFrom, which reads tags 8, 16, 26 and 32. Those tags are fields 1 to 4 as
 * Response.a(m) writes them. copyBuilder and clone pass through buildPartial into a fresh builder.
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

public final class ResponseBuilder extends ee
    implements ResponseOrBuilder
{
    private int bitField0;
    private Object message = "";
    private ResultCode status = ResultCode.OK;
    private int code;
    private int retryAfter;

    ResponseBuilder()
    {
        boolean flag = Response.q_2;
    }

    private ResponseBuilder(eg eg1)
    {
        super(eg1);
        boolean flag = Response.q_2;
    }

    ResponseBuilder(eg eg1, byte b)
    {
        this(eg1);
    }

    static ResponseBuilder access$900()
    {
        return new ResponseBuilder();
    }

    /**
     * Skips the default instance by identity; otherwise it copies each field whose bit is set in
     * response, sets the same bit here, and leaves other fields untouched. Example: merging a
     * Response with bit 0x2 and code 5 into a builder that already has status BAD_REQUEST under
     * bit 0x1 keeps BAD_REQUEST, stores code 5, and leaves bits at 0x3.
     */
    public final ResponseBuilder mergeFrom(Response response)
    {
        if (response != Response.getDefaultInstance())
        {
            if ((response.bitField0 & 1) == 1)
            {
                ResultCode resultcode = response.status;
                if (resultcode == null)
                    throw new NullPointerException();
                bitField0 |= 1;
                status = resultcode;
                r();
            }
            if ((response.bitField0 & 2) == 2)
            {
                int i = response.code;
                bitField0 |= 2;
                code = i;
                r();
            }
            if ((response.bitField0 & 4) == 4)
            {
                Object obj = response.message;
                String s;
                if (obj instanceof String)
                {
                    s = (String)obj;
                } else
                {
                    // A byte-form message is decoded to a String here; when eu.a(h1) is true, that
                    // String is also written back into the source Response so later reads skip the
                    // conversion.
                    com.google.b.h h1 = (com.google.b.h)obj;
                    s = h1.e();
                    if (eu.a(h1))
                        response.message = s;
                }
                if (s == null)
                    throw new NullPointerException();
                bitField0 |= 4;
                message = s;
                r();
            }
            if ((response.bitField0 & 8) == 8)
            {
                int i = response.retryAfter;
                bitField0 |= 8;
                retryAfter = i;
                r();
            }
            d(response.f_());
        }
        return this;
    }

    @Override
    public final boolean f()
    {
        return true;
    }

    private ResponseBuilder mergeFromGeneric(fg fg1)
    {
        ResponseBuilder responseBuilder = this;
        if (fg1 instanceof Response)
            responseBuilder = mergeFrom((Response)fg1);
        else
            super.a(fg1);
        return responseBuilder;
    }

    /**
     * Uses the same loop shape as RequestBuilder: tag 0, or an unhandled tag that a(...) rejects,
     * ends the read, with the collected gz passed to c(...). Each handled case sets its bit and
     * stores the value, so a later repeat of a tag overwrites the earlier value.
     */
    private ResponseBuilder parseFieldsFrom(com.google.b.k k1, dz dz)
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

            case 8: // '\b'
            {
                // An unknown status number, for example 7, is not dropped: it goes into gz under
                // field 1, and status and its bit stay unchanged.
                int j = k1.f();
                ResultCode resultcode = ResultCode.forNumber(j);
                if (resultcode == null)
                    gz.a(1, j);
                else
                {
                    bitField0 = bitField0 | 1;
                    status = resultcode;
                }
                break;
            }

            case 16: // '\020'
                bitField0 |= 2;
                code = k1.f();
                break;

            case 26: // '\032'
                bitField0 |= 4;
                // message stores whatever k1.d() returns rather than a String; getMessageBytes and
                // mergeFrom in Response handle either form.
                message = k1.d();
                break;

            case 32: // ' '
                bitField0 |= 8;
                retryAfter = k1.f();
                break;
            }
        } while (true);
    }

    private ResponseBuilder copyBuilder()
    {
        return new ResponseBuilder().mergeFrom(buildPartial());
    }

    private Response buildChecked()
    {
        Response response = buildPartial();
        if (!response.f())
            throw c(response);
        return response;
    }

    @Override
    public final dc d_()
    {
        return Response.getDescriptor();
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
    protected final el e_()
    {
        return ProtoDescriptors.messageAccessorTable8;
    }

    /**
     * Values are copied even when unset, so an empty builder yields status OK, code 0, message ""
     * and retryAfter 0, with bits 0.
     */
    public final Response buildPartial()
    {
        Response response = new Response('\0');
        int i = bitField0;
        int j = 0;
        if ((i & 1) == 1)
            j = 1;
        response.status = status;
        if ((i & 2) == 2)
            j |= 2;
        response.code = code;
        if ((i & 4) == 4)
            j |= 4;
        response.message = message;
        if ((i & 8) == 8)
            j |= 8;
        response.retryAfter = retryAfter;
        response.bitField0 = j;
        o();
        return response;
    }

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
    public final fi i()
    {
        return buildChecked();
    }

    @Override
    public final fg j()
    {
        return Response.getDefaultInstance();
    }

    @Override
    public final com.google.b.d k()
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

}
