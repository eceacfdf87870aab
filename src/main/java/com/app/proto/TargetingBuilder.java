/*
 * Collects Targeting fields, either from a stream through the tag switch in mergeFrom(input,
 * registry) or by copying the set fields of another Targeting, and turns them into a message in
 * buildPartial. Its own bitField0 has an extra 0x4 bit that marks whether the tags list belongs to
 * this builder. buildPartial therefore moves every later bit down by one for the message, and
 * mergeFrom(Targeting) moves the message's bits up by one. The tags list can be shared with a
 * built message or another message until ensureTagsIsMutable replaces it. Most one-letter
 * overrides only forward to mergeFrom, copy, buildPartial or build.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.dz;
import com.google.b.ee;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.eu;
import com.google.b.fc;
import com.google.b.fd;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fi;
import com.google.b.fj;
import com.google.b.gy;
import com.google.b.gz;
import com.google.b.hd;

final public class TargetingBuilder extends ee implements TargetingOrBuilder {

  // Presence bits differ from the message: 0x4 marks a private, mutable tags list,
  // so every later field sits one bit higher than in Targeting.
  private int bitField0;
  /**
   * Text fields start as "". After parsing they hold whatever input.d() returned, and after
   * mergeFrom(Targeting) they hold a String.
   */
  private Object label = "";
  private Object url = "";
  private Object packageName = "";
  private Object title = "";
  private Object icon = "";
  private Object cover = "";
  private Object banner = "";
  private Object description = "";
  private Object summary = "";
  private Object extra = "";
private int priority;
/**
 * Starts as the shared fc.a. Writes go through ensureTagsIsMutable first, so a list this builder
 * does not own is never changed in place.
 */
