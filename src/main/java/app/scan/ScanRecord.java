package app.scan;

/**
 * A package found infected, kept between scans.
 */
public final class ScanRecord {
    public String appName;
    public String packageName;
    public int threatLevel;
    public int status;
    public String md5Short;

    public ScanRecord(String appName, String packageName, int threatLevel, int status, String md5Short) {
        this.appName = appName;
        this.packageName = packageName;
        this.threatLevel = threatLevel;
        this.status = status;
        this.md5Short = md5Short;
    }

    public ScanRecord(String packageName, int threatLevel, String md5Short) {
        this(packageName, packageName, threatLevel, 0, md5Short);
    }
}
