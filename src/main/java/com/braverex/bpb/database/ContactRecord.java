package com.braverex.bpb.database;

/**
 * A contact of the private box.
 */
public final class ContactRecord {
	public long id;
	public String name;
	public String number;
	// the box's user the contact's messages belong to
	public int userId = 1;
	// how many calls of this contact the private call log keeps (0: no limit)
	public int limit = 0;
	public String accountId;

	public ContactRecord(String name, String number) {
		this.name = name;
		this.number = number;
		this.accountId = name;
	}
}
