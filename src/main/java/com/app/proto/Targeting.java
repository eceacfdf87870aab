/*
 * Holds one targeting record: ten text fields, three int fields and a repeated tags list, with one
 * presence bit per singular field in bitField0. TargetingBuilder fills the package-private fields
 * in buildPartial. After that, a(output) writes every field whose bit is set, plus every tag, and
 * g() computes the matching byte size once and caches it. Text fields may hold either a String or
 * a byte string, and the getXBytes helpers replace a String with its byte form on first use.
 * DEFAULT_INSTANCE is the empty record, and TargetingBuilder.mergeFrom skips it outright.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.ed;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.fc;
import com.google.b.fd;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fj;

import java.io.IOException;

final public class Targeting extends ed implements TargetingOrBuilder {

    /**
     * Made with the byte constructor, which assigns nothing, so the static block below must give
     * each field its empty value before the instance is used.
     */
    private static final Targeting DEFAULT_INSTANCE = new Targeting((byte) 0);

    public static Targeting getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // After this block no text field is null and tags is fc.a. Because bitField0 stays 0,
        // a(output) writes no singular field for this instance, and it writes no tag while fc.a is
        // empty.
        DEFAULT_INSTANCE.label = "";
            DEFAULT_INSTANCE.priority = 0;
            DEFAULT_INSTANCE.tags = fc.a;
            DEFAULT_INSTANCE.weight = 0;
            DEFAULT_INSTANCE.url = "";
            DEFAULT_INSTANCE.packageName = "";
            DEFAULT_INSTANCE.title = "";
            DEFAULT_INSTANCE.icon = "";
            DEFAULT_INSTANCE.cover = "";
            DEFAULT_INSTANCE.banner = "";
            DEFAULT_INSTANCE.revision = 0;
            DEFAULT_INSTANCE.description = "";
            DEFAULT_INSTANCE.summary = "";
            DEFAULT_INSTANCE.extra = "";
    }

  // Presence bits: 0x1 label, 0x2 priority, 0x4 weight, 0x8 url, 0x10 packageName,
  // 0x20 title, 0x40 icon, 0x80 cover, 0x100 banner, 0x200 revision,
  // 0x400 description, 0x800 summary, 0x1000 extra.
int bitField0;
  // String fields hold either a String or a com.google.b.h byte string.
  Object label;
  Object url;
  Object packageName;
  Object title;
  Object icon;
  Object cover;
  Object banner;
  Object description;
  Object summary;
  Object extra;
int priority;
/**
 * Repeated field 15. It has no bit in bitField0, so its presence is just its size. A built message
 * holds either fc.a or the list that TargetingBuilder.buildPartial hands over.
 */
public fd tags;
int weight;
int revision;

  /**
   * Runs the superclass byte constructor. In this code it is reached only through Targeting(char),
   * which buildPartial uses before it assigns every field.
   */
  private Targeting() {
     super((byte) 0);
  }

  /**
   * Used only for DEFAULT_INSTANCE. It uses the implicit superclass constructor and leaves every
   * field null or zero.
   */
  private Targeting(byte noInit) {
  }

  Targeting(char marker) {
     this();
  }

/**
 * Returns messageDescriptor17, the same descriptor TargetingBuilder.d_ reports.
 */
