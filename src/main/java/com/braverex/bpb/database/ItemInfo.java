/*
 * Plain holder for one item's name, path, size, date, duration, taken time, count and selection
 * flag, filled by one of four constructors that differ in which fields they set and in the default
 * taken time.
 */
package com.braverex.bpb.database;

public final class ItemInfo {

    public long date;

    public long duration;

    public long size;

    public long takenTime;

    public String name;

    public int order;

    private long id;

    public boolean selected;

    public String path;

    public int count;

    private int state = 1;

    public ItemInfo(String name, long size, long date,
            long duration) {
        this.name = name;
        this.size = size;
        this.date = date;
        this.duration = duration;
        // takenTime defaults to 1 here, while the path-based constructor sets 0.
        this.takenTime = 1;
    }

    public ItemInfo(long id, String name, long size, long date,
            long duration, long takenTime) {
        this.id = id;
        this.name = name;
        this.size = size;
        this.date = date;
        this.duration = duration;
        this.takenTime = takenTime;
        // Only this constructor sets id, which is private with no getter in this class, so it
        // stays 0 for the others.
        this.selected = false;
    }

    public ItemInfo(String name, long size, long date,
            long duration, long takenTime, int count) {
        this.name = name;
        this.size = size;
        this.date = date;
        this.duration = duration;
        this.takenTime = takenTime;
        // count is set only here; the other constructors leave it at 0.
        this.count = count;
    }

    public ItemInfo(String path, String name, long size, long duration) {
        this.path = path;
        this.name = name;
        this.size = size;
        // date and takenTime are 0 for path-based items; path stays null when any other
        // constructor is used.
        this.date = 0;
        this.duration = duration;
        this.takenTime = 0;
        this.selected = false;
    }

    @Override
    public final String toString() {
        // String conversion yields just the name, or null when name is null.
        return name;
    }
    
}
