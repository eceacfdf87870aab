/*
 * Orders BackupFileInfo entries newest first by modifiedTime; both arguments must be
 * BackupFileInfo, or the casts throw.
 */
package com.braverex.bpb.backup;

import java.util.Comparator;

final class BackupFileTimeComparator implements Comparator {

    private final RestoreProcessClickListener owner;

    BackupFileTimeComparator(
            RestoreProcessClickListener restoreProcessClickListener) {
        this.owner = restoreProcessClickListener;
    }

    @Override
    public final int compare(Object first, Object second) {
        BackupFileInfo f1 = (BackupFileInfo) first;
        BackupFileInfo f2 = (BackupFileInfo) second;
        // The arguments are swapped to give descending order. For times 100 and 200,
        // Long(200).compareTo(100) is positive, so the older file sorts after the newer one.
        return Long.valueOf(f2.modifiedTime)
                .compareTo(Long.valueOf(f1.modifiedTime));
    }
}
