package app.scan;

/**
 * An app found carrying an ad SDK: flags[i] is 1 for each ad kind i it carries
 * (ComponentNames.ADWARE_NAMES).
 */
public final class AdwareReport {
    public int[] flags = new int[ComponentNames.ADWARE_NAMES.length];
    public String packageName;
    public String appName;
    public String signature;
    public int adwareTypeId;

    public AdwareReport() {
    }

    public AdwareReport(String packageName, String appName, String signature, int adwareTypeId) {
        this.packageName = packageName;
        this.appName = appName;
        this.signature = signature;
        this.adwareTypeId = adwareTypeId;
    }
}
