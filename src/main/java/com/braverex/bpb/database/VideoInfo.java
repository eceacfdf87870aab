package com.braverex.bpb.database;

/**
 * One hidden video: its original name and folder, its name in the box, thumbnail and details.
 */
public final class VideoInfo {
    public String oldName;
    public String bkavName;
    public String oldParent;
    public String thumbPath;
    public long takenTime;
    public String size;
    public String duration;

    public VideoInfo(String oldName, String bkavName, String oldParent, String thumbPath, long takenTime,
            String size, String duration) {
        this.oldName = oldName;
        this.bkavName = bkavName;
        this.oldParent = oldParent;
        this.thumbPath = thumbPath;
        this.takenTime = takenTime;
        this.size = size;
        this.duration = duration;
    }
}
