package com.braverex.bpb.message;

/**
 * One row of a restored conversation table.
 */
public final class MessageRow {
    public int id;
    public int messageCount;
    public String snippet;
    public int userId;

    public MessageRow(int id, int messageCount, String snippet, int userId) {
        this.id = id;
        this.messageCount = messageCount;
        this.snippet = snippet;
        this.userId = userId;
    }
}
