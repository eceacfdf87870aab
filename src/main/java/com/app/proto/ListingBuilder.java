/*
 * ListingBuilder accumulates Entry elements for a Listing, either in the plain list entries or,
 * once getEntriesFieldBuilder() has run, in the fv held by entriesBuilder; one of the two is in
 * use and the other is null. Bit 0x1 of bits marks entries as an ArrayList this builder may add
 * to; when the bit is clear the list may be shared, so ensureEntriesIsMutable copies it first.
 * buildPartial hands the list to a new Listing and clears the bit, while mergeListing and
 * mergeFromStream add elements. The single-letter methods each delegate to copyBuilder,
 * mergeFromMessage, mergeFromStream, buildPartial or buildChecked.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.dz;
import com.google.b.ee;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.ex;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fi;
import com.google.b.fj;
import com.google.b.fv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListingBuilder extends ee implements PayloadOrBuilder  {
	
	    /**
	     * Only bit 0x1 is used: set means entries is an ArrayList owned by this builder.
	     */
	    private int bits;
	    private List entries;
	    /**
	     * Null until getEntriesFieldBuilder() runs; every path that touches entries checks this
	     * first.
	     */
	    private fv entriesBuilder;
	    
	    ListingBuilder() {
	        this.entries = Collections.emptyList();

	        maybeForceBuilderInitialization();
	      }
	    
	    private ListingBuilder(eg parent) {
	        super(parent);
	        this.entries = Collections.emptyList();

	        maybeForceBuilderInitialization();
	      }
	    
	    ListingBuilder(eg parent, byte b) {
	    		this(parent);
	}
	    
	    static Listing buildParsed(ListingBuilder builder) throws ex {
	        Listing result = builder.buildPartial();
	        if (!result.f()) {
	          throw c(result).a();
	        }
	        return result;
	    }
	    
	    static ListingBuilder newInstance() {
	        return new ListingBuilder();
	    }

	    private ListingBuilder mergeFromMessage(fg other) { 
	    		// Anything but a Listing goes to the superclass a(other); a Listing is merged
	    		// field by field.
	    		if(!(other instanceof Listing))	{
	        		super.a(other);
	            	return this;
	         }
	    	    	return mergeListing((Listing)other);
	        }

	    private ListingBuilder mergeFromStream(com.google.b.k input, dz extensionRegistry) {
	    	com.google.b.gz mutable_unknownFields = com.google.b.gy.a(h_2);
	    	while(true) {
	    		// The loop ends only by returning, either on tag 0 or when the superclass a(...)
	    		// returns false for an unhandled tag; both exits first pass
	    		// mutable_unknownFields.a() to c and call r().
	    		int tag = input.a();
	    		switch(tag) {
	    		
	          case 0:
	            this.c(mutable_unknownFields.a());
	            this.r();
	        return this;
	            
	    		case 11:{
	                  // Each element is read into a fresh RequestBuilder and taken with
	                  // buildPartial(), so it is appended without the checked build.
	                  RequestBuilder subBuilder = Entry.newBuilder();
	                  input.a(1, subBuilder, extensionRegistry);
	                  Entry entries2 = subBuilder.buildPartial();
	                  if (entriesBuilder == null) {
	                    // Copies a shared list before the add, so a list adopted from another
	                    // Listing is not changed.
	                    ensureEntriesIsMutable();
	                    entries.add(entries2);
	                    this.r();
	                  } else {
	                    entriesBuilder.a(entries2);
	                  }
	                  break;
	                }
	                
	    		default:
	    		if (!this.a(input, mutable_unknownFields, extensionRegistry, tag)) {
		            this.c(mutable_unknownFields.a());
		            this.r();
	    		return this;
	              }
	              break;
	    		}
	    	}	    
	    }
	    
	    public final Object clone() {
	    	return copyBuilder();
	    }
	    
	    public final fg g() { 
	    	return buildPartial();
	    }
	
	    /**
	     * buildPartial() clears bit 0x1 and makes the list unmodifiable, so the copy and this
	     * builder may share it; whichever adds next copies it first through
	     * ensureEntriesIsMutable.
	     */
	    private ListingBuilder copyBuilder() {
	        ListingBuilder builder = new ListingBuilder();
	        return builder.mergeListing(buildPartial());
		}
	    
	    private Listing buildChecked() {
	        Listing result = buildPartial();
	        if (!result.f()) {
	          throw c(result);
	        }
	        return result;
	      }
	    
	    public final dc d_() {
	        return Listing.getDescriptor();
	    }
	    
	    public final fg j() {
	        return Listing.getDefaultInstance();
	    }
	    
	    final Listing buildPartial() {
	    	Listing listing = new Listing('\0');
	   	    if (entriesBuilder == null) {
	   	      // Example: after two adds bits is 0x1; the list is wrapped with
	   	      // Collections.unmodifiableList and the bit is cleared, so a third add copies into a
	   	      // new ArrayList and the built Listing keeps its two elements.
	   	      if ((bits & 0x00000001) == 1) {
	   	        entries = Collections.unmodifiableList(entries);
	   	        bits = (bits & ~0x00000001);
	   	      }
	   	      listing.entries = entries;
	   	    } else {
	   	      // With a field builder in use, the list comes from entriesBuilder.d() instead.
	   	      listing.entries = entriesBuilder.d();
	   	    }
	   	    
	   	  this.o();
	   	    return listing;
	     }

	    private void ensureEntriesIsMutable() {
	      if ((bits & 0x00000001) != 1) {
	        entries = new ArrayList(entries);
	        bits |= 0x00000001;
	       }
	      }
	    
	    private fv getEntriesFieldBuilder() {
	      if (entriesBuilder == null) {
	        // The fv gets the current list plus whether it is owned (bit 0x1); entries is then
	        // nulled, so later code must go through entriesBuilder.
	        entriesBuilder = new fv(entries, (bits & 0x00000001) == 1, q(), g_3);
	        entries = null;
	      }
	      return entriesBuilder;
	    }

	    private void maybeForceBuilderInitialization() {
	        // Creates the field builder up front only when Listing.q_2 is true.
	        if (Listing.q_2) {
	        getEntriesFieldBuilder();
	        }
	      }
	    
	    protected final el e_() { 
	        return ProtoDescriptors.messageAccessorTable9;
	    }
	    
	    public final boolean f() { 
	    	return true;
	    }

	    public final fh b(fg message) {
	    	return mergeFromMessage(message);
		}

		public final ListingBuilder mergeListing(Listing other) {
			  // Merging the default instance is a no-op, including the f_() merge at the end.
			  if (other != Listing.getDefaultInstance()) {
			        if (entriesBuilder == null) {
			          if (!other.entries.isEmpty()) {
			            // An empty builder adopts other's list by reference and clears bit 0x1.
			            // Example: adopting [e1, e2] and then adding e3 copies the list to [e1,
			            // e2, e3] and leaves other's list at two elements.
			            if (entries.isEmpty()) {
			              entries = other.entries;
			              bits = (bits & ~0x00000001);
			            } else {
			              // A non-empty list gets other's elements appended after its own, in
			              // order.
			              ensureEntriesIsMutable();
			              entries.addAll(other.entries);
			            }
			            this.r();
			          }
			        } else if (!other.entries.isEmpty()) {
			          // When entriesBuilder.c() is true, the field builder is dropped and the list
			          // is adopted as in the plain path; the field builder is re-created only when
			          // Listing.q_2 is true. Otherwise the elements go to entriesBuilder.a.
			          if (entriesBuilder.c()) {
			        	entriesBuilder.a=null;
			            entriesBuilder = null;
			            entries = other.entries;
			            bits = (bits & ~0x00000001);
			            entriesBuilder = 
			              Listing.q_2 ?
			               getEntriesFieldBuilder() : null;
			          } else {
			            entriesBuilder.a(other.entries);
			          }
			        }
			        // other.f_() goes to d() last, after the entries are merged.
			        this.d(other.f_());
			      }
			      return this;
			    }

		/**
		 * e(), d() and k() all return a copy via copyBuilder().
		 */
		public final com.google.b.b_2 e() {
			return copyBuilder();
		}

		public final com.google.b.b_2 a(com.google.b.fg message) {
			return mergeFromMessage(message);
		}

		public final com.google.b.b_2 a(com.google.b.k input,
				com.google.b.dz extensionRegistry) {
			return mergeFromStream(input, extensionRegistry);
					}

		/**
		 * h() and i() both build through buildChecked(), while g() returns buildPartial() without
		 * the check.
		 */
		public final fg h() {
			return buildChecked();
		}

		public final com.google.b.d c(com.google.b.k input,
				com.google.b.dz extensionRegistry) {
			return mergeFromStream(input, extensionRegistry);
		}

		@Override
		public final com.google.b.d k() {
			return d();
		}

		public final ee d() {
			return copyBuilder();
		}

		public final fj b(com.google.b.k input, dz extensionRegistry) {
			return mergeFromStream(input, extensionRegistry);	
				}

		public final fi i() {
			return buildChecked();
		}
}
