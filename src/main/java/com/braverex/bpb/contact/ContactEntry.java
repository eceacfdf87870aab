/*
 * Plain holder for one private contact's name and number, with an unchecked selection flag; the
 * two time fields start at zero and the line count at four.
 */
package com.braverex.bpb.contact;

public final class ContactEntry {
	
	String name;
	String number;
	private int displayLines;
	private long firstSeen;
	private long lastSeen;
	boolean checked;

	public ContactEntry(String paramString1, String paramString2) {
		this.name = paramString1;
		this.number = paramString2;
		this.firstSeen = 0L;
		this.lastSeen = 0L;
		this.checked = false;
		this.displayLines = 4;
	}
}
