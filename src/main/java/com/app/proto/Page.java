/*
 * Holds a page number, title, url and text, each guarded by a bit in bits, plus a list of nested
 * Page entries, and writes them as fields 2, 3, 4, 5 and 8. PageBuilder.build() creates instances
 * through the char constructor, and the shared default carries an empty entries list. Text fields
 * keep either a String or an h; the byte getters swap a String for its h form and reuse it, and
 * g() caches its total.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.ed;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fi;
import com.google.b.fj;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Page extends ed
  implements PageOrBuilder
{
  private static final Page DEFAULT_INSTANCE = new Page((byte) 0);
  /**
   * Bit order differs from field order: 0x1 pageNumber (field 2), 0x2 title (field 4), 0x4 url
   * (field 3), 0x8 text (field 5); entries has no bit.
   */
  int bits;
  List<Page> entries;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  int pageNumber;
  Object text;
  Object title;
  Object url;

  static
  {
    DEFAULT_INSTANCE.pageNumber = 0;
    DEFAULT_INSTANCE.title = "";
    DEFAULT_INSTANCE.url = "";
    DEFAULT_INSTANCE.text = "";
    DEFAULT_INSTANCE.entries = Collections.emptyList();
  }

  private Page()
  {
    super((byte) 0);
  }

  // Used only for the shared default instance
  private Page(byte paramByte)
  {
  }

  Page(char paramChar)
  {
    this();
  }

  public static final dc getDescriptor()
  {
    return ProtoDescriptors.messageDescriptor13;
  }

  private com.google.b.h getTitleBytes()
  {
    Object localObject = this.title;
    com.google.b.h localH;
    if ((localObject instanceof String))
    {
      localH = com.google.b.h.a((String)localObject);
      this.title = localH;
    }
    else
    {
      localH = (com.google.b.h)localObject;
    }
    return localH;
  }

  private com.google.b.h getUrlBytes()
  {
    Object localObject = this.url;
    com.google.b.h localH;
    if ((localObject instanceof String))
    {
      localH = com.google.b.h.a((String)localObject);
      this.url = localH;
    }
    else
    {
      localH = (com.google.b.h)localObject;
    }
    return localH;
  }

  private com.google.b.h getTextBytes()
  {
    Object localObject = this.text;
    com.google.b.h localH;
    if ((localObject instanceof String))
    {
      localH = com.google.b.h.a((String)localObject);
      this.text = localH;
    }
    else
    {
      localH = (com.google.b.h)localObject;
    }
    return localH;
  }

  public static Page getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static PageBuilder newBuilder()
  {
    return new PageBuilder();
  }

  protected final fh a(eg paramEg)
  {
    return new PageBuilder(paramEg, (byte) 0);
  }

  public final void a(com.google.b.m paramM)
    throws IOException
  {
    g();
    // Writes follow field number, not bit order, so url (bit 0x4, field 3) goes out before title
    // (bit 0x2, field 4); e.g. bits = 0x6 writes field 3 then field 4.
    if ((0x1 & this.bits) == 1)
      paramM.a(2, this.pageNumber);
    if ((0x4 & this.bits) == 4)
      paramM.a(3, getUrlBytes());
    if ((0x2 & this.bits) == 2)
      paramM.a(4, getTitleBytes());
    if ((0x8 & this.bits) == 8)
      paramM.a(5, getTextBytes());
    // Each entry is written as its own field 8 in list order, with no presence bit; an empty list
    // adds nothing.
    for (int i = 0; i < this.entries.size(); i++)
      paramM.b(8, (fi)this.entries.get(i));
    f_().a(paramM);
  }

  protected final el d()
  {
    return ProtoDescriptors.messageAccessorTable13;
  }

  public final boolean f()
  {
    // memoizedIsInitialized is private and only ever holds -1 or 1, so every call returns true.
    boolean bool = true;
    byte b = this.memoizedIsInitialized;
    if (b != -1)
    {
      if (b != 1)
        bool = false;
    }
    else
    {
      this.memoizedIsInitialized = 1;
    }
    return bool;
  }

  /**
   * Keeps the same bit tests, field numbers and entry loop as a(m); the total is cached on the
   * first call and never recomputed, so later changes to entries would not be counted.
   */
  public final int g()
  {
    int k = this.memoizedSerializedSize;
    if (k == -1)
    {
      int j = 0;
      if ((0x1 & this.bits) == 1)
        j = 0 + com.google.b.m.c(2, this.pageNumber);
      if ((0x4 & this.bits) == 4)
        j += com.google.b.m.c(3, getUrlBytes());
      if ((0x2 & this.bits) == 2)
        j += com.google.b.m.c(4, getTitleBytes());
      if ((0x8 & this.bits) == 8)
        j += com.google.b.m.c(5, getTextBytes());
      for (int i = 0; i < this.entries.size(); i++)
        j += com.google.b.m.e(8, (fi)this.entries.get(i));
      k = j + f_().g();
      this.memoizedSerializedSize = k;
    }
    return k;
  }

  public final fh h()
  {
    return new PageBuilder();
  }

  public final fj i()
  {
    return new PageBuilder().mergeFromPage(this);
  }

  public final fg j()
  {
    return DEFAULT_INSTANCE;
  }
}
