package app.scan;

import java.util.ArrayList;

/**
 * The findings of one diary entry, sorted for the report.
 */
public final class ScanReportData {
    public boolean hasVirus;
    public boolean hasWarning;
    public boolean hasIgnored;
    public int priority;
    public ArrayList<MalwareFileInfo> suspiciousList = new ArrayList<>();
    public ArrayList<MalwareFileInfo> ignoredList = new ArrayList<>();
    public ArrayList<MalwareFileInfo> malwareList = new ArrayList<>();
    public ArrayList<MalwareFileInfo> safeList = new ArrayList<>();

    public void addSuspicious(MalwareFileInfo record) {
        suspiciousList.add(record);
    }

    public void addIgnored(MalwareFileInfo record) {
        ignoredList.add(record);
    }

    public void addMalware(MalwareFileInfo record) {
        malwareList.add(record);
    }

    public void addSafe(MalwareFileInfo record) {
        safeList.add(record);
    }
}
