/*
 * Builds Acknowledgement messages holding one optional ItemType in mode, with bit 0x1 of bitField
 * marking it as set. Values arrive three ways: mergeFromMessage copies another Acknowledgement,
 * mergeOther sends other message types to the superclass, and mergeFromStream reads tags until tag
 * 0 or a rejected tag. build() copies mode and the set bit into a new Acknowledgement.
 * buildChecked also throws when the result's f() is false. Most one-letter overrides just forward
 * to these helpers.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.ee;
import com.google.b.el;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fi;
import com.google.b.fj;
import com.google.b.gy;
import com.google.b.gz;

import java.io.IOException;

public final class PageOptionsBuilder extends
    com.google.b.ee implements
    PageOptionsOrBuilder {
  private int bitField;
  /**
   * Starts as NONE, and build() copies it even when its bit is clear, so an untouched builder
   * yields type NONE with bitField0 0.
   */
  private ItemType mode = ItemType.NONE;
  PageOptionsBuilder() {
    boolean alwaysUseFieldBuilders = Acknowledgement.q_2;
  }

  private PageOptionsBuilder(
      com.google.b.eg parent) {
    super(parent);
    boolean alwaysUseFieldBuilders = Acknowledgement.q_2;
  }

  PageOptionsBuilder(com.google.b.eg parent, byte unused) {
    this(parent);
  }

  /**
   * Only Acknowledgement takes the typed merge; any other message goes to the superclass a(other).
   */
  private PageOptionsBuilder mergeOther(com.google.b.fg other) {
    if (other instanceof Acknowledgement) {
      return mergeFromMessage((Acknowledgement) other);
    } else {
      super.a(other);
      return this;
    }
  }

  private PageOptionsBuilder mergeFromStream(
      com.google.b.k input,
      com.google.b.dz extensionRegistry)
      throws IOException {
    gz unknownFields =
      gy
          .a(this.h_2);
    boolean done = false;
    while (!done) {
      // Each loop pass reads one tag; tag 0 marks the end of input.
      int tag = input.a();
      switch (tag) {
        case 0:
          done = true;
          c(unknownFields.a());
          r();
          break;
        // Switch order does not matter in Java, so tag 8 still reaches its own case below. Any
        // other tag ends the loop only when a(...) returns false, with the same finishing steps as
        // tag 0.
        default: {
          if (!a(input, unknownFields, extensionRegistry, tag)) {
            done = true;
            c(unknownFields.a());
            r();
          }
          break;
        }
        // Tag 8 is field 1 with varint wire type: (1 << 3) | 0 = 8. When forNumber yields null,
        // the raw number is kept under field 1 in unknownFields, and mode and its bit stay
        // unchanged.
        case 8: {
          int rawValue = input.f();
          ItemType value = ItemType.forNumber(rawValue);
          if (value == null) {
            unknownFields.a(1, rawValue);
          } else {
            bitField |= 0x00000001;
            mode = value;
          }
          break;
        }
      }
    }
    return this;
  }
  static PageOptionsBuilder access$900() {
    return new PageOptionsBuilder();
  }

  /**
   * Goes through build(), so the copy carries both mode and the set bit.
   */
  private PageOptionsBuilder cloneBuilder() {
    return new PageOptionsBuilder().mergeFromMessage(build());
  }

  @java.lang.Override
  public ee d() {
    return cloneBuilder();
  }

  /**
   * When f() is false, throws whatever c(result) returns; this builder's own f() always returns
   * true.
   */
  private Acknowledgement buildChecked() {
    Acknowledgement result = build();
    if (!result.f()) {
      throw c(result);
    }
    return result;
  }
  /**
   * The default instance is skipped by identity. Otherwise mode is overwritten only when other has
   * bit 0x1 set, and a null type then throws NullPointerException.
   */
  public PageOptionsBuilder mergeFromMessage(Acknowledgement other) {
    if (other != Acknowledgement.getDefaultInstance()) {
      if ((other.bitField0 & 0x00000001) == 0x00000001) {
        ItemType value = other.type;
        if (value == null) {
          throw new NullPointerException();
        }
        bitField |= 0x00000001;
        mode = value;
        r();
      }
      d(other.f_());
    }
    return this;
  }

  @java.lang.Override
  public com.google.b.b_2 a(com.google.b.fg other) {
    return mergeOther(other);
  }

  @java.lang.Override
  public com.google.b.b_2 a(
      com.google.b.k input,
      com.google.b.dz extensionRegistry)
      throws IOException {
    return mergeFromStream(input, extensionRegistry);
  }

  @java.lang.Override
  public fh b(com.google.b.fg other) {
    return mergeOther(other);
  }

  @java.lang.Override
  public fj b(
      com.google.b.k input,
      com.google.b.dz extensionRegistry)
      throws IOException {
    return mergeFromStream(input, extensionRegistry);
  }

  @java.lang.Override
  public com.google.b.d c(
      com.google.b.k input,
      com.google.b.dz extensionRegistry)
      throws IOException {
    return mergeFromStream(input, extensionRegistry);
  }

  @java.lang.Override
  public Object clone() {
    return cloneBuilder();
  }

  @java.lang.Override
  public boolean f() {
    return true;
  }

  /**
   * Only bit 0x1 is carried over. For example, a builder whose mode was set gives bitField0 1, and
   * an unset one gives 0.
   */
  public Acknowledgement build() {
    Acknowledgement result = new Acknowledgement('\0');
    int from_bitField = bitField;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    result.type = mode;
    result.bitField0 = to_bitField;
    o();
    return result;
  }

  @java.lang.Override
  public dc d_() {
    return Acknowledgement.getDescriptor();
  }

  @java.lang.Override
  protected el e_() {
    return ProtoDescriptors.pageOptionsAccessorTable;
  }

  @java.lang.Override
  public com.google.b.b_2 e() {
    return cloneBuilder();
  }

  @java.lang.Override
  public fg g() {
    return build();
  }

  @java.lang.Override
  public fg h() {
    return buildChecked();
  }

  @java.lang.Override
  public fi i() {
    return buildChecked();
  }

  @java.lang.Override
  public fg j() {
    return Acknowledgement.getDefaultInstance();
  }

  @java.lang.Override
  public com.google.b.d k() {
    return cloneBuilder();
  }
}
