package bms.spam;

/**
 * A time rule of the blocking settings, one row of nhcTimesBlock: the days (Monday 1 ... Sunday 64),
 * the minutes of the day it runs from and to, and its type (1, 2: not contacts; 3, 4: everyone;
 * 2 and 4 run overnight; negative when switched off).
 */
public final class BlockRule {
    public String name;
    public int value;
    public int startMinute;
    public int endMinute;
    public int type;
}
