/*
 * Collects the five Metadata values, each with a presence bit, either from another message or from
 * values read off paramK, and turns them into a Metadata with build(). mergeFromMetadata copies
 * only the source fields whose bit is set and converts text held as h to String; mergeFromStream
 * stores each value read and sets its bit. The one-letter overrides only route to these merges, to
 * build() or buildChecked(), or to copyBuilder().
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

public final class MetadataBuilder extends ee
  implements ExtrasOrBuilder
{
  private int bits;
  private long timestamp;
  private Object name = "";
  private Object label = "";
  private int version;
  private Object description = "";

  MetadataBuilder()
  {
    boolean bool = Metadata.q_2;
  }

  private MetadataBuilder(eg paramEg)
  {
    super(paramEg);
    boolean bool = Metadata.q_2;
  }

  MetadataBuilder(eg paramEg, byte paramByte)
  {
    this(paramEg);
  }

  /**
   * A Metadata source takes the field-by-field path; any other fg goes to super.a.
   */
  private MetadataBuilder mergeFromMessage(fg paramFg)
  {
    if ((paramFg instanceof Metadata))
      return mergeFromMetadata((Metadata)paramFg);
    super.a(paramFg);
    return this;
  }

  private MetadataBuilder mergeFromStream(com.google.b.k paramK, dz paramDz)
  {
    gz localGz = gy.a(h_2);
    while (true)
    {
      // Each case value is the field number that Metadata.a(m) uses, times eight plus a low code:
      // 10 → 1 name, 16 → 2 version, 26 → 3 label, 32 → 4 timestamp, 42 → 5 description; zero
      // returns after c(...) and r().
      int i = paramK.a();
      switch (i)
      {
      case 0:
        c(localGz.a());
        r();
        return this;
      case 10:
        this.bits |= 1;
        // Text is kept exactly as paramK.d() returns it, not turned into a String; build() passes
        // it on unchanged, and Metadata's byte getters cast any non-String to h.
        this.name = paramK.d();
        break;
      case 16:
        this.bits |= 2;
        this.version = paramK.f();
        break;
      case 26:
        this.bits |= 4;
        this.label = paramK.d();
        break;
      case 32:
        this.bits |= 8;
        this.timestamp = paramK.g();
        break;
      case 42:
        this.bits |= 16;
        this.description = paramK.d();
        break;
      default:
        // Unknown tags are kept; stop when the field cannot be parsed
        if (!a(paramK, localGz, paramDz, i))
        {
          c(localGz.a());
          r();
          return this;
        }
        break;
      }
    }
  }

  static MetadataBuilder create()
  {
    return new MetadataBuilder();
  }

  private MetadataBuilder copyBuilder()
  {
    // Builds a snapshot and merges it into a new builder, so the copy gets its own bit mask and
    // later sets on either builder do not reach the other.
    return new MetadataBuilder().mergeFromMetadata(build());
  }

  private Metadata buildChecked()
  {
    Metadata localMetadata = build();
    if (!localMetadata.f())
      throw c(localMetadata);
    return localMetadata;
  }

  public final MetadataBuilder mergeFromMetadata(Metadata paramMetadata)
  {
    // Only the shared default is skipped, by identity; any other message, even with bits zero,
    // still reaches d(f_()) at the end.
    if (paramMetadata != Metadata.getDefaultInstance())
    {
      // Only source fields with a set bit overwrite this builder; e.g. merging a message that has
      // just name set into a builder holding version 3 keeps version 3 and its bit.
      if ((0x1 & paramMetadata.bits) == 1)
      {
        Object localObject1 = paramMetadata.name;
        String str1;
        if ((localObject1 instanceof String))
        {
          str1 = (String)localObject1;
        }
        else
        {
          // Text held as h becomes a String through e(); when eu.a accepts it, that String is also
          // written back into the source message, so its next read skips the conversion.
          com.google.b.h localH1 = (com.google.b.h)localObject1;
          str1 = localH1.e();
          if (eu.a(localH1))
            paramMetadata.name = str1;
        }
        // A null throws before this builder's bit or field is touched, leaving earlier merged
        // fields in place.
        if (str1 == null)
          throw new NullPointerException();
        this.bits = (0x1 | this.bits);
        this.name = str1;
        r();
      }
      if ((0x2 & paramMetadata.bits) == 2)
      {
        int i = paramMetadata.version;
        this.bits = (0x2 | this.bits);
        this.version = i;
        r();
      }
      if ((0x4 & paramMetadata.bits) == 4)
      {
        Object localObject2 = paramMetadata.label;
        String str2;
        if ((localObject2 instanceof String))
        {
          str2 = (String)localObject2;
        }
        else
        {
          com.google.b.h localH2 = (com.google.b.h)localObject2;
          str2 = localH2.e();
          if (eu.a(localH2))
            paramMetadata.label = str2;
        }
        if (str2 == null)
          throw new NullPointerException();
        this.bits = (0x4 | this.bits);
        this.label = str2;
        r();
      }
      if ((0x8 & paramMetadata.bits) == 8)
      {
        long l = paramMetadata.timestamp;
        this.bits = (0x8 | this.bits);
        this.timestamp = l;
        r();
      }
      if ((0x10 & paramMetadata.bits) == 16)
      {
        Object localObject3 = paramMetadata.description;
        String str3;
        if ((localObject3 instanceof String))
        {
          str3 = (String)localObject3;
        }
        else
        {
          com.google.b.h localH3 = (com.google.b.h)localObject3;
          str3 = localH3.e();
          if (eu.a(localH3))
            paramMetadata.description = str3;
        }
        if (str3 == null)
          throw new NullPointerException();
        this.bits = (0x10 | this.bits);
        this.description = str3;
        r();
      }
      d(paramMetadata.f_());
    }
    return this;
  }

  public final com.google.b.b_2 a(fg paramFg)
  {
    return mergeFromMessage(paramFg);
  }

  public final com.google.b.b_2 a(com.google.b.k paramK, dz paramDz)
  {
    return mergeFromStream(paramK, paramDz);
  }

  public final fh b(fg paramFg)
  {
    return mergeFromMessage(paramFg);
  }

  public final fj b(com.google.b.k paramK, dz paramDz)
  {
    return mergeFromStream(paramK, paramDz);
  }

  public final Metadata build()
  {
    Metadata localMetadata = new Metadata('\0');
    int i = this.bits;
    // & binds tighter than |, so j starts as i & 0x1; with the following tests j ends equal to i &
    // 0x1F.
    int j = 0 | i & 0x1;
    // All five values are copied whatever the bits say; a value whose bit is clear is carried
    // along but never written or sized by Metadata.
    localMetadata.name = this.name;
    if ((i & 0x2) == 2)
      j |= 2;
    localMetadata.version = this.version;
    if ((i & 0x4) == 4)
      j |= 4;
    localMetadata.label = this.label;
    if ((i & 0x8) == 8)
      j |= 8;
    localMetadata.timestamp = this.timestamp;
    if ((i & 0x10) == 16)
      j |= 16;
    localMetadata.description = this.description;
    localMetadata.bits = j;
    o();
    return localMetadata;
  }

  public final com.google.b.d c(com.google.b.k paramK, dz paramDz)
  {
    return mergeFromStream(paramK, paramDz);
  }

  public final Object clone()
  {
    return copyBuilder();
  }

  public final ee d()
  {
    return copyBuilder();
  }

  public final dc d_()
  {
    return Metadata.getDescriptor();
  }

  public final com.google.b.b_2 e()
  {
    return copyBuilder();
  }

  protected final el e_()
  {
    return ProtoDescriptors.messageAccessorTable18;
  }

  public final boolean f()
  {
    return true;
  }

  public final fg g()
  {
    return build();
  }

  public final fg h()
  {
    return buildChecked();
  }

  public final fi i()
  {
    return buildChecked();
  }

  public final fg j()
  {
    return Metadata.getDefaultInstance();
  }

  public final com.google.b.d k()
  {
    return copyBuilder();
  }
}
