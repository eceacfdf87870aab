/*
 * Holds five optional values (name, version, label, timestamp and description) and writes only
 * those whose bit is set in bits, as fields 1 to 5 in that order. MetadataBuilder.build() fills
 * instances through the package-private char constructor, while the shared default keeps bits at
 * zero. Each text field holds either a String or an h. The private byte getters swap a String for
 * its h form and keep it, and g() caches the total it computes before a(m) writes.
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

public final class Metadata extends ed
  implements ExtrasOrBuilder
{
  private static final Metadata DEFAULT_INSTANCE = new Metadata((byte) 0);
  /**
   * Presence mask: 0x1 name, 0x2 version, 0x4 label, 0x8 timestamp, 0x10 description; a field is
   * written and sized only when its bit is set, whatever value it holds.
   */
  int bits;
  Object description;
  Object label;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  Object name;
  long timestamp;
  int version;

  static
  {
    DEFAULT_INSTANCE.name = "";
    DEFAULT_INSTANCE.version = 0;
    DEFAULT_INSTANCE.label = "";
    DEFAULT_INSTANCE.timestamp = 0L;
    DEFAULT_INSTANCE.description = "";
  }

  private Metadata()
  {
    super((byte) 0);
  }

  // Used only for the shared default instance
  private Metadata(byte paramByte)
  {
  }

  Metadata(char paramChar)
  {
    this();
  }

  public static final dc getDescriptor()
  {
    return ProtoDescriptors.messageDescriptor18;
  }

  /**
   * The first call replaces a String in name with h.a's result, so later calls return that same
   * object without converting again; the label and description getters work the same way.
   */
  private com.google.b.h getNameBytes()
  {
    Object localObject = this.name;
    com.google.b.h localH;
    if ((localObject instanceof String))
    {
      localH = com.google.b.h.a((String)localObject);
      this.name = localH;
    }
    else
    {
      localH = (com.google.b.h)localObject;
    }
    return localH;
  }

  private com.google.b.h getLabelBytes()
  {
    Object localObject = this.label;
    com.google.b.h localH;
    if ((localObject instanceof String))
    {
      localH = com.google.b.h.a((String)localObject);
      this.label = localH;
    }
    else
    {
      localH = (com.google.b.h)localObject;
    }
    return localH;
  }

  private com.google.b.h getDescriptionBytes()
  {
    Object localObject = this.description;
    com.google.b.h localH;
    if ((localObject instanceof String))
    {
      localH = com.google.b.h.a((String)localObject);
      this.description = localH;
    }
    else
    {
      localH = (com.google.b.h)localObject;
    }
    return localH;
  }

  public static Metadata getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static MetadataBuilder newBuilder()
  {
    return new MetadataBuilder();
  }

  protected final fh a(eg paramEg)
  {
    return new MetadataBuilder(paramEg, (byte) 0);
  }

  public final void a(com.google.b.m paramM)
    throws IOException
  {
    g();
    // Fields go out in field-number order, each only when its bit is set; e.g. bits = 0x5 writes
    // name as field 1 and label as field 3, skipping version even when it is nonzero.
    if ((0x1 & this.bits) == 1)
      paramM.a(1, getNameBytes());
    if ((0x2 & this.bits) == 2)
      paramM.a(2, this.version);
    if ((0x4 & this.bits) == 4)
      paramM.a(3, getLabelBytes());
    if ((0x8 & this.bits) == 8)
      paramM.a(4, this.timestamp);
    if ((0x10 & this.bits) == 16)
      paramM.a(5, getDescriptionBytes());
    f_().a(paramM);
  }

  protected final el d()
  {
    return ProtoDescriptors.messageAccessorTable18;
  }

  /**
   * memoizedIsInitialized is private and only ever holds -1 or 1, so every call returns true; the
   * first call just records 1.
   */
  public final boolean f()
  {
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
   * Mirrors a(m)'s bit tests and field numbers, so the two must change together; the total is
   * stored in memoizedSerializedSize on the first call and returned unchanged afterwards.
   */
  public final int g()
  {
    int i = this.memoizedSerializedSize;
    if (i == -1)
    {
      int j = 0;
      if ((0x1 & this.bits) == 1)
        j = 0 + com.google.b.m.c(1, getNameBytes());
      if ((0x2 & this.bits) == 2)
        j += com.google.b.m.c(2, this.version);
      if ((0x4 & this.bits) == 4)
        j += com.google.b.m.c(3, getLabelBytes());
      if ((0x8 & this.bits) == 8)
        j += com.google.b.m.b(4, this.timestamp);
      if ((0x10 & this.bits) == 16)
        j += com.google.b.m.c(5, getDescriptionBytes());
      i = j + f_().g();
      this.memoizedSerializedSize = i;
    }
    return i;
  }

  public final fh h()
  {
    return new MetadataBuilder();
  }

  public final fj i()
  {
    return new MetadataBuilder().mergeFromMetadata(this);
  }

  public final fg j()
  {
    return DEFAULT_INSTANCE;
  }
}
