/*
 * Immutable message with four optional fields, status, code, message and retryAfter, each tracked
 * by one bit in bitField0. a(m) writes only fields whose bit is set, as fields 1 to 4. It calls
 * g() first, so the size is computed and cached, and g() sums the same fields. message may hold a
 * String or a com.google.b.h, and getMessageBytes replaces a String with its byte form on first
 * use. The static default instance holds OK, 0, an empty message and 0, with no bits set.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.ed;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fj;

import java.io.IOException;

public final class Response extends ed implements ResponseOrBuilder
{
    private static final Response DEFAULT_INSTANCE;
    int bitField0;
    int code;
    /**
     * Holds either a String or a com.google.b.h; ResponseBuilder.mergeFrom may write a decoded
     * String back here, and getMessageBytes converts in the other direction.
     */
    Object message;
    int retryAfter;
    ResultCode status;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private Response()
    {
        super((byte)0);
    }

    Response(char c1)
    {
        this();
    }

    public static ResponseBuilder newBuilder(Response response)
    {
        return ResponseBuilder.access$900().mergeFrom(response);
    }

    public static Response getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static final dc getDescriptor()
    {
        return ProtoDescriptors.messageDescriptor8;
    }

    public static ResponseBuilder newBuilder()
    {
        return ResponseBuilder.access$900();
    }

    @Override
    public final void a(com.google.b.m m1) throws IOException
    {
        g();
        if ((bitField0 & 1) == 1)
            m1.b(1, status.number);
        if ((bitField0 & 2) == 2)
            m1.a(2, code);
        if ((bitField0 & 4) == 4)
            m1.a(3, getMessageBytes());
        if ((bitField0 & 8) == 8)
            m1.a(4, retryAfter);
        f_().a(m1);
    }

    @Override
    protected final el d()
    {
        return ProtoDescriptors.messageAccessorTable8;
    }

    @Override
    public final boolean f()
    {
        // Set to 1 on the first call; no field here can make the result false.
        byte byte0 = memoizedIsInitialized;
        boolean flag = true;
        if (byte0 == -1)
            memoizedIsInitialized = 1;
        else
        if (byte0 != 1)
            flag = false;
        return flag;
    }

    @Override
    public final fg j()
    {
        return DEFAULT_INSTANCE;
    }

    private Response(byte byte0)
    {
    }

    // Converts a cached String to bytes once and keeps the bytes.
    private com.google.b.h getMessageBytes()
    {
        Object obj = message;
        // Any non-String value is cast directly, so message must always be one of the two accepted
        // types.
        if (obj instanceof String)
        {
            com.google.b.h h = com.google.b.h.a((String)obj);
            message = h;
            return h;
        } else
        {
            return (com.google.b.h)obj;
        }
    }

    @Override
    protected final fh a(eg eg1)
    {
        return new ResponseBuilder(eg1, (byte)0);
    }

    @Override
    public final int g()
    {
        int i = memoizedSerializedSize;
        if (i != -1)
        {
            return i;
        }
        // Sizes are summed under the same bits and field numbers that a(m) writes, so a change to
        // one must be mirrored in the other, or the cached size will not match the written bytes.
        int j = 0;
        if ((bitField0 & 1) == 1)
            j = 0 + com.google.b.m.d(1, status.number);
        if ((bitField0 & 2) == 2)
            j += com.google.b.m.c(2, code);
        if ((bitField0 & 4) == 4)
            j += com.google.b.m.c(3, getMessageBytes());
        if ((bitField0 & 8) == 8)
            j += com.google.b.m.c(4, retryAfter);
        j += f_().g();
        memoizedSerializedSize = j;
        return j;
    }

    @Override
    public final fh h()
    {
        return ResponseBuilder.access$900();
    }

    @Override
    public final fj i()
    {
        return ResponseBuilder.access$900().mergeFrom(this);
    }

    static 
    {
        Response response = new Response((byte)0);
        DEFAULT_INSTANCE = response;
        response.status = ResultCode.OK;
        DEFAULT_INSTANCE.code = 0;
        DEFAULT_INSTANCE.message = "";
        DEFAULT_INSTANCE.retryAfter = 0;
    }
}
