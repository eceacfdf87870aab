/*
 * Holds one immutable message of fourteen optional fields (eleven strings or byte forms, an
 * ItemType, three ints and a Targeting) and writes it in a tag-based wire form. Each field has a
 * bit in bitField0 that marks it present, and only present fields are sized or written. g() sums
 * the encoded size of the present fields and caches it, and a() calls g() before writing the
 * fields in ascending field number. RecordBuilder2.buildPartial creates instances through
 * Record(char) and fills the package-private fields directly.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.ed;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.eu;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fj;

import java.io.IOException;

public final class Record extends ed
		implements
		AuxOrBuilder {
	// Use Record.newBuilder() to construct.
	private Record() {
		super((byte) 0);
	}

	/**
	 * Used only to build DEFAULT_INSTANCE, and relies on the implicit no-argument superclass
	 * constructor.
	 */
	private Record(byte noInit) {
	}

	/**
	 * Package-private entry point that RecordBuilder2.buildPartial calls with '\0'; the char value
	 * is ignored.
	 */
	Record(char unusedMarker) {
		this();
	}

	private static final Record DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new Record((byte) 0);
		DEFAULT_INSTANCE.name = "";
		DEFAULT_INSTANCE.label = "";
		DEFAULT_INSTANCE.kind = ItemType.NONE;
		DEFAULT_INSTANCE.key = "";
		DEFAULT_INSTANCE.value = "";
		DEFAULT_INSTANCE.extra = "";
		DEFAULT_INSTANCE.tag = "";
		DEFAULT_INSTANCE.count = 0;
		DEFAULT_INSTANCE.options = Targeting.getDefaultInstance();
		DEFAULT_INSTANCE.description = "";
		DEFAULT_INSTANCE.comment = "";
		DEFAULT_INSTANCE.priority = 0;
		DEFAULT_INSTANCE.source = "";
		DEFAULT_INSTANCE.size = 0;
	}

	public static Record getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final fg j() {
		return DEFAULT_INSTANCE;
	}

	public static final dc getDescriptor() {
		return ProtoDescriptors.messageDescriptor16;
	}

	@Override
	protected final el d() {
		return ProtoDescriptors.messageAccessorTable16;
	}

	/**
	 * One presence bit per field in declaration order, from 0x1 for name to 0x2000 for size, with
	 * 0x100 for options. A value is written only when its bit is set, even if the value itself is
	 * non-empty.
	 */
	int bitField0;

	/**
	 * Like the other Object fields, this holds either a String or a com.google.b.h, and its getter
	 * switches it from one form to the other on demand.
	 */
	Object name;

	Object label;

	/**
	 * A com.google.b.h value is converted with e(). The String replaces the stored value only when
	 * eu.a accepts the bytes; otherwise every call converts again.
	 */
	public final String getLabel() {
		final Object ref = label;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			final com.google.b.h bs = (com.google.b.h) ref;
			final String s = bs.e();
			if (eu.a(bs)) {
				label = s;
			}
			return s;
		}
	}

	ItemType kind;

	Object key;

	Object value;

	Object extra;

	Object tag;

	int count;

	public Targeting options;

	Object description;

	Object comment;

	int priority;

	Object source;

	int size;

	/**
	 * -1 means not yet computed and 1 means initialized.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * No field is required, so the first call stores 1 and every call returns true.
	 */
	@Override
	public final boolean f() {
		final byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void a(final com.google.b.m output) throws IOException {
		// Fills the size cache before anything is written.
		g();
		if ((bitField0 & 0x00000001) == 0x00000001) {
			// String fields are written in their com.google.b.h form, which the byte getters
			// produce and then keep.
			output.a(1, getNameBytes());
		}
		if ((bitField0 & 0x00000002) == 0x00000002) {
			output.a(2, getLabelBytes());
		}
		if ((bitField0 & 0x00000004) == 0x00000004) {
			output.b(3, kind.number);
		}
		if ((bitField0 & 0x00000008) == 0x00000008) {
			output.a(4, getKeyBytes());
		}
		if ((bitField0 & 0x00000010) == 0x00000010) {
			output.a(5, getValueBytes());
		}
		if ((bitField0 & 0x00000020) == 0x00000020) {
			output.a(6, getExtraBytes());
		}
		if ((bitField0 & 0x00000040) == 0x00000040) {
			output.a(7, getTagBytes());
		}
		if ((bitField0 & 0x00000080) == 0x00000080) {
			output.a(8, count);
		}
		if ((bitField0 & 0x00000100) == 0x00000100) {
			output.a(12, options);
		}
		if ((bitField0 & 0x00000200) == 0x00000200) {
			output.a(22, getDescriptionBytes());
		}
		if ((bitField0 & 0x00000400) == 0x00000400) {
			output.a(24, getCommentBytes());
		}
		if ((bitField0 & 0x00000800) == 0x00000800) {
			output.a(25, priority);
		}
		if ((bitField0 & 0x00001000) == 0x00001000) {
			output.a(32, getSourceBytes());
		}
		if ((bitField0 & 0x00002000) == 0x00002000) {
			output.a(33, size);
		}
		// f_() writes its own content after all known fields.
		f_().a(output);
	}

	/**
	 * Cached result of g(); it stays -1 until the first call.
	 */
	private int memoizedSerializedSize = -1;

	/**
	 * Uses the same field numbers and presence bits as a(), plus f_().g(). The total is computed
	 * once, so a field changed after the first call is not reflected in later results.
	 */
	@Override
	public final int g() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if ((bitField0 & 0x00000001) == 0x00000001) {
			size += com.google.b.m.c(1, getNameBytes());
		}
		if ((bitField0 & 0x00000002) == 0x00000002) {
			size += com.google.b.m.c(2, getLabelBytes());
		}
		if ((bitField0 & 0x00000004) == 0x00000004) {
			size += com.google.b.m.d(3, kind.number);
		}
		if ((bitField0 & 0x00000008) == 0x00000008) {
			size += com.google.b.m.c(4, getKeyBytes());
		}
		if ((bitField0 & 0x00000010) == 0x00000010) {
			size += com.google.b.m.c(5, getValueBytes());
		}
		if ((bitField0 & 0x00000020) == 0x00000020) {
			size += com.google.b.m.c(6, getExtraBytes());
		}
		if ((bitField0 & 0x00000040) == 0x00000040) {
			size += com.google.b.m.c(7, getTagBytes());
		}
		if ((bitField0 & 0x00000080) == 0x00000080) {
			size += com.google.b.m.c(8, count);
		}
		if ((bitField0 & 0x00000100) == 0x00000100) {
			size += com.google.b.m.d(12, options);
		}
		if ((bitField0 & 0x00000200) == 0x00000200) {
			size += com.google.b.m.c(22, getDescriptionBytes());
		}
		if ((bitField0 & 0x00000400) == 0x00000400) {
			size += com.google.b.m.c(24, getCommentBytes());
		}
		if ((bitField0 & 0x00000800) == 0x00000800) {
			size += com.google.b.m.c(25, priority);
		}
		if ((bitField0 & 0x00001000) == 0x00001000) {
			size += com.google.b.m.c(32, getSourceBytes());
		}
		if ((bitField0 & 0x00002000) == 0x00002000) {
			// this.size is the message field; the unqualified size is the running total.
			size += com.google.b.m.c(33, this.size);
		}
		size += f_().g();
		memoizedSerializedSize = size;
		return size;
	}

	public static RecordBuilder2 newBuilder() {
		return new RecordBuilder2();
	}

	@Override
	public final fh h() {
		return newBuilder();
	}

	/**
	 * Returns a builder prefilled with this message's present fields.
	 */
	@Override
	public final fj i() {
		return new RecordBuilder2().mergeFromRecord(this);
	}

	/**
	 * The builder is attached to parent and starts with default values only.
	 */
	@Override
	protected final fh a(final eg parent) {
		RecordBuilder2 builder = new RecordBuilder2(parent, (byte) 0);
		return builder;
	}

	/**
	 * Converts a String value once and stores the result, so later writes and size counts reuse
	 * the same object. The other byte getters below follow the same pattern.
	 */
	private com.google.b.h getNameBytes() {
		final Object ref = name;
		if (ref instanceof String) {
			com.google.b.h b = com.google.b.h.a((String) ref);
			name = b;
			return b;
		} else {
			return (com.google.b.h) ref;
		}
	}

	private com.google.b.h getLabelBytes() {
		final Object ref = label;
		if (ref instanceof String) {
			com.google.b.h b = com.google.b.h.a((String) ref);
			label = b;
			return b;
		} else {
			return (com.google.b.h) ref;
		}
	}

	private com.google.b.h getKeyBytes() {
		final Object ref = key;
		if (ref instanceof String) {
			com.google.b.h b = com.google.b.h.a((String) ref);
			key = b;
			return b;
		} else {
			return (com.google.b.h) ref;
		}
	}

	private com.google.b.h getValueBytes() {
		final Object ref = value;
		if (ref instanceof String) {
			com.google.b.h b = com.google.b.h.a((String) ref);
			value = b;
			return b;
		} else {
			return (com.google.b.h) ref;
		}
	}

	private com.google.b.h getExtraBytes() {
		final Object ref = extra;
		if (ref instanceof String) {
			com.google.b.h b = com.google.b.h.a((String) ref);
			extra = b;
			return b;
		} else {
			return (com.google.b.h) ref;
		}
	}

	private com.google.b.h getTagBytes() {
		final Object ref = tag;
		if (ref instanceof String) {
			com.google.b.h b = com.google.b.h.a((String) ref);
			tag = b;
			return b;
		} else {
			return (com.google.b.h) ref;
		}
	}

	private com.google.b.h getDescriptionBytes() {
		final Object ref = description;
		if (ref instanceof String) {
			com.google.b.h b = com.google.b.h.a((String) ref);
			description = b;
			return b;
		} else {
			return (com.google.b.h) ref;
		}
	}

	private com.google.b.h getCommentBytes() {
		final Object ref = comment;
		if (ref instanceof String) {
			com.google.b.h b = com.google.b.h.a((String) ref);
			comment = b;
			return b;
		} else {
			return (com.google.b.h) ref;
		}
	}

	private com.google.b.h getSourceBytes() {
		final Object ref = source;
		if (ref instanceof String) {
			com.google.b.h b = com.google.b.h.a((String) ref);
			source = b;
			return b;
		} else {
			return (com.google.b.h) ref;
		}
	}

}
