/*
 * One note: its database id, title and body strings, and a selected flag that only the list's
 * selection mode uses.
 */
package com.braverex.bpb.note;

public final class NoteEntry {

	public int id;
	public String title;
	public String body;
	boolean selected = false;

	public NoteEntry() {
	}

	public NoteEntry(String t, String b) {
		title = t;
		body = b;
	}
}
