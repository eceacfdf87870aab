/*
 * Orders ContactEntry objects by name with String.compareTo, so the ordering is case-sensitive
 * (uppercase before lowercase) and a null name throws.
 */
package com.braverex.bpb.contact;

import java.util.Comparator;

final class ContactNameComparator2 implements Comparator {

    final ContactLoadTask2 task;

    @Override
    public final int compare(Object obj, Object obj1) {
        ContactEntry contactentry = (ContactEntry)obj;
        ContactEntry contactentry1 = (ContactEntry)obj1;
        return contactentry.name.compareTo(contactentry1.name);
    }

    ContactNameComparator2(ContactLoadTask2 contactloadtask2) {
        task = contactloadtask2;
    }
}
