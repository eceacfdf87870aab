package com.braverex.bpb.database;

/**
 * One hidden image: its original name and folder, its name in the box, its thumbnail and date.
 */
public final class FileRecord {
    public String originalName;
    public String fileName;
    public String originalDirectory;
    public String thumbnailPath;
    public long date;

    public FileRecord(String originalName, String fileName, String originalDirectory, String thumbnailPath,
            long date) {
        this.originalName = originalName;
        this.fileName = fileName;
        this.originalDirectory = originalDirectory;
        this.thumbnailPath = thumbnailPath;
        this.date = date;
    }
}
