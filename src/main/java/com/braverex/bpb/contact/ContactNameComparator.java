/*
 * Orders ContactEntry objects by the natural, case-sensitive String order of their names, so
 * uppercase letters sort before lowercase.
 */
package com.braverex.bpb.contact;

import java.util.Comparator;

final class ContactNameComparator implements Comparator {
	final ContactLoadTask owner;
	ContactNameComparator(ContactLoadTask contactLoadTask) {
		owner = contactLoadTask;
	}
	public final int compare(Object object1, Object object2) {
		ContactEntry entry1 = (ContactEntry) object1;
		ContactEntry entry2 = (ContactEntry) object2;
		return entry1.name.compareTo(entry2.name);
	}
}
