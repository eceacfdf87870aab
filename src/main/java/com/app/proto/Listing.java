/*
 * Listing holds a raw list, entries, that ListingBuilder fills with Entry objects under field
 * number 1. a(output) first calls g() to cache the size, then passes each element to output.a(1,
 * ...) and ends with f_().a(output). g() sums com.google.b.m.d(1, ...) per element plus f_().g().
 * parseFrom reads bytes through a new ListingBuilder and finishes with buildParsed.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.ed;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.ex;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fi;
import com.google.b.fj;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Listing extends ed implements PayloadOrBuilder {
        
	public List entries;
	private static final Listing DEFAULT_INSTANCE;
	private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;
    
    private Listing() {
        super((byte)0);
    }
    
    private Listing(byte b) {
	}

    Listing(char c) {
        this();
    }

	public static Listing getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static Listing parseFrom(byte[] data)  throws ex {
    	// The builder returned by a(data) is cast back to ListingBuilder and finished by
    	// buildParsed, which throws c(result).a() if f() is false.
    	return ListingBuilder.buildParsed((ListingBuilder) ListingBuilder.newInstance().a(data));
    }

	public static final dc getDescriptor() {
		 return ProtoDescriptors.messageDescriptor9;
	}

	protected final el d() {
		return ProtoDescriptors.messageAccessorTable9;
	}
    
    public final fj i()  {
        return new ListingBuilder().mergeListing(this);
    }

	public final void a(com.google.b.m output) throws IOException {
		g();
		
		for(int i = 0; i < entries.size(); i++)
			output.a(1, (fi) entries.get(i));
		
		f_().a(output);
		
	}

	public final int g() {
		
        // The local copy shadows the field; the sum is written back to this.memoizedSize only once
        // it is complete.
        int memoizedSize = this.memoizedSize;
    	
    	if(memoizedSize != -1) return memoizedSize;
     
    	memoizedSize = 0;
    	
    	 for(int i = 0; i < entries.size(); i++) {
     	     memoizedSize += com.google.b.m.d(1, (fi) entries.get(i));
        }

     	  memoizedSize += f_().g();
        this.memoizedSize = memoizedSize;
      return memoizedSize;
	}

	public final boolean f() {
	    byte init = memoizedIsInitialized;
	    
	    // Any cached value other than -1 is 1, since this class only ever assigns 1, so f() always
	    // returns true.
	    if(init != -1) return init == 1;
	      memoizedIsInitialized = 1;
	   return true;
	}

	protected final fh a(eg builderParent) { 
		    	return new ListingBuilder(builderParent, (byte)0);
		    }

	public final fg j() {
		
		return DEFAULT_INSTANCE;
	}

	public final fh h() {
		return new ListingBuilder();
	}
		
	static {
       	  DEFAULT_INSTANCE = new Listing((byte)0);
       	  // An empty list rather than null lets a() and g() loop over the default instance with
       	  // zero iterations.
       	  DEFAULT_INSTANCE.entries = Collections.emptyList();
       	    }

}
