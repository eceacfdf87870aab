/*
 * Plain record for one DataUsageTracker row: the app's uid, prev tx/rx counters (seeded from
 * TrafficStats), mobile and Wi-Fi tx/rx counters, package name and usage level.
 */
package bms.network;

public final class AppTrafficRecord {
    int uid;
    long prevTx;
    long prevRx;
    public long now3GTx;
    public long now3GRx;
    long nowWifiTx;
    long nowWifiRx;
    public String packageName;
    /**
     * Holds the level 0 to 3 that DataUsageTracker.checkUsageLevels assigns from the mobile total.
     */
    int level = 0;

    public AppTrafficRecord(int uid, long prevTx, long prevRx,
                            long now3GTx, long now3GRx, long nowWifiTx, long nowWifiRx,
                            String packageName, int level) {
        this.uid = uid;
        this.prevTx = prevTx;
        this.prevRx = prevRx;
        this.now3GTx = now3GTx;
        this.now3GRx = now3GRx;
        this.nowWifiTx = nowWifiTx;
        this.nowWifiRx = nowWifiRx;
        this.packageName = packageName;
        this.level = level;
    }
}