public static final dc getDescriptor() {
          return ProtoDescriptors.messageDescriptor17;
      }

  @Override
  protected final el d() {
          // Returns the same accessor table as TargetingBuilder.e_.
          return ProtoDescriptors.messageAccessorTable17;
      }

  /**
   * If label still holds a String, stores h.a's result in its place and returns it, so later calls
   * find the h and skip the conversion. The nine helpers below follow the same steps for their own
   * fields.
   */
  private com.google.b.h getLabelBytes() {
          Object tmp = label;
          if (tmp instanceof String) {
            com.google.b.h b = com.google.b.h.a((String) tmp);
            label = b;
            return b;
          } else {
            return (com.google.b.h) tmp;
          }
        }

  private com.google.b.h getUrlBytes() {
          Object tmp = url;
          if (tmp instanceof String) {
            com.google.b.h b = com.google.b.h.a((String) tmp);
            url = b;
            return b;
          } else {
            return (com.google.b.h) tmp;
          }
        }

  private com.google.b.h getPackageNameBytes() {
          Object tmp = packageName;
          if (tmp instanceof String) {
            com.google.b.h b = com.google.b.h.a((String) tmp);
            packageName = b;
            return b;
          } else {
            return (com.google.b.h) tmp;
          }
        }

  private com.google.b.h getTitleBytes() {
          Object tmp = title;
          if (tmp instanceof String) {
            com.google.b.h b = com.google.b.h.a((String) tmp);
            title = b;
            return b;
          } else {
            return (com.google.b.h) tmp;
          }
        }

  private com.google.b.h getIconBytes() {
          Object tmp = icon;
          if (tmp instanceof String) {
            com.google.b.h b = com.google.b.h.a((String) tmp);
            icon = b;
            return b;
          } else {
            return (com.google.b.h) tmp;
          }
        }

  private com.google.b.h getCoverBytes() {
          Object tmp = cover;
          if (tmp instanceof String) {
            com.google.b.h b = com.google.b.h.a((String) tmp);
            cover = b;
            return b;
          } else {
            return (com.google.b.h) tmp;
          }
        }

  private com.google.b.h getBannerBytes() {
          Object tmp = banner;
          if (tmp instanceof String) {
            com.google.b.h b = com.google.b.h.a((String) tmp);
            banner = b;
            return b;
          } else {
            return (com.google.b.h) tmp;
          }
        }

  private com.google.b.h getDescriptionBytes() {
          Object tmp = description;
          if (tmp instanceof String) {
            com.google.b.h b = com.google.b.h.a((String) tmp);
            description = b;
            return b;
          } else {
            return (com.google.b.h) tmp;
          }
        }

  private com.google.b.h getSummaryBytes() {
          Object tmp = summary;
          if (tmp instanceof String) {
            com.google.b.h b = com.google.b.h.a((String) tmp);
            summary = b;
            return b;
          } else {
            return (com.google.b.h) tmp;
          }
        }

  private com.google.b.h getExtraBytes() {
          Object tmp = extra;
          if (tmp instanceof String) {
            com.google.b.h b = com.google.b.h.a((String) tmp);
            extra = b;
            return b;
          } else {
            return (com.google.b.h) tmp;
          }
        }

/**
 * -1 means f() has not run yet; the only other value stored is 1.
 */
