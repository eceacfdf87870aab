/*
 * Immutable message holding one optional ItemType, with a static default instance whose type is
 * NONE. A single presence bit in bitField0 decides whether the type is written by a(m) and counted
 * by g(). a(m) calls g() first, so the size is computed and cached before anything is written.
 * Builders come from PageOptionsBuilder, either empty or pre-merged from an instance. The
 * descriptor and accessor table are read from ProtoDescriptors.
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

public final class Acknowledgement extends ed
    implements PageOptionsOrBuilder
{
    /**
     * Shared empty instance, built in the static block with type NONE and no presence bit set;
     * getDefaultInstance and j() both return it.
     */
    private static final Acknowledgement DEFAULT_INSTANCE;
    int bitField0;
    ItemType type;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private Acknowledgement()
    {
        super((byte)0);
    }

    Acknowledgement(char c1)
    {
        this();
    }

    public static PageOptionsBuilder newBuilder(Acknowledgement acknowledgement)
    {
        return PageOptionsBuilder.access$900().mergeFromMessage(acknowledgement);
    }

    public static Acknowledgement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static final dc getDescriptor()
    {
        return ProtoDescriptors.messageDescriptor21;
    }

    public static PageOptionsBuilder newBuilder()
    {
        return PageOptionsBuilder.access$900();
    }

    @Override
    public final void a(com.google.b.m m1) throws IOException
    {
        g();
        // Only bit 1 gates the type, so a message with the bit clear writes nothing for it, even
        // though type may hold NONE, and emits only what f_() writes.
        if ((bitField0 & 1) == 1)
            m1.b(1, type.number);
        f_().a(m1);
    }

    @Override
    protected final el d()
    {
        return ProtoDescriptors.pageOptionsAccessorTable;
    }

    @Override
    public final boolean f()
    {
        byte byte0 = memoizedIsInitialized;
        boolean flag = true;
        // Tri-state cache: -1 means not yet checked, 1 means true, and any other value means
        // false; nothing here can produce false, so the first call stores 1.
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

    private Acknowledgement(byte byte0)
    {
    }

    @Override
    protected final fh a(eg eg1)
    {
        return new PageOptionsBuilder(eg1, (byte)0);
    }

    @Override
    public final int g()
    {
        int i = memoizedSerializedSize;
        // The first computed size is cached and returned on later calls, so the fields must be set
        // before g() or a(m) is first called.
        if (i != -1)
        {
            return i;
        }
        int j = 0;
        if ((bitField0 & 1) == 1)
            j = 0 + com.google.b.m.d(1, type.number);
        j += f_().g();
        memoizedSerializedSize = j;
        return j;
    }

    @Override
    public final fh h()
    {
        return PageOptionsBuilder.access$900();
    }

    @Override
    public final fj i()
    {
        return PageOptionsBuilder.access$900().mergeFromMessage(this);
    }

    static 
    {
        Acknowledgement acknowledgement = new Acknowledgement((byte)0);
        DEFAULT_INSTANCE = acknowledgement;
        acknowledgement.type = ItemType.NONE;
    }
}
