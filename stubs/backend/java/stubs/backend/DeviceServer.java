// Stand-in of the charger's Wi-Fi provisioning endpoint (normally http://192.168.1.1/ on the
// charger's own access point), for local runs and tests. POST provisioning_ap.html takes the
// Wi-Fi settings as a form and, like a real charger, joins that network and calls home: the
// install registered in the BackendServer (POST users/stations?serial&tz) becomes a station.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DeviceServer {
    /** Accepted form field names: the app's deviceSettingsFrom sends ssid and pwd, and other common spellings are taken too. */
    static final String[] SSID_FIELDS = {"ssid", "essid", "wifi_ssid", "SSID"};
    static final String[] PWD_FIELDS = {"pwd", "password", "pass", "psk", "key", "wifi_password", "PWD"};
    static final String[] SERIAL_FIELDS = {"serial", "serialNumber", "sn"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final BackendServer backend;
    private final List<String> received = new ArrayList<>();

    private DeviceServer(HttpServer http, ExecutorService pool, BackendServer backend) {
        this.http = http; this.pool = pool; this.backend = backend;
    }

    public static DeviceServer start(int port, BackendServer backend) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(2);
            DeviceServer d = new DeviceServer(http, pool, backend);
            http.createContext("/", d::handle);
            http.setExecutor(pool);
            http.start();
            return d;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start device stand-in on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** Base URL for the app's device client (ends with '/'). */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The Wi-Fi SSIDs this charger was given, oldest first. */
    public synchronized List<String> receivedSsids() { return new ArrayList<>(received); }

    /** Starts a backend (port args[1], default 8080) and this device (port args[0], default 8081) in one process. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer b = BackendServer.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        DeviceServer d = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081, b);
        System.out.println("backend stand-in: " + b.baseUrl());
        System.out.println("device stand-in: " + d.baseUrl());
        Thread.currentThread().join();
    }

    private static String first(Map<String, String> form, String[] names) {
        for (String n : names) {
            String v = form.get(n);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.equals("/provisioning_ap.html")) { reply(ex, 404, "Not found"); return; }
            if (ex.getRequestMethod().equalsIgnoreCase("GET")) {
                reply(ex, 200, "<html><body><form method=\"post\">ssid <input name=\"ssid\"> pwd <input name=\"pwd\" type=\"password\">"
                        + "<input type=\"submit\"></form></body></html>");
                return;
            }
            if (!ex.getRequestMethod().equalsIgnoreCase("POST")) { reply(ex, 405, "Method not allowed"); return; }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = BackendServer.query(body);
            String ssid = first(form, SSID_FIELDS), pwd = first(form, PWD_FIELDS);
            if (ssid == null || pwd == null) { reply(ex, 400, "ssid and password required"); return; }
            synchronized (this) { received.add(ssid); }
            String stationId = backend.deviceOnline(first(form, SERIAL_FIELDS), ssid);
            System.out.println("[device] settings for '" + ssid + "' accepted; "
                    + (stationId != null ? "online as station " + stationId : "no install registered at the backend"));
            reply(ex, 200, "<html><body>Settings saved. Connecting to " + ssid.replace("<", "&lt;") + "</body></html>");
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "error");
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int status, String html) throws IOException {
        byte[] b = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }
}
