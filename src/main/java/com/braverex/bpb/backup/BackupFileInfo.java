package com.braverex.bpb.backup;

/**
 * a class representing the information of a backup file
 * 
 */
public final class BackupFileInfo {
    /**
     * Holds a file name and its modified time. Both fields are read by BackupFileTimeComparator.
     */
    public BackupFileInfo(final String f, final long time) {
        fileName = f;
        modifiedTime = time;
    }

    String fileName;
    long modifiedTime;
}
