package com.braverex.bpb.message;

/**
 * One SMS thread offered for the box: the other party, its last message and whether it is chosen.
 */
public final class ConversationContact {
    public int threadId;
    public int messageCount;
    public String number;
    public String name;
    public String snippet;
    public boolean checked;

    public ConversationContact() {
    }

    public ConversationContact(int threadId, int messageCount, String snippet, String number, String name) {
        this.threadId = threadId;
        this.messageCount = messageCount;
        this.snippet = snippet;
        this.number = number;
        this.name = name;
    }
}