private byte memoizedIsInitialized = -1;
  @Override
  public final boolean f() {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized != -1) return isInitialized == 1;
          memoizedIsInitialized = (byte) (1);
          return true;
        }

  @Override
  public final void a(com.google.b.m output)
                      throws IOException {
          // Computes and caches the total size before any byte is written; the returned size
          // itself is not used here.
          g();
          if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.a(13, getLabelBytes());
          }
          if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.a(14, priority);
          }
          // Tags have no presence bit. Each element is written as its own field-15 record, so an
          // empty list writes nothing.
          for (int i = 0; i < tags.size(); i ++) {
            output.a(15, tags.a(i));
          }
          if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.a(16, weight);
          }
          if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.a(17, getUrlBytes());
          }
          if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.a(18, getPackageNameBytes());
          }
          if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.a(20, getTitleBytes());
          }
          if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.a(23, getIconBytes());
          }
          if (((bitField0 & 0x00000080) == 0x00000080)) {
            output.a(26, getCoverBytes());
          }
          if (((bitField0 & 0x00000100) == 0x00000100)) {
            output.a(27, getBannerBytes());
          }
          if (((bitField0 & 0x00000200) == 0x00000200)) {
            output.a(30, revision);
          }
          if (((bitField0 & 0x00000400) == 0x00000400)) {
            output.a(31, getDescriptionBytes());
          }
          if (((bitField0 & 0x00000800) == 0x00000800)) {
            output.a(38, getSummaryBytes());
          }
          if (((bitField0 & 0x00001000) == 0x00001000)) {
            output.a(43, getExtraBytes());
          }
          f_().a(output);

        }

  /**
   * Cache for g(); it stays -1 until the first call. Nothing resets it, so fields must not change
   * after g() has run, or the cached size and the bytes a(output) writes would no longer match.
   */
  private int memoizedSerializedSize = -1;

  @Override
  public final int g() {
          int size = memoizedSerializedSize;
          if (size != -1) return size;

          size = 0;
          if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += com.google.b.m
                              .c(13, getLabelBytes());
          }
          if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += com.google.b.m
                              .c(14, priority);
          }
          {
            int dataSize = 0;
            // dataSize counts only m.b of each element, because the field tags are added just
            // below. Field 15 with wire type 2 gives the tag 15<<3|2 = 122, which is below 128 and
            // fits in one varint byte.
            for (int i = 0; i < tags.size(); i ++) {
              dataSize += com.google.b.m.b(tags.a(i));
            }
            size += dataSize;
            // one tag byte per repeated element
            size += 1 * tags.size();
          }
          if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += com.google.b.m
                              .c(16, weight);
          }
          if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += com.google.b.m
                              .c(17, getUrlBytes());
          }
          if (((bitField0 & 0x00000010) == 0x00000010)) {
            size += com.google.b.m
                              .c(18, getPackageNameBytes());
          }
          if (((bitField0 & 0x00000020) == 0x00000020)) {
            size += com.google.b.m
                              .c(20, getTitleBytes());
          }
          if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += com.google.b.m
                              .c(23, getIconBytes());
          }
          if (((bitField0 & 0x00000080) == 0x00000080)) {
            size += com.google.b.m
                              .c(26, getCoverBytes());
          }
          if (((bitField0 & 0x00000100) == 0x00000100)) {
            size += com.google.b.m
                              .c(27, getBannerBytes());
          }
          if (((bitField0 & 0x00000200) == 0x00000200)) {
            size += com.google.b.m
                              .c(30, revision);
          }
          if (((bitField0 & 0x00000400) == 0x00000400)) {
            size += com.google.b.m
                              .c(31, getDescriptionBytes());
          }
          if (((bitField0 & 0x00000800) == 0x00000800)) {
            size += com.google.b.m
                              .c(38, getSummaryBytes());
          }
          if (((bitField0 & 0x00001000) == 0x00001000)) {
            size += com.google.b.m
                              .c(43, getExtraBytes());
          }
          size += f_().g();
          memoizedSerializedSize = size;
          return size;
        }

  
  /**
   * Every new builder comes from TargetingBuilder.create, with all fields empty and all bits
   * clear.
   */
  public static TargetingBuilder newBuilder() {
    return TargetingBuilder.create();
  }

  @Override
  public final fh h() {
          return newBuilder();
        }

  /**
   * Returns a builder filled from prototype. For the default instance, mergeFrom returns at once,
   * so the builder stays empty.
   */
  public static TargetingBuilder newBuilderForType(Targeting prototype) {
          return newBuilder().mergeFrom(prototype);
        }

  @Override
  public final fj i() {
          // Returns a builder prefilled with this message's set fields and tags.
          return newBuilderForType(this);
        }

  @Override
  protected final fh a(eg parent) {
    // Returns a builder tied to parent through the builder's parent constructor; the byte argument
    // only selects that constructor.
    return new TargetingBuilder(parent, (byte) 0);
  }

  @Override
  public final fg j() {
    // The shared empty instance serves as the default for this type.
    return DEFAULT_INSTANCE;
  }
}
