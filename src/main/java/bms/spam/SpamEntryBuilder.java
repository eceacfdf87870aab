/*
 * Collects the required type, text and timestamp, plus count, encodedNote and status with
 * defaults, then build() creates a SpamEntry2 from them.
 */
package bms.spam;

public final class SpamEntryBuilder {
    /**
     * Stays -1 unless code in this package sets it directly.
     */
    long rowId = -1L;

    final int type;
    final String text;
    final long timestamp;
    public long count = 0L;
    public String encodedNote = "";
    public int status = 0;

    public SpamEntryBuilder(int type, String text, long timestamp) {
        this.type = type;
        this.text = text;
        this.timestamp = timestamp;
    }

    public final SpamEntry2 build() {
        return new SpamEntry2(this, (byte) 0);
    }
}
