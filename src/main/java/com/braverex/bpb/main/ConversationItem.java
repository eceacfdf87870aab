/*
 * Data holder for one conversation or contact entry: thread id, number, display name, message
 * count and selection state, plus lists for items and messages. The three constructors fill
 * different subsets of the fields. Two of them set status to 8, while the four-argument one leaves
 * it at 0. Only the last one sets the timeStart/timeEnd range.
 */
package com.braverex.bpb.main;

import java.util.ArrayList;

public final class ConversationItem {
    
    public int threadId = 0;
    private long lastUpdated = 0;
    public String number = "";
    public String name = "";
    public int count;
    private String token =  "";
    private String key = "";
    public boolean selected = false;
    public int status;
    private int flags;
    
    String label = "";
    String summary = "";
    ArrayList items = new ArrayList();
    ArrayList selectedItems = new ArrayList();
    ArrayList messages = new ArrayList();
    ArrayList checkedItems = new ArrayList();
    private String hash;
    
    public ConversationItem() {}
    
    public long timeStart;
    public long timeEnd;
    
    public ConversationItem(int threadId, String number, String name, int count, int flags) {
        super();
        this.threadId = threadId;
        this.number = number;
        this.name = name;
        this.token = null;
        this.selected = false;
        this.status = 8;
        this.count = count;
        this.flags = flags;
    }

    public ConversationItem(int threadId, String number, String label, int count) {
        super();
        this.threadId = threadId;
        this.number = number;
        // The label argument is stored in name, and the label field itself stays empty.
        this.name = label;
        this.count = count;
    }
    
    public ConversationItem(int threadId, String number, String label, long timeStart, long timeEnd) {
        super();
        this.threadId = threadId;
        this.number = number;
        this.name = label;
        this.hash = null;
        this.selected = false;
        this.status = 8;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }
}
