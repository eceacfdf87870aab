package app.scan;

/**
 * One scan of the virus diary: when, which kind (1 scheduled, 2 manual, 3 real-time) and how many
 * threats it found.
 */
public final class DiaryEntry {
    public int id;
    public long time;
    public int type;
    public int number;

    public DiaryEntry(int id, long time, int type, int number) {
        this(time, type, number);
        this.id = id;
    }

    public DiaryEntry(long time, int type, int number) {
        this.time = time;
        this.type = type;
        this.number = number;
    }
}
