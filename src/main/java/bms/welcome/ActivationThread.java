/*
 * Background worker that sends the entered key to ServerConfig.serverUrl and reports to
 * WelcomeSony through its handler. It URL-encodes the key into a key= form body, fills the URL on
 * first use, posts it with BmsUtils.postHttps, and parses the reply into name:value pairs. A null
 * reply, or one with no valid pairs, sends -2. Each result pair forwards its value. Each active
 * pair stores the active preference and, when its value is 1, calls BmsUtils.startDownloadTask.
 */
package bms.welcome;

import android.os.Bundle;
import android.os.Message;

import bms.account.KeyValue;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

final class ActivationThread extends Thread {
    final ActivateClickListener parent;
    final String key;

    ActivationThread(ActivateClickListener parent, String key) {
        super();
        this.parent = parent;
        this.key = key;
    }

    // Parses response lines of the form name:value
    private static List parseKeyValues(String response) {
        // Lines that do not split into exactly two ':' tokens are skipped. StringTokenizer drops
        // empty tokens, so "result:1" gives one pair, while "a:b:c", ":1" and blank lines give
        // none.
        List list = new ArrayList<>();
        StringTokenizer lines = new StringTokenizer(response, "\n");

        while (lines.hasMoreElements()) {
            String line = lines.nextToken();
            StringTokenizer parts = new StringTokenizer(line, ":");
            KeyValue pair;
            if (parts.countTokens() != 2) {
                pair = null;
            } else {
                pair = new KeyValue(parts.nextToken(), parts.nextToken());
            }

            if (pair != null) {
                list.add(pair);
            }
        }

        return list;
    }

    @Override
    public final void run() {
        try {
            int index = 0;
            String body;
            try {
                // If encoding throws, the error is logged and the request goes out with an empty
                // body.
                String keyParam = "key=" + URLEncoder.encode(this.key, "utf-8");
                body = "" + keyParam;
            } catch (UnsupportedEncodingException ex) {
                BmsUtils.writeLog(ex.getLocalizedMessage());
                body = "";
            }
            if (ServerConfig.serverUrl == null) {
                // Decrypted only while no URL is stored, so later activations reuse the stored
                // value.
                ServerConfig.serverUrl = StringDecryptor.decrypt("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuGrLqd8N5gFM6AgLDWFLIYB+TRV2v+eipw=");
            }
            String response = BmsUtils.postHttps(ServerConfig.serverUrl, body);
            if (response == null) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-2");
                message.setData(bundle);
                this.parent.sony.handler.sendMessage(message);
            } else {
                List pairs = parseKeyValues(response);
                if (pairs.isEmpty()) {
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("data", "-2");
                    message.setData(bundle);
                    this.parent.sony.handler.sendMessage(message);
                } else {
                    // Pairs are handled in reply order, so one reply can send several messages or
                    // none. For example, "active:1" alone stores the flag without notifying the
                    // screen.
                    for (; index < pairs.size(); index++) {
                        KeyValue pair = (KeyValue) pairs.get(index);
                        // Keys match ignoring case, but the active value must equal "1" exactly.
                        if ("result".equalsIgnoreCase(pair.key)) {
                            String value = pair.value;
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putCharSequence("data", value);
                            message.setData(bundle);
                            this.parent.sony.handler.sendMessage(message);
                        } else if ("active".equalsIgnoreCase(pair.key)) {
                            if (pair.value.equals("1")) {
                                this.parent.sony.prefsEditor.putBoolean("active", true);
                                BmsUtils.startDownloadTask(BkavApplication.getAppContext());
                            } else {
                                this.parent.sony.prefsEditor.putBoolean("active", false);
                            }
                            // prefsEditor is the single editor created in WelcomeSony.onCreate,
                            // reused by each activation.
                            this.parent.sony.prefsEditor.commit();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any other failure is only printed, and no message reaches the screen.
            ex.printStackTrace();
        }
    }
}
