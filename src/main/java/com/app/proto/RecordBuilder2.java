/*
 * Collects values and presence bits for a Record, and buildPartial then copies them into a new
 * Record. Values come in through mergeFromRecord, which copies only the fields that another Record
 * marks present, or through mergeFromStream, which decodes tags until it reads a zero or a tag it
 * cannot handle. The options value lives either in the options field or, when Record.q_2 is set at
 * construction, inside the gd held by optionsBuilder, and every path checks which of the two is in
 * use. Most overrides only forward to these private methods or to cloneBuilder2.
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
import com.google.b.gd;
import com.google.b.gy;
import com.google.b.gz;

public final class RecordBuilder2 extends ee
		implements
		AuxOrBuilder {

	/**
	 * Same bit layout as Record.bitField0, from 0x1 for name to 0x2000 for size.
	 */
	private int bitField0;

	/**
	 * String fields start empty and may later hold a com.google.b.h read from a stream.
	 */
	private Object name = "";

	private Object label = "";

	private ItemType kind = ItemType.NONE;

	private Object key = "";

	private Object value = "";

	private Object extra = "";

	private Object tag = "";

	private int count;

	private Targeting options = Targeting.getDefaultInstance();
	/**
	 * When this is non-null it owns the options value and options is null, so every read and write
	 * must go through it.
	 */
	private gd optionsBuilder;

	private Object description = "";

	private Object comment = "";

	private int priority;

	private Object source = "";

	private int size;

	RecordBuilder2() {
		maybeForceBuilderInitialization();
	}

	private RecordBuilder2(final eg parent) {
		super(parent);
		maybeForceBuilderInitialization();
	}

	RecordBuilder2(final eg parent, byte unusedMarker) {
		this(parent);
	}

	/**
	 * With Record.q_2 set, options moves into a new gd built from q() and g_3, and the plain field
	 * is cleared.
	 */
	private void maybeForceBuilderInitialization() {
		if (Record.q_2 && optionsBuilder == null) {
			optionsBuilder = new gd(
					options, q(),
					g_3);
			options = null;
		}
	}

	/**
	 * Copies by building a partial Record and merging it into a fresh builder. Only fields whose
	 * bits are set carry over; the rest return to their defaults.
	 */
	private RecordBuilder2 cloneBuilder2() {
		return new RecordBuilder2().mergeFromRecord(buildPartial());
	}

	@Override
	public final Object clone() {
		return cloneBuilder2();
	}

	@Override
	public final ee d() {
		return cloneBuilder2();
	}

	@Override
	public final com.google.b.b_2 e() {
		return cloneBuilder2();
	}

	@Override
	public final com.google.b.d k() {
		return cloneBuilder2();
	}

	@Override
	public final dc d_() {
		return Record.getDescriptor();
	}

	@Override
	protected final el e_() {
		return ProtoDescriptors.messageAccessorTable16;
	}

	@Override
	public final fg j() {
		return Record.getDefaultInstance();
	}

	/**
	 * Throws whatever c(result) returns when result.f() is false. Record.f() as shown always
	 * returns true, so this check never fails.
	 */
	private Record buildChecked() {
		final Record result = buildPartial();
		if (!result.f()) {
			throw c(result);
		}
		return result;
	}

	@Override
	public final fg h() {
		return buildChecked();
	}

	@Override
	public final fi i() {
		return buildChecked();
	}

	/**
	 * Returns a Record without the f() check.
	 */
	@Override
	public final fg g() {
		return buildPartial();
	}

	/**
	 * Every value is copied whether or not its bit is set, but only set bits move to the result.
	 * An unset field therefore keeps the builder's value, and Record's a() and g() ignore it. For
	 * example, a builder with bits 0x2 and 0x100 gives result.bitField0 == 0x102. Values are
	 * shared by reference, and o() runs after the copy.
	 */
	public final Record buildPartial() {
		final Record result = new Record('\0');
		int from_bitField0 = bitField0;
		int to_bitField0 = 0;
		if ((from_bitField0 & 0x00000001) == 0x00000001) {
			to_bitField0 |= 0x00000001;
		}
		result.name = name;
		if ((from_bitField0 & 0x00000002) == 0x00000002) {
			to_bitField0 |= 0x00000002;
		}
		result.label = label;
		if ((from_bitField0 & 0x00000004) == 0x00000004) {
			to_bitField0 |= 0x00000004;
		}
		result.kind = kind;
		if ((from_bitField0 & 0x00000008) == 0x00000008) {
			to_bitField0 |= 0x00000008;
		}
		result.key = key;
		if ((from_bitField0 & 0x00000010) == 0x00000010) {
			to_bitField0 |= 0x00000010;
		}
		result.value = value;
		if ((from_bitField0 & 0x00000020) == 0x00000020) {
			to_bitField0 |= 0x00000020;
		}
		result.extra = extra;
		if ((from_bitField0 & 0x00000040) == 0x00000040) {
			to_bitField0 |= 0x00000040;
		}
		result.tag = tag;
		if ((from_bitField0 & 0x00000080) == 0x00000080) {
			to_bitField0 |= 0x00000080;
		}
		result.count = count;
		if ((from_bitField0 & 0x00000100) == 0x00000100) {
			to_bitField0 |= 0x00000100;
		}
		// When optionsBuilder is active the plain field is null, so the value comes from
		// optionsBuilder.c().
		if (optionsBuilder == null) {
			result.options = options;
		} else {
			result.options = (Targeting) optionsBuilder.c();
		}
		if ((from_bitField0 & 0x00000200) == 0x00000200) {
			to_bitField0 |= 0x00000200;
		}
		result.description = description;
		if ((from_bitField0 & 0x00000400) == 0x00000400) {
			to_bitField0 |= 0x00000400;
		}
		result.comment = comment;
		if ((from_bitField0 & 0x00000800) == 0x00000800) {
			to_bitField0 |= 0x00000800;
		}
		result.priority = priority;
		if ((from_bitField0 & 0x00001000) == 0x00001000) {
			to_bitField0 |= 0x00001000;
		}
		result.source = source;
		if ((from_bitField0 & 0x00002000) == 0x00002000) {
			to_bitField0 |= 0x00002000;
		}
		result.size = size;
		result.bitField0 = to_bitField0;
		o();
		return result;
	}

	/**
	 * A Record takes the typed merge path; any other message goes to the superclass merge.
	 */
	private RecordBuilder2 mergeFromMessage(final fg other) {
		if (other instanceof Record) {
			return mergeFromRecord((Record) other);
		} else {
			super.a(other);
			return this;
		}
	}

	@Override
	public final com.google.b.b_2 a(final fg other) {
		return mergeFromMessage(other);
	}

	@Override
	public final fh b(final fg other) {
		return mergeFromMessage(other);
	}

	/**
	 * For each field whose bit is set in other, the value overwrites this builder's value and the
	 * matching bit is set. Fields that other lacks are left alone. For example, count 5 here and
	 * count 7 in other with 0x80 set gives 7; without 0x80 the 5 stays. The default instance has
	 * no bits set, so merging it returns at once.
	 */
	public final RecordBuilder2 mergeFromRecord(final Record other) {
		if (other == Record.getDefaultInstance())
			return this;
		if ((other.bitField0 & 0x00000001) == 0x00000001) {
			final Object ref = other.name;
			String s;
			if (ref instanceof String) {
				s = (String) ref;
			} else {
				// A com.google.b.h value is turned into a String with e(). When eu.a accepts it,
				// that String is written back into other, so merging can change how other stores
				// the field.
				final com.google.b.h bs = (com.google.b.h) ref;
				s = bs.e();
				if (eu.a(bs)) {
					other.name = s;
				}
			}
			// The null check runs before the bit is set, so a throw leaves this field's bit
			// unchanged, though fields merged earlier stay merged.
			if (s == null)
				throw new NullPointerException();
			bitField0 |= 0x00000001;
			name = s;
			r();
		}
		if ((other.bitField0 & 0x00000002) == 0x00000002) {
			String s = other.getLabel();
			if (s == null)
				throw new NullPointerException();
			bitField0 |= 0x00000002;
			label = s;
			r();
		}
		if ((other.bitField0 & 0x00000004) == 0x00000004) {
			ItemType type = other.kind;
			if (type == null)
				throw new NullPointerException();
			bitField0 |= 0x00000004;
			kind = type;
			r();
		}
		if ((other.bitField0 & 0x00000008) == 0x00000008) {
			final Object ref = other.key;
			String s;
			if (ref instanceof String) {
				s = (String) ref;
			} else {
				final com.google.b.h bs = (com.google.b.h) ref;
				s = bs.e();
				if (eu.a(bs)) {
					other.key = s;
				}
			}
			if (s == null)
				throw new NullPointerException();
			bitField0 |= 0x00000008;
			key = s;
			r();
		}
		if ((other.bitField0 & 0x00000010) == 0x00000010) {
			final Object ref = other.value;
			String s;
			if (ref instanceof String) {
				s = (String) ref;
			} else {
				final com.google.b.h bs = (com.google.b.h) ref;
				s = bs.e();
				if (eu.a(bs)) {
					other.value = s;
				}
			}
			if (s == null)
				throw new NullPointerException();
			bitField0 |= 0x00000010;
			value = s;
			r();
		}
		if ((other.bitField0 & 0x00000020) == 0x00000020) {
			final Object ref = other.extra;
			String s;
			if (ref instanceof String) {
				s = (String) ref;
			} else {
				final com.google.b.h bs = (com.google.b.h) ref;
				s = bs.e();
				if (eu.a(bs)) {
					other.extra = s;
				}
			}
			if (s == null)
				throw new NullPointerException();
			bitField0 |= 0x00000020;
			extra = s;
			r();
		}
		if ((other.bitField0 & 0x00000040) == 0x00000040) {
			final Object ref = other.tag;
			String s;
			if (ref instanceof String) {
				s = (String) ref;
			} else {
				final com.google.b.h bs = (com.google.b.h) ref;
				s = bs.e();
				if (eu.a(bs)) {
					other.tag = s;
				}
			}
			if (s == null)
				throw new NullPointerException();
			bitField0 |= 0x00000040;
			tag = s;
			r();
		}
		if ((other.bitField0 & 0x00000080) == 0x00000080) {
			bitField0 |= 0x00000080;
			count = other.count;
			r();
		}
		// If this builder already has a non-default options value, the two values are combined
		// through a Targeting builder instead of being replaced. Otherwise other's value is taken
		// as it is. When optionsBuilder is active, it receives the merge through b().
		if ((other.bitField0 & 0x00000100) == 0x00000100) {
			Targeting newOptions = other.options;
			if (optionsBuilder == null) {
				if ((bitField0 & 0x00000100) == 0x00000100
						&& options != Targeting.getDefaultInstance()) {
					options = Targeting.newBuilderForType(options)
							.mergeFrom(newOptions).buildPartial();
				} else {
					options = newOptions;
				}
				r();
			} else {
				optionsBuilder.b(newOptions);
			}
			// The bit is set on both paths, after the value is stored.
			bitField0 |= 0x00000100;
		}
		if ((other.bitField0 & 0x00000200) == 0x00000200) {
			final Object ref = other.description;
			String s;
			if (ref instanceof String) {
				s = (String) ref;
			} else {
				final com.google.b.h bs = (com.google.b.h) ref;
				s = bs.e();
				if (eu.a(bs)) {
					other.description = s;
				}
			}
			if (s == null)
				throw new NullPointerException();
			bitField0 |= 0x00000200;
			description = s;
			r();
		}
		if ((other.bitField0 & 0x00000400) == 0x00000400) {
			final Object ref = other.comment;
			String s;
			if (ref instanceof String) {
				s = (String) ref;
			} else {
				final com.google.b.h bs = (com.google.b.h) ref;
				s = bs.e();
				if (eu.a(bs)) {
					other.comment = s;
				}
			}
			if (s == null)
				throw new NullPointerException();
			bitField0 |= 0x00000400;
			comment = s;
			r();
		}
		if ((other.bitField0 & 0x00000800) == 0x00000800) {
			bitField0 |= 0x00000800;
			priority = other.priority;
			r();
		}
		if ((other.bitField0 & 0x00001000) == 0x00001000) {
			final Object ref = other.source;
			String s;
			if (ref instanceof String) {
				s = (String) ref;
			} else {
				final com.google.b.h bs = (com.google.b.h) ref;
				s = bs.e();
				if (eu.a(bs)) {
					other.source = s;
				}
			}
			if (s == null)
				throw new NullPointerException();
			bitField0 |= 0x00001000;
			source = s;
			r();
		}
		if ((other.bitField0 & 0x00002000) == 0x00002000) {
			bitField0 |= 0x00002000;
			size = other.size;
			r();
		}
		// Finally merges other.f_() through d().
		d(other.f_());
		return this;
	}

	/**
	 * No field is required, so this builder always reports itself ready to build.
	 */
	@Override
	public final boolean f() {
		return true;
	}

	/**
	 * Each case label is the field number times 8 plus a wire type: 2 for strings, 0 for the ints
	 * and the enum, and 3 for the group. For example, 178 is 22 × 8 + 2 for description. A field
	 * seen twice keeps its last value, except options, which merges. Reading stops when input.a()
	 * returns 0 or when the superclass a(...) returns false for an unhandled tag; either way the
	 * collected unknownFields are stored with c() and r() runs.
	 */
	private RecordBuilder2 mergeFromStream(final com.google.b.k input,
			final dz extensionRegistry) {
		final gz unknownFields = gy
				.a(h_2);
		while (true) {
			int wireTag = input.a();
			switch (wireTag) {
			case 0:
				c(unknownFields.a());
				r();
				return this;
			// Java matches case labels regardless of order, so placing default before the field
			// cases changes nothing.
			default: {
				if (!a(input, unknownFields, extensionRegistry, wireTag)) {
					c(unknownFields.a());
					r();
					return this;
				}
				break;
			}
			case 10: {
				bitField0 |= 0x00000001;
				// The value from input.d() is stored as it is and converted to a String only when
				// a getter or mergeFromRecord asks for it.
				name = input.d();
				break;
			}
			case 18: {
				bitField0 |= 0x00000002;
				label = input.d();
				break;
			}
			case 24: {
				// A number that ItemType.forNumber does not know is kept in unknownFields under
				// field 3. Bit 0x4 stays clear, so kind keeps any earlier value.
				int rawValue = input.f();
				ItemType value = ItemType.forNumber(rawValue);
				if (value == null) {
					unknownFields.a(3, rawValue);
				} else {
					bitField0 |= 0x00000004;
					kind = value;
				}
				break;
			}
			case 34: {
				bitField0 |= 0x00000008;
				key = input.d();
				break;
			}
			case 42: {
				bitField0 |= 0x00000010;
				value = input.d();
				break;
			}
			case 50: {
				bitField0 |= 0x00000020;
				extra = input.d();
				break;
			}
			case 58: {
				bitField0 |= 0x00000040;
				tag = input.d();
				break;
			}
			case 64: {
				bitField0 |= 0x00000080;
				count = input.f();
				break;
			}
			case 99: {
				// field 12 is encoded as a group
				TargetingBuilder subBuilder = Targeting.newBuilder();
				// If options is already present, the existing value seeds subBuilder, so a
				// repeated group merges into it instead of replacing it.
				if ((bitField0 & 0x00000100) == 0x00000100) {
					subBuilder.mergeFrom(optionsBuilder == null ? options
							: (Targeting) optionsBuilder.b());
				}
				input.a(12, subBuilder, extensionRegistry);
				Targeting _o = subBuilder.buildPartial();
				// The decoded value goes to whichever holder is active: the plain field or
				// optionsBuilder.
				if (optionsBuilder == null) {
					options = _o;
					r();
				} else {
					optionsBuilder.a(_o);
				}
				bitField0 |= 0x00000100;
				break;
			}
			case 178: {
				bitField0 |= 0x00000200;
				description = input.d();
				break;
			}
			case 194: {
				bitField0 |= 0x00000400;
				comment = input.d();
				break;
			}
			case 200: {
				bitField0 |= 0x00000800;
				priority = input.f();
				break;
			}
			case 258: {
				bitField0 |= 0x00001000;
				source = input.d();
				break;
			}
			case 264: {
				bitField0 |= 0x00002000;
				size = input.f();
				break;
			}
			}
		}
	}

	/**
	 * All three stream overrides share mergeFromStream and return this same builder.
	 */
	@Override
	public final com.google.b.b_2 a(final com.google.b.k input,
			final dz extensionRegistry) {
		return mergeFromStream(input, extensionRegistry);
	}

	@Override
	public final fj b(final com.google.b.k input,
			final dz extensionRegistry) {
		return mergeFromStream(input, extensionRegistry);
	}

	@Override
	public final com.google.b.d c(final com.google.b.k input,
			final dz extensionRegistry) {
		return mergeFromStream(input, extensionRegistry);
	}
}
