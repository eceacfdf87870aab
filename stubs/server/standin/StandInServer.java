// Stand-in for the app's server (the vendor's web services): an HTTPS server on a free loopback port
// that answers the paths the app calls, the way the app's parsing code expects. Paths are the names
// of the app.main.ServerConfig fields.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** Answers one request, from its path's form fields. */
    public interface Route {
        String answer(Map<String, String> form, byte[] body);
    }

    private final HttpsServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final AppRoutes app = new AppRoutes();

    private StandInServer(HttpsServer server) {
        this.server = server;
    }

    /** Starts on a free loopback port with the key pair the build made (target/server.jks). */
    public static StandInServer start() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/server.jks"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        final StandInServer standIn = new StandInServer(https);
        https.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                standIn.serve(exchange);
            }
        });
        standIn.app.addTo(standIn);
        https.start();
        return standIn;
    }

    /** The base URL every ServerConfig field is built from. */
    public String url() {
        return "https://localhost:" + server.getAddress().getPort() + "/";
    }

    /** For tests: the cloud's verdict on a package (SignatureCheckThread's result codes). */
    public void setVerdict(String packageName, String result) {
        app.verdicts.put(packageName, result);
    }

    /** For tests: an account the server knows, with the hash of its password. */
    public void addAccount(String username, String passwordHash) {
        Map<String, String> account = new ConcurrentHashMap<String, String>();
        account.put("username", username);
        account.put("password", passwordHash);
        app.accounts.put(username, account);
    }

    /** The MAC address the phone reported for the account, if any. */
    public String macAddressOf(String username) {
        Map<String, String> account = app.accounts.get(username);
        return account == null ? null : account.get("mac");
    }

    /** The GCM registration id the phone last sent for the account, if any. */
    public String regIdOf(String username) {
        Map<String, String> account = app.accounts.get(username);
        return account == null ? null : account.get("reg_id");
    }

    /** For tests: the security notice ("result::1||title::...||content::...") the server hands out. */
    public void setSecurityNotice(String notice) {
        app.securityNotice = notice;
    }

    /** The anti-theft results the phone reported so far. */
    public java.util.List<Map<String, String>> reports() {
        synchronized (app.reports) {
            return new java.util.ArrayList<Map<String, String>>(app.reports);
        }
    }

    /** The log the user sent, if any. */
    public byte[] logOf(String username) {
        return app.logs.get(username);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath().substring(1);
        Route route = routes.get(path);
        String answer;
        int status = 200;
        if (route == null) {
            status = 404;
            answer = "unknown path " + path;
        } else {
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            answer = route.answer(form, body);
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
