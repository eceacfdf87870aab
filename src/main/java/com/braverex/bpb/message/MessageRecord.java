package com.braverex.bpb.message;

/**
 * One SMS, of the box or of the phone.
 */
public final class MessageRecord {
    public long id;
    public int threadId;
    public String address;
    public String person;
    public long date;
    public int read;
    public int type;
    public String body;
    public long encrypt;
    public int dataType;
    public int status;
    public boolean checked;
    // the box's user the message belongs to (sms.user_id); 1 is the one user
    public int userId = 1;
    // a message kept out of a restore to the phone
    public int hidden;

    public MessageRecord(long id, long date, int type, String body) {
        this.id = id;
        this.date = date;
        this.type = type;
        this.body = body;
    }

    public MessageRecord(long id, int threadId, String address, long date, int read, int type, String body,
            long encrypt, int dataType, int status) {
        this(id, threadId, address, null, date, read, type, body, encrypt, dataType, status);
    }

    public MessageRecord(long id, int threadId, String address, String person, long date, int read, int type,
            String body, long encrypt, int dataType, int status) {
        this(id, date, type, body);
        this.threadId = threadId;
        this.address = address;
        this.person = person;
        this.read = read;
        this.encrypt = encrypt;
        this.dataType = dataType;
        this.status = status;
    }
}
