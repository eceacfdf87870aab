package app.scan;

/**
 * The vendor's own apps, which the scan leaves alone.
 */
final class PackageWhitelist {
    static final String[] WHITELISTED_PACKAGES = { "com.braverex.android.bms.vt", "com.braverex.bpb.main",
            "com.braverex.main", "bkav.android.btalk" };

    private PackageWhitelist() {
    }
}
