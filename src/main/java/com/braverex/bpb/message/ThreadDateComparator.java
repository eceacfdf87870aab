/*
 * Orders SmsItems by their date field with the newest first; ThreadLoadTask uses it to sort the
 * conversation list.
 */
package com.braverex.bpb.message;

import java.util.Comparator;

final class ThreadDateComparator implements Comparator {
    final ThreadLoadTask task;
    
    ThreadDateComparator(ThreadLoadTask task) {
        this.task = task;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        SmsItem object1 = (SmsItem) o1;
        SmsItem object2 = (SmsItem) o2;
        Long long1 = Long.valueOf(object2.date);
        // compare in reverse so the newest thread comes first
        Long long2 = Long.valueOf(object1.date);
        // Example: dates 100 and 200 give Long(200).compareTo(100) > 0, so the item dated 100
        // sorts after the one dated 200.
        return long1.compareTo(long2);
    }
}
