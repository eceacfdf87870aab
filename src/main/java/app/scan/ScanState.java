package app.scan;

import bms.account.KeyValue;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Names of threats by level, and the server's "key:value" answers.
 */
public final class ScanState {

    private ScanState() {
    }

    /** The threat's name: its family by level, then the short digest of the file. */
    public static String buildThreatName(int threatLevel, String md5Short) {
        String family;
        switch (threatLevel) {
            case 3:
                family = "MB.EavesDrop";
                break;
            case 5:
                family = "MB.SMS";
                break;
            case 6:
                family = "RS.Cloud";
                break;
            case 9:
                family = "MB.PE";
                break;
            case 10:
                family = "MB.Repack";
                break;
            case 12:
                family = "MB.FakeApp";
                break;
            case 13:
                family = "MB.SC";
                break;
            case 14:
                family = "MB.Adware";
                break;
            case 15:
                family = "MB.JunkCode";
                break;
            default:
                family = "MB.APK";
        }
        return md5Short == null || md5Short.length() == 0 ? family : family + "." + md5Short;
    }

    /** The "key:value" lines of an answer. */
    public static List<KeyValue> parseAccountList(String body) {
        List<KeyValue> list = new ArrayList<>();
        StringTokenizer lines = new StringTokenizer(body, "\n");
        while (lines.hasMoreTokens()) {
            StringTokenizer parts = new StringTokenizer(lines.nextToken(), ":");
            if (parts.countTokens() == 2) {
                list.add(new KeyValue(parts.nextToken(), parts.nextToken()));
            }
        }
        return list;
    }
}
