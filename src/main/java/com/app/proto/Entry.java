/*
 * Entry carries seven sub-message fields, each marked present by one bit of presenceBits.
 * a(output) first calls g() so that memoizedSize holds the summed size, then passes each present
 * field to output.b with its field number, and ends with f_().a(output). g() adds com.google.b.m.e
 * for the same fields in the same order, plus f_().g(), and caches the total. Builders come from
 * RequestBuilder.access$900(). The static DEFAULT_INSTANCE has every field filled with its type's
 * default instance and no bits set.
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

 public final class Entry extends ed implements RequestOrBuilder {

	/**
	 * Shared instance built once in the static block and returned by both getDefaultInstance() and
	 * j().
	 */
	private static final Entry DEFAULT_INSTANCE;

	public Response coordinates;
	public ItemList dimensions;
	public Batch color;
	Group label;
    public Bounds bounds;
	PageList owner;
	public Metadata3 metadata;
	private Entry()	{
			super((byte)0);
	}
	
	private Entry(byte b) {
			
	}

	Entry(char c) {
			this();
	}

	/**
	 * Bit map as read by a() and g(): 0x01 coordinates, 0x02 dimensions, 0x04 color, 0x08 label,
	 * 0x10 bounds, 0x20 metadata, 0x40 owner. A clear bit skips the field even when the field is
	 * non-null.
	 */
	int presenceBits;
	private byte memoizedIsInitialized = -1;
	/**
	 * -1 means not yet computed; g() stores the total once and nothing in this class resets it.
	 */
	private int memoizedSize = -1;
	
	
    public static Entry getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	public static final dc getDescriptor() {
		return ProtoDescriptors.messageDescriptor10;
	}
	 /**
	  * Example: presenceBits 0x06 gives 0x06 & 0x02 == 2, so this returns true.
	  */
	 public final boolean hasDimensions() {
	      return ((presenceBits & 0x00000002) == 2);
	    }
	 
	 public final boolean hasColor() {
	      return ((presenceBits & 0x00000004) == 4);
	    }
	 
	 public final boolean hasBounds() {
	      return ((presenceBits & 0x00000010) == 16);
	    }
	 
	 public final boolean hasMetadata() {
	      return ((presenceBits & 0x00000020) == 32);
	    }
	 
	 /**
	  * Checks no fields: the first call caches 1, and every call returns true.
	  */
	 public final boolean f() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized == 1) return true;
	    if (isInitialized == 0) return false;

	        memoizedIsInitialized = 1;
	        return true;
	  }
	 
	 public final void a(com.google.b.m output) throws IOException { 
	    
		 g();
	    
		 if ((presenceBits & 0x00000001) == 1) {
	         output.b(2, coordinates);
	         }
	    
		 if ((presenceBits & 0x00000002) == 2) {
	        output.b(3, dimensions);
	           }
	    
		 if ((presenceBits & 0x00000004) == 4) {
     	  output.b(4, color);
		 	} 
	    
		 if ((presenceBits & 0x00000008) == 8) {
	         output.b(9, label);
	     	} 
	    
		 if ((presenceBits & 0x00000010) == 16) {
	         output.b(10, bounds);
	     	}	 
	    
	   	
		 // Bit 0x40 is tested before 0x20 so that owner (13) is written before metadata (20),
		 // keeping field numbers ascending; g() follows the same order.
		 if ((presenceBits & 0x00000040) == 64) {
	         output.b(13, owner);
		    }
	    
		 if ((presenceBits & 0x00000020) == 32) {
	         output.b(20, metadata);
		    }
	    
		 f_().a(output);
	   }
	 
	  public final int g() {
	    int size = memoizedSize;
	    // A total cached by an earlier call is reused, so the g() call inside a(output) costs
	    // nothing after the first time.
	    if (size != -1) return size;
	  
	          size = 0;
	          
	          if ((presenceBits & 0x00000001) == 1) {
	            size += com.google.b.m.e(2, coordinates);
	          }
	          
	          if ((presenceBits & 0x00000002) == 2) {
	        	  size += com.google.b.m.e(3, dimensions);
	          }
	          
	          if ((presenceBits & 0x00000004) == 4) {
	        	  size += com.google.b.m.e(4, color);
	          }
	          
	          if ((presenceBits & 0x00000008) == 8) {
	        	  size += com.google.b.m.e(9, label);
	          }
	          
	          if ((presenceBits & 0x00000010) == 16) {
	        	  size += com.google.b.m.e(10, bounds);
	          }
	       
	          
	          if ((presenceBits & 0x00000040) == 64) {
	        	  size += com.google.b.m.e(13, owner);
	          }
	         
	          if ((presenceBits & 0x00000020) == 32) {
	        	  size += com.google.b.m.e(20, metadata);
	          }
	         
	          size += f_().g();
	          memoizedSize = size;
	
	    return size;
	  }
	
	  public static RequestBuilder newBuilder() { 
		 return RequestBuilder.access$900();
	  	}
	 
		
	
	protected final fh a(eg builderParent) { 
		 return new RequestBuilder(builderParent, (byte) 0);
	   	}
	
	protected final el d() {
		return ProtoDescriptors.messageAccessorTable10;
	}
	
	public final fg j() {
		return DEFAULT_INSTANCE;
	}

	public final fj i() {
        return RequestBuilder.access$900().mergeFrom(this);	
	}

	public final fh h() {
		return RequestBuilder.access$900();
	}

	
	static {
		// The byte constructor has an empty body, so only the superclass no-arg constructor runs,
		// unlike Entry(), which passes (byte)0 to super.
		DEFAULT_INSTANCE = new Entry((byte) 0);
		 // Filling every field keeps reads on the default instance from returning null, while
		 // presenceBits stays 0 so each has method reports false.
		 DEFAULT_INSTANCE.coordinates = Response.getDefaultInstance();
		 DEFAULT_INSTANCE.dimensions = ItemList.getDefaultInstance();
		 DEFAULT_INSTANCE.color = Batch.getDefaultInstance();
		 DEFAULT_INSTANCE.label = Group.getDefaultInstance();
		 DEFAULT_INSTANCE.bounds = Bounds.getDefaultInstance();		 
		 DEFAULT_INSTANCE.metadata = Metadata3.getDefaultInstance();
		    DEFAULT_INSTANCE.owner = PageList.getDefaultInstance();
	}
}
