/*
 * Parses a tagged byte record into a URL string and a text string. It also collects two short tag
 * byte runs, a type byte and a free-form field. parse checks a two-byte header, then loops over
 * one-byte tags, and each tag consumes its own payload into the matching buffer field. The loop
 * succeeds only when a text tag (0x01) decodes both strings, returning 0; truncated or oversized
 * input returns 1 and an unknown tag returns 2. The buffers and their lengths are instance fields
 * that parse never clears, so state carries over between calls on one instance.
 */
package bms.sms;

import java.io.UnsupportedEncodingException;

public final class UrlRecordParser {
	public String   url;        // result
	public String   text;       // result
	/**
	 * Holds the URL bytes as they are built. Every string copy stops one byte short of the 1024
	 * capacity, so a 0 terminator always fits.
	 */
	public byte[]   urlBuffer = new byte[1024];
	public int      urlLength = 0;
	public byte[]   tagBytesA = new byte[7];
	public int      lengthA = 0;
    public byte     type = 0;
    public byte[]   tagBytesB = new byte[7];
	public int      lengthB = 0;
	public byte[]   fieldBuffer = new byte[1024];
	public int      fieldLength = 0;
	public byte[]   textBuffer = new byte[1024];
	public int      textLength = 0;
	public byte[]   input;
    public int      status;
    private static final String[] schemePrefixes = new String[] {"", "http://", "http://www.", "https://", "https://www."};
    private static final String[] domainSuffixes = new String[] {".com/", ".edu/", ".net/", ".org/"};
    
	public UrlRecordParser(byte[] input) {
		this.input = input;
	}
		
	/**
	 * Reads only its argument, never the input field.
	 */
	final int parse(byte[] input) {
		int n = 0;

        if (input.length < 2 || input[n] != 'E' || input[n+1] != (byte)198) {
			return 1;
		}
		n = 2;
					
		while (true) {
			if (n >= input.length) {
				return 1;
			}
			byte tag = input[n++];
			// The payload is an optional 0x03 marker and a 0-terminated string. The byte after it
			// must be 0x01; it is checked but not consumed before returning.
			if (tag == 0x01) {     // text record, must be followed by 0x01
				if (n >= input.length) {
					return 1;
				}
				byte code = input[n++];
				if (code == 0x03) {
					while (true) {
						if (n >= input.length) {
							return 1;
						}
						byte b = input[n++];
						if (b == 0x00) {
							break;
						}
						if (textLength >= textBuffer.length - 1) {
							return 1;
						}
						textBuffer[textLength++] = b;
					}
					textBuffer[textLength] = 0;
				}
				if (n >= input.length || input[n] != 0x01) {
					return 1;
				}
				try {
					text = new String(textBuffer, 0, textLength, "utf-8");
					// The URL is decoded with the platform default charset, while the text uses
					// UTF-8.
					url = new String(urlBuffer, 0, urlLength);
				} catch (UnsupportedEncodingException uee) {
					return 1;
				}
				return 0;
			}
			
			if (tag >= 0x0B && tag <= 0x0F) {	// url starting with a scheme prefix
				tag -= 0x0B;
				System.arraycopy(schemePrefixes[tag].getBytes(),  0, urlBuffer, 0, schemePrefixes[tag].length());
				urlLength = schemePrefixes[tag].length();
				if (n >= input.length) {
					return 1;
				}
				byte code = input[n++];
				if (code == 0x03) {
					while (true) {
						if (n >= input.length) {
							return 1;
						}
						byte b = input[n++];
						if (b == 0x00) {
							break;
						}
						if (urlLength >= urlBuffer.length - 1) {
							return 1;
						}
						urlBuffer[urlLength++] = b;
					}
					urlBuffer[urlLength] = 0;
					if (n >= input.length) {
						return 1;
					}
                    // Peeks at the byte after the terminator without consuming it, so the suffix
                    // check below can see it.
                    code = input[n];
				}
                if (code == (byte)0x85 || code == (byte)0x86 ||
                    code == (byte)0x87 || code == (byte)0x88) { // domain suffix
                    // Byte arithmetic wraps here. (byte)0x85 is -123, so adding 123 yields 0, and
                    // 0x86, 0x87 and 0x88 give 1, 2 and 3; for example, 0x86 appends ".edu/".
                    code += 123;
                    if (urlLength + domainSuffixes[code].length() >= urlBuffer.length) {
                        return 1;
                    }
                    System.arraycopy(domainSuffixes[code].getBytes(),  0, urlBuffer, urlLength, domainSuffixes[code].length());
                    urlLength += domainSuffixes[code].length();
                    if (n + 1 >= input.length) {
                        return 1;
                    }
                    // When this byte is 0x03, n stays put so the string read below can skip two
                    // bytes from n; otherwise n advances by one.
                    code = input[n+1];
                    if (code != 0x03) {
                        n++;
                    }
                }
                if (code == 0x03) {
                    n += 2;
                    while (true) {
                        if (n >= input.length) {
                            return 1;
                        }
                        byte b = input[n++];
                        if (b == 0x00) {
                            break;
                        }
                        if (urlLength >= urlBuffer.length - 1) {
                            return 1;
                        }
                        urlBuffer[urlLength++] = b;
                    }
                    urlBuffer[urlLength] = 0;
                }
			} else if (tag == 0x0A) {
				if (n >= input.length) {
					return 1;
				}
				byte code = input[n++];
				if (code == (byte)0xC3) {
					if (n >= input.length) {
						return 1;
					}
					// The length byte is signed, so 0x80 and above read as negative. These are
					// rejected, as are lengths over 7 or past the end of the input.
					lengthA = (int)input[n++];
					if (lengthA < 0 || lengthA > tagBytesA.length || lengthA > input.length - n) {
						return 1;
					}
					for (int i = 0; i < lengthA; ++i) {
						tagBytesA[i] = input[n++];
					}
				}
			} else if (tag >= 0x05 && tag <= 0x09) {
				type = tag;
			} else if (tag == 0x10) {
				if (n >= input.length) {
					return 1;
				}
				byte code = input[n++];
				if (code == (byte)0xC3) {
					if (n >= input.length) {
						return 1;
					}
					lengthB = (int)input[n++];
					if (lengthB < 0 || lengthB > tagBytesB.length || lengthB > input.length - n) {
						return 1;
					}
					for (int i = 0; i < lengthB; ++i) {
						tagBytesB[i] = input[n++];
					}
				}
			} else if (tag == 0x11) {
				if (n >= input.length) {
					return 1;
				}
				byte code = input[n++];
				if (code == 0x03) {
					while (true) {
						if (n >= input.length) {
							return 1;
						}
						byte b = input[n++];
						if (b == 0x00) {
							break;
						}
						if (fieldLength >= fieldBuffer.length - 1) {
							return 1;
						}
						fieldBuffer[fieldLength++] = b;
					}
					fieldBuffer[fieldLength] = 0;
				}
			} else {
				return 2;
			}
		}
	}
}
