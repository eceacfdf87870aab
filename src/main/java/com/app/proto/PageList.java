/*
 * Holds a message with a repeated pages list, a name and a sequence number. The bitField marks
 * whether name and sequence are set. The name is kept as a String or in h form. a(m) calls g()
 * first to fill the memoized size. It then writes each page under field 1, the name under 2 and
 * the sequence under 3, the last two only when their bits are set. Builders come from
 * ExtrasBuilder.create.
 */
package com.app.proto;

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

public final class PageList extends ed implements
    PageListOrBuilder3 {
  /**
   * Shared empty value built once in the static block; getDefaultInstance and j() both return this
   * same object.
   */
  private static final PageList DEFAULT_INSTANCE;
  /**
   * Bit 0x1 marks name as set and bit 0x2 marks sequence; pages has no bit and is written once per
   * element, so an empty list writes nothing.
   */
  int bitField;
  int sequence;
  List pages;
  /**
   * Holds either a String or an h; getNameBytes swaps a String for its h form on first use.
   */
  Object name;
  /**
   * 1 means initialized, 0 means not, -1 means not yet checked.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means the size has not been computed yet.
   */
  private int memoizedSize = -1;
  static {
    // The byte constructor has an empty body, so only the superclass's no-argument constructor
    // runs, unlike the private no-argument one.
    DEFAULT_INSTANCE = new PageList((byte) 0);
    DEFAULT_INSTANCE.pages = Collections.emptyList();
    DEFAULT_INSTANCE.name = "";
    DEFAULT_INSTANCE.sequence = 0;
  }

  private PageList() {
    super((byte) 0);
  }

  private PageList(byte unused) {
  }

  /**
   * Package-visible entry that delegates to the private constructor, which passes (byte) 0 to the
   * superclass.
   */
  PageList(char unused) {
    this();
  }

  public static PageList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ExtrasBuilder newBuilder() {
    return ExtrasBuilder.create();
  }

  public static ExtrasBuilder newBuilder(PageList prototype) {
    return ExtrasBuilder.create().mergeFrom(prototype);
  }

  public static final com.google.b.dc getDescriptor() {
    return ProtoDescriptors.pageListDescriptor;
  }

  /**
   * Converts a String name with h.a once and stores the result back into name. Both g() and a(m)
   * call this, so the second call just casts.
   */
  private com.google.b.h getNameBytes() {
    Object ref = name;
    com.google.b.h b;
    if (ref instanceof String) {
      b = com.google.b.h.a((String) ref);
      name = b;
    } else {
      b = (com.google.b.h) ref;
    }
    return b;
  }

  @java.lang.Override
  protected fh a(
      eg parent) {
    return new ExtrasBuilder(parent, (byte) 0);
  }

  @java.lang.Override
  public void a(com.google.b.m output)
                      throws IOException {
    // Called for its side effect of filling memoizedSize; the returned size is not used here.
    g();
    for (int i = 0; i < pages.size(); i++) {
      output.b(1, (fi) pages.get(i));
    }
    // The name is written only when bit 0x1 is set, whatever name currently holds.
    if ((bitField & 0x00000001) == 0x00000001) {
      output.a(2, getNameBytes());
    }
    if ((bitField & 0x00000002) == 0x00000002) {
      output.a(3, sequence);
    }
    f_().a(output);
  }

  @java.lang.Override
  protected el d() {
    return ProtoDescriptors.pageListAccessorTable;
  }

  @java.lang.Override
  public boolean f() {
    // No field is checked, so the first call records 1 and every call returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public int g() {
    // The summed size is cached, so later calls return it without walking pages again.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < pages.size(); i++) {
      size += com.google.b.m
          .e(1, (fi) pages.get(i));
    }
    if ((bitField & 0x00000001) == 0x00000001) {
      size += com.google.b.m.c(2, getNameBytes());
    }
    if ((bitField & 0x00000002) == 0x00000002) {
      size += com.google.b.m
          .c(3, sequence);
    }
    size += f_().g();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public fh h() {
    return ExtrasBuilder.create();
  }

  @java.lang.Override
  public fj i() {
    return ExtrasBuilder.create().mergeFrom(this);
  }

  @java.lang.Override
  public fg j() {
    return DEFAULT_INSTANCE;
  }
}