private fd tags = fc.a;
private int weight;
private int revision;

  TargetingBuilder() {
          boolean useFieldBuilders = Targeting.q_2;
        }

  private TargetingBuilder(eg parent) {
          // Hands parent to the superclass constructor; Targeting.a(eg) reaches this through the
          // (parent, byte) constructor.
          super(parent);
          boolean useFieldBuilders = Targeting.q_2;
        }

  TargetingBuilder(eg parent, byte marker) {
          this(parent);
        }

  static TargetingBuilder create() {
          return new TargetingBuilder();
        }

  /**
   * Sends a Targeting to the typed field-by-field merge and passes any other message to the
   * superclass a(other).
   */
  private TargetingBuilder mergeFrom(fg other) {
          TargetingBuilder result = this;
          if (other instanceof Targeting) {
            result = mergeFrom((Targeting) other);
          } else {
            super.a(other);
          }
          return result;
        }

  /**
   * Reads tags from input.a() until it returns 0. Each known tag is fieldNumber<<3|wireType, for
   * example 106 = 13<<3|2 for label and 112 = 14<<3|0 for priority. A repeated singular field
   * keeps its last value, while each tag-15 record is appended. Any other tag is passed to a(...)
   * together with unknownFieldsBuilder, and parsing stops as soon as that call returns false.
   */
  private TargetingBuilder mergeFrom(
                com.google.b.k input,
                      dz extensionRegistry) {
          TargetingBuilder $builder = this;
          gz unknownFieldsBuilder =
              gy.a(
                  h_2);
          while (true) {
            int tag = input.a();
            switch (tag) {
              case 0:
                {
                  // Both exits call c with the collected unknown fields and then call r() before
                  // returning this builder.
                  c(unknownFieldsBuilder.a());
                  r();
                  return this;
                }
              default:
                {
                  if (!a(
                          input, unknownFieldsBuilder, extensionRegistry, tag)) {
                    c(unknownFieldsBuilder.a());
                    r();
                    return this;
                  }
                  break;
                }
              case 106:
                {
                  $builder.bitField0 |= 0x00000001;
                  $builder.label = input.d();
                  break;
                }
              case 112:
                {
                  $builder.bitField0 |= 0x00000002;
                  $builder.priority = input.f();
                  break;
                }
              case 122:
                {
                  // Makes the list this builder's own before adding, so a list shared with a
                  // message or another builder is left untouched.
                  $builder.ensureTagsIsMutable();
                  $builder.tags.a(
                      input.d());
                  break;
                }
              case 128:
                {
                  // Weight uses bit 0x8 here, not 0x4 as in Targeting, because 0x4 is taken by
                  // tags ownership; its tag is 128 = 16<<3|0.
                  $builder.bitField0 |= 0x00000008;
                  $builder.weight = input.f();
                  break;
                }
              case 138:
                {
                  $builder.bitField0 |= 0x00000010;
                  $builder.url = input.d();
                  break;
                }
              case 146:
                {
                  $builder.bitField0 |= 0x00000020;
                  $builder.packageName = input.d();
                  break;
                }
              case 162:
                {
                  $builder.bitField0 |= 0x00000040;
                  $builder.title = input.d();
                  break;
                }
              case 186:
                {
                  $builder.bitField0 |= 0x00000080;
                  $builder.icon = input.d();
                  break;
                }
              case 210:
                {
                  $builder.bitField0 |= 0x00000100;
                  $builder.cover = input.d();
                  break;
                }
              case 218:
                {
                  $builder.bitField0 |= 0x00000200;
                  $builder.banner = input.d();
                  break;
                }
              case 240:
                {
                  $builder.bitField0 |= 0x00000400;
                  // The tag 240 = 30<<3|0 carries revision as a varint.
                  $builder.revision = input.f();
                  break;
                }
              case 250:
                {
                  $builder.bitField0 |= 0x00000800;
                  $builder.description = input.d();
                  break;
                }
              case 306:
                {
                  $builder.bitField0 |= 0x00001000;
                  $builder.summary = input.d();
                  break;
                }
              case 346:
                {
                  // The tag is 346 = 43<<3|2, and builder bit 0x2000 becomes 0x1000 in the built
                  // message.
                  $builder.bitField0 |= 0x00002000;
                  $builder.extra = input.d();
                  break;
                }
            }
          }
        }

  private TargetingBuilder copy() {
          // Builds a partial message and merges it into a fresh builder. buildPartial has just
          // wrapped and disowned this builder's tags, so both builders hold the same list until
          // one of them writes to it and takes its own copy.
          return new TargetingBuilder().mergeFrom(
                      buildPartial());
        }

  private Targeting build() {
          // Same as buildPartial, but throws what c(result) returns whenever result.f() is false.
          Targeting result = buildPartial();
          if (!result.f()) {
            throw c(result);
          }
          return result;
        }

  // Copies a shared tags list before the first write to it.
  private void ensureTagsIsMutable() {
          // Bit 0x4 clear means tags may be fc.a, another message's list or the list given to a
          // built Targeting, so it is replaced by new fc(tags) and then marked as owned.
          if (!((bitField0 & 0x00000004) == 0x00000004)) {
            tags = new fc(tags);
            bitField0 |= 0x00000004;
          }
        }

  public final TargetingBuilder mergeFrom(Targeting other) {
          // Every field set in other overwrites ours, and other's tags are added after ours. The
          // default instance is skipped because it has no bit set and an empty tags list.
          if (other == Targeting.getDefaultInstance()) return this;
          if ((other.bitField0 & 0x00000001) == 0x00000001) {
            Object tmp = other.label;
            String s;
            if (tmp instanceof String) {
              s = (String) tmp;
            } else {
              // A byte-string value is turned into a String with e(). When eu.a(bs) is true, that
              // String replaces the bytes in other as well, so later merges from other find a
              // String.
              com.google.b.h bs = (com.google.b.h) tmp;
              s = bs.e();
              if (eu.a(bs)) {
                other.label = s;
              }
            }
            // A null s ends the merge with NullPointerException before this field's bit is set, so
            // the fields copied so far remain.
            if (s == null) {
              throw new NullPointerException();
            }
            bitField0 |= 0x00000001;
            this.label = s;
            r();
          }
          if ((other.bitField0 & 0x00000002) == 0x00000002) {
            bitField0 |= 0x00000002;
            priority = other.priority;
            r();
          }
          // If our list is empty, other's list is taken over without copying and the ownership bit
          // is cleared, so the next append copies it first instead of changing other's list.
          if (!other.tags.isEmpty()) {
            if (tags.isEmpty()) {
              tags = other.tags;
              bitField0 = (bitField0 & ~0x00000004);
            } else {
              ensureTagsIsMutable();
              tags.addAll(other.tags);
            }
            r();
          }
          if ((other.bitField0 & 0x00000004) == 0x00000004) {
            // Message bit 0x4 (weight) becomes builder bit 0x8, and every later field moves up one
            // bit the same way, for example url goes from 0x8 to 0x10.
            bitField0 |= 0x00000008;
            weight = other.weight;
            r();
          }
          if ((other.bitField0 & 0x00000008) == 0x00000008) {
            Object tmp = other.url;
            String s;
            if (tmp instanceof String) {
              s = (String) tmp;
            } else {
              com.google.b.h bs = (com.google.b.h) tmp;
              s = bs.e();
              if (eu.a(bs)) {
                other.url = s;
              }
            }
            if (s == null) {
              throw new NullPointerException();
            }
            bitField0 |= 0x00000010;
            this.url = s;
            r();
          }
          if ((other.bitField0 & 0x00000010) == 0x00000010) {
            Object tmp = other.packageName;
            String s;
            if (tmp instanceof String) {
              s = (String) tmp;
            } else {
              com.google.b.h bs = (com.google.b.h) tmp;
              s = bs.e();
              if (eu.a(bs)) {
                other.packageName = s;
              }
            }
            if (s == null) {
              throw new NullPointerException();
            }
            bitField0 |= 0x00000020;
            this.packageName = s;
            r();
          }
          if ((other.bitField0 & 0x00000020) == 0x00000020) {
            Object tmp = other.title;
            String s;
            if (tmp instanceof String) {
              s = (String) tmp;
            } else {
              com.google.b.h bs = (com.google.b.h) tmp;
              s = bs.e();
              if (eu.a(bs)) {
                other.title = s;
              }
            }
            if (s == null) {
              throw new NullPointerException();
            }
            bitField0 |= 0x00000040;
            this.title = s;
            r();
          }
          if ((other.bitField0 & 0x00000040) == 0x00000040) {
            Object tmp = other.icon;
            String s;
            if (tmp instanceof String) {
              s = (String) tmp;
            } else {
              com.google.b.h bs = (com.google.b.h) tmp;
              s = bs.e();
              if (eu.a(bs)) {
                other.icon = s;
              }
            }
            if (s == null) {
              throw new NullPointerException();
            }
            bitField0 |= 0x00000080;
            this.icon = s;
            r();
          }
          if ((other.bitField0 & 0x00000080) == 0x00000080) {
            Object tmp = other.cover;
            String s;
            if (tmp instanceof String) {
              s = (String) tmp;
            } else {
              com.google.b.h bs = (com.google.b.h) tmp;
              s = bs.e();
              if (eu.a(bs)) {
                other.cover = s;
              }
            }
            if (s == null) {
              throw new NullPointerException();
            }
            bitField0 |= 0x00000100;
            this.cover = s;
            r();
          }
          if ((other.bitField0 & 0x00000100) == 0x00000100) {
            Object tmp = other.banner;
            String s;
            if (tmp instanceof String) {
              s = (String) tmp;
            } else {
              com.google.b.h bs = (com.google.b.h) tmp;
              s = bs.e();
              if (eu.a(bs)) {
                other.banner = s;
              }
            }
            if (s == null) {
              throw new NullPointerException();
            }
            bitField0 |= 0x00000200;
            this.banner = s;
            r();
          }
          if ((other.bitField0 & 0x00000200) == 0x00000200) {
            bitField0 |= 0x00000400;
            revision = other.revision;
            r();
          }
          if ((other.bitField0 & 0x00000400) == 0x00000400) {
            Object tmp = other.description;
            String s;
            if (tmp instanceof String) {
              s = (String) tmp;
            } else {
              com.google.b.h bs = (com.google.b.h) tmp;
              s = bs.e();
              if (eu.a(bs)) {
                other.description = s;
              }
            }
            if (s == null) {
              throw new NullPointerException();
            }
            bitField0 |= 0x00000800;
            this.description = s;
            r();
          }
          if ((other.bitField0 & 0x00000800) == 0x00000800) {
            Object tmp = other.summary;
            String s;
            if (tmp instanceof String) {
              s = (String) tmp;
            } else {
              com.google.b.h bs = (com.google.b.h) tmp;
              s = bs.e();
              if (eu.a(bs)) {
                other.summary = s;
              }
            }
            if (s == null) {
              throw new NullPointerException();
            }
            bitField0 |= 0x00001000;
            this.summary = s;
            r();
          }
          if ((other.bitField0 & 0x00001000) == 0x00001000) {
            Object tmp = other.extra;
            String s;
            if (tmp instanceof String) {
              s = (String) tmp;
            } else {
              com.google.b.h bs = (com.google.b.h) tmp;
              s = bs.e();
              if (eu.a(bs)) {
                other.extra = s;
              }
            }
            if (s == null) {
              throw new NullPointerException();
            }
            bitField0 |= 0x00002000;
            this.extra = s;
            r();
          }
          d(
              other.f_());
          return this;
        }

  @Override
  public final com.google.b.b_2 a(fg other) {
          return mergeFrom(other);
        }

  @Override
  public final com.google.b.b_2 a(com.google.b.k input, dz extensionRegistry) {
          return mergeFrom(input, extensionRegistry);
        }

  @Override
  public final fh b(fg other) {
          return mergeFrom(other);
        }

  @Override
  public final fj b(com.google.b.k input, dz extensionRegistry) {
          return mergeFrom(input, extensionRegistry);
        }

  /**
   * Copies every value, set or not, into a new Targeting, so unset text fields arrive as "".
   * Presence bits are mapped down: 0x1 and 0x2 stay, 0x4 is dropped, and 0x8 through 0x2000 each
   * drop one bit. For example, 0x2009 (label, weight, extra) becomes 0x1005. The builder keeps its
   * values, so it can build again.
   */
  public final Targeting buildPartial() {
          Targeting result = new Targeting('\0');
          int from_bitField0 = bitField0;
          int to_bitField0 = 0;
          if (((from_bitField0 & 0x00000001) == 0x00000001)) {
    to_bitField0 |= 0x00000001;
  }
  result.label = label;
          if (((from_bitField0 & 0x00000002) == 0x00000002)) {
    to_bitField0 |= 0x00000002;
  }
  result.priority = priority;
          // hand out an unmodifiable view and drop the mutable marker
          if (((bitField0 & 0x00000004) == 0x00000004)) {
    // From here on the message and this builder hold the same hd, and the cleared 0x4 bit makes
    // the builder copy the list before its next write.
    tags = new hd(tags);
    bitField0 = (bitField0 & ~0x00000004);
  }
  // When bit 0x4 is clear, fc.a or a list adopted from another message is passed along unchanged.
  result.tags = tags;
          if (((from_bitField0 & 0x00000008) == 0x00000008)) {
    to_bitField0 |= 0x00000004;
  }
  result.weight = weight;
          if (((from_bitField0 & 0x00000010) == 0x00000010)) {
    to_bitField0 |= 0x00000008;
  }
  result.url = url;
          if (((from_bitField0 & 0x00000020) == 0x00000020)) {
    to_bitField0 |= 0x00000010;
  }
  result.packageName = packageName;
          if (((from_bitField0 & 0x00000040) == 0x00000040)) {
    to_bitField0 |= 0x00000020;
  }
  result.title = title;
          if (((from_bitField0 & 0x00000080) == 0x00000080)) {
    to_bitField0 |= 0x00000040;
  }
  result.icon = icon;
          if (((from_bitField0 & 0x00000100) == 0x00000100)) {
    to_bitField0 |= 0x00000080;
  }
  result.cover = cover;
          if (((from_bitField0 & 0x00000200) == 0x00000200)) {
    to_bitField0 |= 0x00000100;
  }
  result.banner = banner;
          if (((from_bitField0 & 0x00000400) == 0x00000400)) {
    to_bitField0 |= 0x00000200;
  }
  result.revision = revision;
          if (((from_bitField0 & 0x00000800) == 0x00000800)) {
    to_bitField0 |= 0x00000400;
  }
  result.description = description;
          if (((from_bitField0 & 0x00001000) == 0x00001000)) {
    to_bitField0 |= 0x00000800;
  }
  result.summary = summary;
          if (((from_bitField0 & 0x00002000) == 0x00002000)) {
    to_bitField0 |= 0x00001000;
  }
  result.extra = extra;
          // The mapped bits are assigned once, after all fields are copied.
          result.bitField0 = to_bitField0;
          o();
          return result;
        }

  @Override
  public final com.google.b.d c(com.google.b.k input, dz extensionRegistry) {
          return mergeFrom(input, extensionRegistry);
        }

  @Override
  public final Object clone() {
          // clone and the d, e and k overrides each return a separate builder through copy().
          return copy();
        }

  @Override
  public final ee d() {
          return copy();
        }

  @Override
  public final dc d_() {
          return Targeting.getDescriptor();
        }

  @Override
  public final com.google.b.b_2 e() {
          return copy();
        }

  @Override
  protected final el e_() {
          return ProtoDescriptors.messageAccessorTable17;
        }

  @Override
  public final boolean f() {
          // Always true, because no field has to be set before build.
          return true;
        }

  @Override
  public final fg g() {
          // g builds without the f() check, while h and i go through build and its check.
          return buildPartial();
        }

  @Override
  public final fg h() {
          return build();
        }

  @Override
  public final fi i() {
          return build();
        }

  @Override
  public final fg j() {
          return Targeting.getDefaultInstance();
        }

  @Override
  public final com.google.b.d k() {
          return copy();
        }

}
