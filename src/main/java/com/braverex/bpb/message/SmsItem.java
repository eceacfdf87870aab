package com.braverex.bpb.message;

/**
 * The Class SmsItem.
 * 
 *
 */
public final class SmsItem {

	/** The id. */
	int id;

	/** The name. */
	String name ;

	/** The display name. */
	String displayName;

	/** The count. */
	int count ;

	/** The snippet. */
	String snippet;

	/** The unread. */
	int unread;

	/** The status. */
	int status ;

	/** The type. */
	int type;

	/** The date. */
	long date;

	/** The address. */
	String address;

	/** The checked. */
	boolean checked;
	
	/**
	 * Instantiates a new sms item.
	 *
	 * @param name the name
	 * @param address the address
	 * @param displayName the display name
	 * @param count the count
	 * @param snippet the snippet
	 * @param unread the unread
	 * @param status the status
	 * @param type the type
	 * @param date the date
	 * @param id the id
	 */
	public SmsItem(String name, String address, String displayName, int count, String snippet, int unread, int status,
			int type, long date, int id) {
		// Values are stored as passed, with no null or range checks.
		this.name = name;
		this.address = address;
		this.displayName = displayName;
		this.count = count;
		this.snippet = snippet;
		this.unread = unread;
		this.type = type;
		this.date = date;
		// The checked state is never taken from the caller; every new item starts unchecked.
		this.checked = false;
		this.status = status;
		this.id = id;
	}
	
}
