package com.braverex.bpb.message;

/**
 * The Class IncomingSms.
 * 
 *
 */
public final class IncomingSms {
	
	/** The address. */
	String address;
	
	/** The body. */
	String body;
	
	/** The time. */
	long time;

	/**
	 * Instantiates a new incoming sms.
	 */
	public IncomingSms() {
		// Fields start as empty text and zero time until handleIncomingSms fills them from the
		// PDUs.
		this.address = "";
		this.time = 0;
	
		this.body = "";
	}
}
