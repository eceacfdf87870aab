// Stand-in for the vendor's account, licence and order services: the paths (ServerConfig field names)
// the app posts to, answered in the "key:value" lines its parsing code reads. Accounts and orders are
// kept for real; every licence or activation key is refused and no licence end date is ever granted.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AppRoutes {
    /** The backup file each typebak the phone sends stands for (SmsBackupHelper's prefixes). */
    static final Map<String, String> BACKUP_FILES = new java.util.HashMap<String, String>();
    static {
        BACKUP_FILES.put("sms", "Mse.bkm");
        BACKUP_FILES.put("contact", "Cts.bkm");
        BACKUP_FILES.put("calllog", "Clg.bkm");
    }

    /** Accounts by user name (the phone number): password hash, e-mail, trusted phone, name. */
    final Map<String, Map<String, String>> accounts = new ConcurrentHashMap<String, Map<String, String>>();
    final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
    /** Backup files by user name, then by file name (Mse.bkm, Cts.bkm, Clg.bkm). */
    final Map<String, Map<String, byte[]>> backups = new ConcurrentHashMap<String, Map<String, byte[]>>();
    /** The logs the users sent (Report), by user name. */
    final Map<String, byte[]> logs = new ConcurrentHashMap<String, byte[]>();
    /** Anti-theft results the phone reported to the web. */
    final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    /** The security notice the server hands out with its settings, if a test set one. */
    volatile String securityNotice = null;
    /** The cloud's verdicts by package ("000" clean, "100" cloud threat, "300" SMS threat, ...). */
    final Map<String, String> verdicts = new ConcurrentHashMap<String, String>();
    /** The private box's key of each phone number, made at random the first time the number asks. */
    final Map<String, String> boxKeys = new ConcurrentHashMap<String, String>();

    void addTo(StandInServer server) {
        StandInServer.Route checkUser = new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                Map<String, String> account = accounts.get(user(form));
                if (account == null) {
                    return "result:0\n";
                }
                return "result:1\nactive:0\n" + line("emei", account.get("emei")) + line("email", account.get("email"))
                        + line("custommer_name", account.get("customer_name"));
            }
        };
        for (String path : new String[] { "defaultUrl", "backupUrl", "checkUserUrl", "checkUserBackupUrl", "accountInfoUrl",
                "fptUrl", "partnerCheckUserUrl" }) {
            server.route(path, checkUser);
        }
        StandInServer.Route register = new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                if (accounts.containsKey(user(form))) {
                    return "result:2\n";
                }
                accounts.put(user(form), new ConcurrentHashMap<String, String>(form));
                return "result:1\n";
            }
        };
        for (String path : new String[] { "registerUrl", "backupRegisterUrl", "defaultServerUrl", "fallbackServerUrl",
                "fptRegisterUrl", "partnerServerUrl", "locationRegisterUrl", "location3ServerUrl", "verifyFailureRegisterUrl",
                "verifyServerUrl" }) {
            server.route(path, register);
        }
        server.route("loginUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                Map<String, String> account = signedIn(form);
                if (account == null) {
                    return "result:0\n";
                }
                return "result:1\n" + line("email", account.get("email")) + line("emei", account.get("emei"));
            }
        });
        StandInServer.Route changePassword = new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                Map<String, String> account = signedIn(form);
                if (account == null) {
                    return "result:0\n";
                }
                account.put("password", form.containsKey("newpassword") ? form.get("newpassword") : hash(form.get("new_password")));
                return "result:1\n";
            }
        };
        // a change, or a reset whose new password (a code) goes to the trusted phone or the e-mail address
        for (String path : new String[] { "changePasswordUrl", "passwordChangeUrl", "changePassUrl", "resetPasswordUrl",
                "forgotPasswordUrl", "resetEmailUrl" }) {
            server.route(path, changePassword);
        }
        server.route("changeUsernameUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                Map<String, String> account = accounts.remove(form.get("old_username"));
                if (account == null) {
                    return "result:0\n";
                }
                accounts.put(form.get("new_username"), account);
                return "result:1\n";
            }
        });
        server.route("customerInfoUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                Map<String, String> account = accounts.get(user(form));
                if (account == null) {
                    return "result:0\n";
                }
                account.putAll(form);
                return "result:1\n";
            }
        });
        server.route("reportTypeUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                return "result:1\n";
            }
        });
        // no calls are counted here
        server.route("statsUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                return "result:0||0\n";
            }
        });
        // the service that calls the phone to verify it: no call can be placed from here, so none is listed
        server.route("makeCallServiceUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                return "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                        + "<MakeCallResponse xmlns=\"http://tempuri.org/\"><MakeCallResult>[]</MakeCallResult>"
                        + "</MakeCallResponse></soap:Body></soap:Envelope>";
            }
        });
        server.route("emailChangeUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                Map<String, String> account = signedIn(form);
                if (account == null) {
                    return "result:0\n";
                }
                account.put("email", form.get("email"));
                return "result:1\n";
            }
        });
        // one field for several services: a key is refused, a backup file is kept or handed back, a new
        // trusted phone is kept, a licence check changes nothing
        server.route("serverUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                if (form.containsKey("key")) {
                    return "result:0\nactive:0\n";
                }
                Map<String, byte[]> upload = parts(body);
                if (upload.containsKey("file")) {
                    String name = BACKUP_FILES.get(new String(upload.get("typebak"), StandardCharsets.UTF_8));
                    Map<String, byte[]> files = backups.get(new String(upload.get("username"), StandardCharsets.UTF_8));
                    if (files == null) {
                        files = new ConcurrentHashMap<String, byte[]>();
                        backups.put(new String(upload.get("username"), StandardCharsets.UTF_8), files);
                    }
                    files.put(name, upload.get("file"));
                    return "result:1\n";
                }
                if (form.containsKey("filename")) {
                    Map<String, byte[]> files = backups.get(user(form));
                    byte[] file = files == null ? null : files.get(form.get("filename"));
                    return file == null ? "result:0\n" : "file:" + java.util.Base64.getEncoder().encodeToString(file) + "\n";
                }
                if ("1".equals(form.get("type")) && form.containsKey("value")) {
                    // the phone's MAC address, kept with its account
                    Map<String, String> owner = accounts.get(user(form));
                    if (owner == null || !String.valueOf(form.get("pass")).equals(owner.get("password"))) {
                        return "result:0\n";
                    }
                    owner.put("mac", form.get("value"));
                    return "result:1\n";
                }
                Map<String, String> account = signedIn(form);
                if (form.containsKey("emei") && account != null) {
                    account.put("emei", form.get("emei"));
                    return "result:1\n";
                }
                return "result:0\n";
            }
        });
        // whether the user has backups on the server ("1"), and which
        server.route("backupCheckUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                Map<String, byte[]> files = backups.get(user(form));
                return files == null || files.isEmpty() ? "0\n" : "1\n";
            }
        });
        server.route("backupListUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                Map<String, byte[]> files = backups.get(user(form));
                StringBuilder list = new StringBuilder();
                if (files != null) {
                    for (String name : files.keySet()) {
                        list.append("file:").append(name).append("\n");
                    }
                }
                return list.toString();
            }
        });
        StandInServer.Route refuseKey = new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                return "result:0\nactive:0\n";
            }
        };
        for (String path : new String[] { "activateUrl", "activateBackupUrl", "fallbackUrl", "deviceRegisterUrl",
                "fallbackRegisterUrl" }) {
            server.route(path, refuseKey);
        }
        server.route("expiryCheckUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                return "result:0\nindex_billing_status:0\n";
            }
        });
        // anti-theft results: a pushed command's (multipart) and a location sent by SMS (form)
        StandInServer.Route report = new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                Map<String, String> fields = form.isEmpty() ? multipart(body) : form;
                synchronized (reports) {
                    reports.add(fields);
                }
                return "result:1\n";
            }
        };
        server.route("gcmReportUrl", report);
        server.route("smsReportUrl", report);
        server.route("updateGcmIdUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                Map<String, String> account = signedIn(form);
                if (account == null) {
                    return "result:0\n";
                }
                account.put("reg_id", String.valueOf(form.get("reg_id")));
                return "result:1\n";
            }
        });
        // ads are not served here: every request for one finds none
        StandInServer.Route noAd = new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                return "";
            }
        };
        server.route("adRequestUrl", noAd);
        server.route("adsNotifyUrl", noAd);
        // nor sale-offs
        server.route("saleOffUrl", noAd);
        // an uploaded log is kept for its user
        server.route("logUploadUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                Map<String, byte[]> upload = parts(body);
                logs.put(new String(upload.get("username"), StandardCharsets.UTF_8), upload.get("file"));
                return "result:1\n";
            }
        });
        // the daily settings: "@@"-separated parts; the security notice only when there is one
        server.route("syncInfoUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                return securityNotice == null ? "" : "securitynotify:" + securityNotice;
            }
        });
        server.route("postPhoneUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                String phone = form.get("phone");
                return phone == null || phone.isEmpty() ? "" : boxKeys.computeIfAbsent(phone,
                        number -> new java.math.BigInteger(128, new java.security.SecureRandom()).toString(16));
            }
        });
        server.route("signatureCheckUrl", new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                String verdict = verdicts.get(String.valueOf(form.get("package_name")));
                return "result:" + (verdict == null ? "000" : verdict) + "\n";
            }
        });
        StandInServer.Route order = new StandInServer.Route() {
            @Override
            public String answer(Map<String, String> form, byte[] body) {
                synchronized (orders) {
                    orders.add(form);
                }
                return "result:1\n";
            }
        };
        for (String path : new String[] { "orderUrl", "orderBackupUrl", "resubmitHttpUrl", "resubmitHttpsUrl" }) {
            server.route(path, order);
        }
    }

    /** The account whose password the form gives, as its hash or in plain. */
    private Map<String, String> signedIn(Map<String, String> form) {
        Map<String, String> account = accounts.get(user(form));
        String password = form.get("password");
        if (account == null || password == null) {
            return null;
        }
        String kept = account.get("password");
        return kept.equals(password) || kept.equals(hash(password)) ? account : null;
    }

    /** The text fields of a multipart/form-data body. */
    static Map<String, String> multipart(byte[] body) {
        Map<String, String> fields = new java.util.LinkedHashMap<String, String>();
        for (Map.Entry<String, byte[]> part : parts(body).entrySet()) {
            fields.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The parts of a multipart/form-data body, by name, as the bytes sent. */
    static Map<String, byte[]> parts(byte[] body) {
        Map<String, byte[]> parts = new java.util.LinkedHashMap<String, byte[]>();
        // ISO-8859-1 keeps every byte as one char, so file contents come back unchanged
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return parts;
        }
        String boundary = text.substring(0, lineEnd);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int name = part.indexOf("name=\"");
            int value = part.indexOf("\r\n\r\n");
            if (name >= 0 && value > name) {
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String content = part.substring(value + 4);
                content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
                parts.put(key, content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String user(Map<String, String> form) {
        String user = form.get("username");
        return user == null ? "" : user.startsWith("+") ? user.substring(1) : user;
    }

    private static String line(String key, String value) {
        return value == null || value.isEmpty() ? "" : key + ":" + value + "\n";
    }

    /** The hash the app keeps for a password. */
    static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(("bkis" + password + "bkavtulu").getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
