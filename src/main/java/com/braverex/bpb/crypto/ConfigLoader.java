package com.braverex.bpb.crypto;

import com.braverex.bpb.main.AppConfig;
import com.braverex.bpb.main.AppConfig2;

public final class ConfigLoader {

    public static String decryptString(String input) {
        try {
            if (!"".equals(input)) {
                byte[] data = Base64Codec.decode(input);
                byte[] key = "http://mobile.vendor.example/".getBytes();
                if (key != null) {
                    return new String(ByteKeyCipher.decrypt(data, key));
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static void loadConfigValues() {
        AppConfig.apiUrl = decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwAvK1iHJwDMZ5n95ZlCfAWkPD5R5aYpnf/CAdJGNT+iuKI6AKc8dWoA==");
        AppConfig.enabledFlag = decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtSX9OwIdm7fuATD0QgN50b/n0k58dqctvcwS5FoPA8BfjGngTEFHqTw==");
        AppConfig.hostUrl = decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwAvK1iHJwDMZ5n95ZlCfAWkPD5R5aYpnfD82VARnAf2FXBRkNli1OWQ==");
        AppConfig.memoryRecycleButton = decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtSX9OwIdm7fuATD0QgN50b/n0k58dqctvrmX5T+CXGnmpdOfW890t2yXD4SfJ7Jct");
        AppConfig.storageRecycleButton = decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwAvK1iHJwDMZ5n95ZlCfAWkPD5R5aYpnfOs5oB1vygSKWS4ACzlYrRyXD4SfJ7Jct");
        AppConfig.reportUrl = decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwAvK1iHJwDMZ5n95ZlCfAWkPD5R5aYpnfOs5oB1vygSJTjQSKlm8VgiXD4SfJ7Jct");
        AppConfig.memoryLayout = decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwAvK1iHJwDMZ5n95ZlCfAWkPD5R5aYpnfVzslsj/6MQ9wEW0cM9vtG37pKml1uLSz");
        AppConfig.versionUrl = decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwAvK1iHJwDMZ5n95ZlCfAWkPD5R5aYpnfapPsJTAFqHa6KPMaLrtUtJ71qnASwdmP");
        AppConfig.updateUrl = decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwAvK1iHJwDMZ5n95ZlCfAWkPD5R5aYpnfupHI7DKhj8ovobr6Qhsae+uyIOx1pe74");
        AppConfig.supportUrl = decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwAvK1iHJwDMZ5n95ZlCfAWkPD5R5aYpnfJwlwsM/3vD9GrWRfVfQbh/Aiyt10bU2147oo5H2t5vA=");
        AppConfig.ENABLED_INDEX = decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwAvK1iHJwDMZ5n95ZlCfAWkPD5R5aYpnfQUcyonsMdSfWlq0PZYGnhyGgJyT+F9K4");
        AppConfig.packageLookup = decryptString("bR6SgUXaX1S0xxByvSo/srzCAto2dIaXpTZEUn5e+aRPR7/wGUxSnxrqu5mx6Rp523HSMOH4+j8=");
        AppConfig.titleText = decryptString("qLK1PhO/Fc8=");
        AppConfig.labelText = decryptString("xxyUtKccKwVti6lvgaTfZQ==");
        AppConfig.noticeUrl = decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtbEO4cwMV84aATD0QgN50b/n0k58dqctvIgFjc2hWPwOiUggVDqH1cwiN2O9c6ssK");

        AppConfig2.appName = decryptString("4BybvrxTYz88QL62nBSAyA==");
        AppConfig2.appVersion = decryptString("DWv7HaNRwus7I3cUOrHiJw==");
        AppConfig2.appCode = decryptString("lJDsVm7Q9GDjNlZ2w/31PA==");
        AppConfig2.appKey = decryptString("Rx9VYBXOA1YSKyhJuIiI9x==");
        AppConfig2.appSecret = decryptString("cRJ3UAO+HwfJcAqcnrJ5TQ==");
        AppConfig2.appToken = decryptString("4V0wdoaR6M9ti6lvgaTfZQ==");
        AppConfig2.appId = decryptString("FAZlYWmgElYKR+IeYFfRog==");
        AppConfig2.appHost = decryptString("IcU18zt36DaieQ+0sV/OhXWTsXeZvMd9");
        AppConfig2.appLabel = decryptString("b6giCU6B8+Rti6lvgaTfZQ==");
        AppConfig2.appTag = decryptString("EwnctSocOK0=");
        AppConfig2.appPath = decryptString("MXuyp5QxstYwJM+jDuhCAg==");
    }
}
