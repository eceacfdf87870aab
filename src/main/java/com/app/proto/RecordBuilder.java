/*
 * RecordBuilder collects eleven fields for a Metadata2, each marked by one bit of presenceBits
 * from 0x1 (name) to 0x400 (tag). Values arrive through the setters, through mergeRecord from
 * another Metadata2, or through mergeFromStream. buildPartial copies every field into a new
 * Metadata2 under that class's field names, with a bit mask matching the set bits. build() adds
 * the result.f() test, while f() on this builder reports whether name, active, index and
 * description are all set. The single-letter methods delegate to copyBuilder, mergeFromMessage,
 * mergeFromStream, buildPartial or build.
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

public final class RecordBuilder extends ee implements RecordOrBuilder  {

	/**
	 * Bits in declaration order: 0x1 name, 0x2 active, 0x4 index, 0x8 description, 0x10 owner,
	 * 0x20 kind, 0x40 url, 0x80 email, 0x100 region, 0x200 code, 0x400 tag.
	 */
	private int presenceBits;
    /**
     * Typed Object so the field can hold either a String from a setter or whatever input.d()
     * returns; the empty-string default is copied out by buildPartial even when the bit is clear.
     */
    private Object name = "";
	boolean active;
	private int index;
	private Object description = "";
	private Object owner = "";
	private Object kind = "";
	private Object url = "";
	private Object email = "";
	private Object region = "";
	private Object code = "";
	private Object tag = "";  
    
    RecordBuilder() {
        maybeForceBuilderInitialization();
    }
    
    private RecordBuilder(eg parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }
    
    RecordBuilder(eg parent, byte b)	{
    			this(parent);
    }
    
    static RecordBuilder newInstance() {
        return new RecordBuilder();
    }
    
    private RecordBuilder mergeFromMessage(fg other) {
    	    // Anything but a Metadata2 goes to the superclass a(other).
    	    if(!(other instanceof Metadata2)) {
    	        	super.a(other);
    	            return this;
    	         }
    	         return mergeRecord((Metadata2)other);
	}    
    
    private RecordBuilder mergeFromStream(com.google.b.k input, dz extensionRegistry) {
    	com.google.b.gz mutable_unknownFields = com.google.b.gy.a(h_2);
	    while(true) {
	    	// Each recognised tag sets its bit before reading, in order: tags 10, 16, 24 up to 90
	    	// for bits 0x1 through 0x400. Tag 16 reads with input.c(), tag 24 with input.f(), and
	    	// the rest with input.d().
	    	int tag = input.a();
	    	
	    	switch(tag) {
	          // Tag 0 stops the loop after passing mutable_unknownFields.a() to c and calling r().
	          case 0:
	            this.c(mutable_unknownFields.a());
	            this.r();
	        return this;
	            
	            case 10:
	            presenceBits |= 0x00000001;
	            name = input.d();
	          break;
	           
	          case 16:
	            presenceBits |= 0x00000002;
	            active = input.c();
	          break;
	           
	          case 24:
	            presenceBits |= 0x00000004;
	            index = input.f();
	          break;
	           
	          case 34:
	            presenceBits |= 0x00000008; 
	            description = input.d();
	          break;
	           
	          case 42:
	            presenceBits |= 0x00000010;
	            owner = input.d();
	          break;
	          
	          case 50:
	            presenceBits |= 0x00000020;
	            kind = input.d();
	          break;
	          
	          case 58:
	            presenceBits |= 0x00000040;
	            url = input.d();
	          break;
	           
	          case 66:
	            presenceBits |= 0x00000080;
	            email = input.d();
	          break;
	           
	          case 74:
	            presenceBits |= 0x00000100;
	            region = input.d();
	          break;
	          
	          case 82:
	            presenceBits |= 0x00000200;
	            code = input.d();
	          break;
	          
	          case 90:
	            presenceBits |= 0x00000400;
	            this.tag = input.d();
	          break;
	          
	          default:
	          // Unrecognised tags go to the superclass a(...); a false result stops the loop the
	          // same way as tag 0, while true continues reading.
	          if (!this.a(input, mutable_unknownFields,extensionRegistry, tag)) {
		            this.c(mutable_unknownFields.a());
		            this.r();
		          return this;           
		          }
		        break;
	        }
  		}
	    }
    
    /**
     * clone(), e(), d() and k() all return copyBuilder().
     */
    public final Object clone() {
        return copyBuilder();
    }
    
    public final dc d_() {
        return Metadata2.getDescriptor();
    }
    
    public final fg j() {
        return Metadata2.getDefaultInstance();
    }

    public final Metadata2 build() {
        Metadata2 result = this.buildPartial();
        
        // Throws c(result) rather than returning when result.f() is false.
        if (!result.f()) {
              throw c(result);
        }
        
        return result;
    }

    public final Metadata2 buildPartial() {
    	 Metadata2 metadata2 = new Metadata2('\0');
    	    // Every field is copied whatever its bit; only the bit mask is filtered. Example:
    	    // presenceBits 0x0B (name, active, description) gives to_bitField 0x0B, and count
    	    // still receives index, which is 0 if never set.
    	    int bitField = presenceBits;
    	    int to_bitField = 0;

    	    if ((bitField & 0x00000001) == 1) {
    	        to_bitField |= 0x00000001;
    	    }
    	    // Builder fields land in Metadata2 under other names, paired by bit: name to title,
    	    // active to enabled, index to count, description to url, owner to author, kind to
    	    // summary, url to tag, email to category, region to keywords, code to language, and
    	    // tag to source.
    	    metadata2.title = name;
    	    if ((bitField & 0x00000002) == 2) {
    	        to_bitField |= 0x00000002;
    	    }
    	    metadata2.enabled = active;
    	        
    	    if ((bitField & 0x00000004) == 4) {
    	        to_bitField |= 0x00000004;
    	    }
    	    metadata2.count = index;
    	    	       
    	    if ((bitField & 0x00000008) == 8) {
    	        to_bitField |= 0x00000008;
    	    }
    	    metadata2.url = description;
    	    
    	    if ((bitField & 0x00000010) == 16) {
    	        to_bitField |= 0x00000010;
    	    }
    	    metadata2.author = owner;
    	    	       
    	    if ((bitField & 0x00000020) == 32) {
    	        to_bitField |= 0x00000020;
    	    }
    	    metadata2.summary = kind;
    	    
    	    if ((bitField & 0x00000040) == 64) {
    	        to_bitField |= 0x00000040;
    	    }
    	    metadata2.tag = url;
    	    
    	    if ((bitField & 0x00000080) == 128) {
    	        to_bitField |= 0x00000080;
    	    }
    	    metadata2.category = email;
    	    	       
    	    if ((bitField & 0x00000100) == 256) {
    	        to_bitField |= 0x00000100;
    	    }
    	    metadata2.keywords = region;
    	     
    	    if ((bitField & 0x00000200) == 512) {
    	        to_bitField |= 0x00000200;
    	    }
    	    metadata2.language = code;
    	     
    	    if ((bitField & 0x00000400) == 1024) {
    	        to_bitField |= 0x00000400;
    	    }
    	    metadata2.source = tag;
    	    	       
    	    metadata2.bitField = to_bitField;
    	    this.o();
    	    return metadata2;
  	}

    /**
     * The copy is made by merging buildPartial() into a fresh builder, so it gets only the fields
     * whose bits are set here.
     */
    private RecordBuilder copyBuilder() {
        RecordBuilder builder = new RecordBuilder();
        return builder.mergeRecord(buildPartial());
        
	}

	private void maybeForceBuilderInitialization() {
        if (Metadata2.q_2) {
        
        }
      }

    protected final el e_() {
		 return ProtoDescriptors.messageAccessorTable22;
	}

	public final boolean f() {
		 // True only when bits 0x1, 0x2, 0x4 and 0x8 are all set. Example: presenceBits 0x07 lacks
		 // description and gives false, while 0x0F or 0x7FF gives true.
		 boolean activeIsSet = ((presenceBits & 0x00000002) == 2);
		 boolean nameIsSet = ((presenceBits & 0x00000001) == 1);
		 boolean indexIsSet = ((presenceBits & 0x00000004) == 4);
		 boolean descriptionIsSet = ((presenceBits & 0x00000008) == 8);
		    
		    if (nameIsSet && activeIsSet && indexIsSet
		      && descriptionIsSet) {
		      return true;
		    }
		return false;
	}

	public final fh b(fg message) {
		return mergeFromMessage(message);
	    
	}

	/**
	 * g() skips the result.f() test that h() and i() get through build().
	 */
	public final fg g() {
		return buildPartial();
	}

	public final fg h() {
		return build();
	}

	public final com.google.b.b_2 e() {
		return copyBuilder();
	}

	public final com.google.b.b_2 a(com.google.b.fg message) {
		return mergeFromMessage(message);
	}

	public final com.google.b.b_2 a(com.google.b.k input, com.google.b.dz extensionRegistry) {
		return mergeFromStream(input, extensionRegistry);
	}

	public final com.google.b.d c(com.google.b.k input, com.google.b.dz extensionRegistry) {
		return mergeFromStream(input, extensionRegistry);
	}

	@Override
	public final com.google.b.d k() {
		return d();
	}

	public final ee d() {
		return copyBuilder();
	}

	public final com.google.b.fj b(com.google.b.k input, com.google.b.dz extensionRegistry) {
		return mergeFromStream(input, extensionRegistry);
	}

	public final com.google.b.fi i() {
		return build();
	}

	/**
	 * Sets bit 0x4 and stores the value; an int needs no null check, unlike the String setters.
	 */
	public final RecordBuilder setIndex(int value) {
			this.presenceBits |= 0x00000004;
	    	this.index = value;
			this.r();
	    	
	    	return this;
	}
	
	public final RecordBuilder mergeRecord(Metadata2 other) {
			// Merging the default instance returns at once, skipping the f_() merge at the end.
			if(other == Metadata2.getDefaultInstance()) return this;
		
			// Fields are read back under the Metadata2 names and passed to the matching setter, so
			// a round trip through buildPartial restores each set builder field under the same
			// bit.
			if(other.hasTitle()) {
				java.lang.Object ref = other.title;
				java.lang.String s;
				// A String is used as is; otherwise the value is cast to com.google.b.h and
				// converted with e(). When eu.a(b) is true, the String is stored back into other,
				// so a later merge of the same message takes the String branch.
				if(ref instanceof java.lang.String) {
					s = (java.lang.String) ref;
				}
				else {
					com.google.b.h b = (com.google.b.h) ref;
					s = b.e();
					if(eu.a(b)) {
					other.title = s;
					 }
				}
				setName(s);
			}
			
			if(other.hasEnabled())
				setActive(other.enabled);
				
				
			if(other.hasCount())
				setIndex(other.count);
			
			if(other.hasUrl()) {
				java.lang.Object ref = other.url;
				java.lang.String s;
				if(ref instanceof java.lang.String) {
					s = (java.lang.String) ref;
				}
				else {
					com.google.b.h b = (com.google.b.h) ref;
					s = b.e();
					if(eu.a(b)) {
					other.url = s;
					 }
				}
				setDescription(s);											
			}
			
			// From bit 0x10 on, presence is tested directly on other.bitField rather than through
			// has methods; each bit matches the one set by buildPartial.
			if(((other.bitField & 0x00000010) == 16) ? 
			        true : false) {
					java.lang.Object ref = other.author;
					java.lang.String s;
					if(ref instanceof java.lang.String) {
					s = (java.lang.String) ref;
					 }
					else {
							com.google.b.h b = (com.google.b.h) ref;
									s = b.e();
									if(eu.a(b)) {
									other.author = s;
									 }
							}				    	    	
					setOwner(s);
			}
			
			if(((other.bitField & 0x00000020) == 32) ? 
			        true : false) {
					java.lang.Object ref = other.summary;
					java.lang.String s;
					if(ref instanceof java.lang.String) {
					s = (java.lang.String) ref;
					 }
					else {
							com.google.b.h b = (com.google.b.h) ref;
									s = b.e();
									if(eu.a(b)) {
									other.summary = s;
									 }
							}				    	    	
					setKind(s);
			}
			
			if(((other.bitField & 0x00000040) == 64) ? 
			        true : false) {
					java.lang.Object ref = other.tag;
					java.lang.String s;
					if(ref instanceof java.lang.String) {
					s = (java.lang.String) ref;
					 }
					else {
							com.google.b.h b = (com.google.b.h) ref;
									s = b.e();
									if(eu.a(b)) {
									other.tag = s;
									 }
							}				    	    	
					setUrl(s);
			}
			
			if(((other.bitField & 0x00000080) == 128) ? 
			        true : false) {
					java.lang.Object ref = other.category;
					java.lang.String s;
					if(ref instanceof java.lang.String) {
					s = (java.lang.String) ref;
					 }
					else {
							com.google.b.h b = (com.google.b.h) ref;
									s = b.e();
									if(eu.a(b)) {
									other.category = s;
									 }
							}				    	    	
					setEmail(s);
			}
			
			if(((other.bitField & 0x00000100) == 256) ? 
			        true : false) {
					java.lang.Object ref = other.keywords;
					java.lang.String s;
					if(ref instanceof java.lang.String) {
					s = (java.lang.String) ref;
					 }
					else {
							com.google.b.h b = (com.google.b.h) ref;
									s = b.e();
									if(eu.a(b)) {
									other.keywords = s;
									 }
							}				    	    	
					setRegion(s);
			}
			
			if(((other.bitField & 0x00000200) == 512) ? 
			        true : false) {
					java.lang.Object ref = other.language;
					java.lang.String s;
					if(ref instanceof java.lang.String) {
					s = (java.lang.String) ref;
					 }
					else {
							com.google.b.h b = (com.google.b.h) ref;
									s = b.e();
									if(eu.a(b)) {
									other.language = s;
									 }
							}				    	    	
					setCode(s);
			}
			
			if(((other.bitField & 0x00000400) == 1024) ? 
			        true : false) {
					java.lang.Object ref = other.source;
					java.lang.String s;
					if(ref instanceof java.lang.String) {
					s = (java.lang.String) ref;
					 }
					else {
							com.google.b.h b = (com.google.b.h) ref;
									s = b.e();
									if(eu.a(b)) {
									other.source = s;
									 }
							}				    	    	
					setTag(s);
			}
								
			// other.f_() is passed to d() last, after all set fields have been copied.
			this.d(other.f_());
	    	
	    	return this;
	}
	
	 /**
	  * A null value throws NullPointerException before the bit is set, so a rejected call leaves
	  * presenceBits and name unchanged; each later String setter follows the same order.
	  */
	 public final RecordBuilder setName(String value) {
	      if (value==null) {
	    throw new NullPointerException();
	  }
	    this.presenceBits |= 0x00000001;
	    name = value;
	    
	    this.r();
	    
	    return this;
	  }

	/**
	 * Booleans need no null check; false still marks the field present through bit 0x2.
	 */
	public final RecordBuilder setActive(boolean value) {
		this.presenceBits |= 0x00000002;
		    active = value;
		      this.r();    
	   return this;
	  }
	
	public final RecordBuilder setDescription(String value) {
	      if (value==null) {
	    throw new NullPointerException();
	  }
	    this.presenceBits |= 0x00000008;
	    description = value;
	    this.r();
	    
	    return this;
	  }
	
	public final RecordBuilder setOwner(String value) {
	      if (value==null) {
	    throw new NullPointerException();
	  }
	    this.presenceBits |= 0x00000010;
	    owner = value;
	    this.r();
	    
	    return this;
	  }

	 public final RecordBuilder setKind(String value) {
	      if (value==null) {
	    throw new NullPointerException();
	  }
	    this.presenceBits |= 0x00000020;
	    kind = value;
	    this.r();
	    
	    return this;
	  }
	 
	  public final RecordBuilder setUrl(String value) {
	      if (value==null) {
	    throw new NullPointerException();
	  }
	    this.presenceBits |= 0x00000040;
	    url = value;
	    this.r();
	    
	    return this;
	  }
	  
	  public final RecordBuilder setEmail(String value) {
	      if (value==null) {
	    throw new NullPointerException();
	  }
	    this.presenceBits |= 0x00000080;
	    email = value;
	    
	    this.r();
	    
	    return this;
	  }

	  public final RecordBuilder setRegion(String value) {
	      if (value==null) {
	    throw new NullPointerException();
	  }
	    this.presenceBits |= 0x00000100;
	    region = value;
	    
	    this.r();
	    
	    return this;
	  }

	  public final RecordBuilder setCode(String value) {
	      if (value==null) {
	    throw new NullPointerException();
	  }
	    this.presenceBits |= 0x00000200;
	    code = value;
	    
	    this.r();
	    
	    return this;
	  }

	  /**
	   * Last String setter, for bit 0x400; mergeRecord feeds it from other.source.
	   */
	  public final RecordBuilder setTag(String value) {
	      if (value==null) {
	    throw new NullPointerException();
	  }
	    this.presenceBits |= 0x00000400;
	    tag = value;
	    
	    this.r();
	    
	    return this;
	  }
}
