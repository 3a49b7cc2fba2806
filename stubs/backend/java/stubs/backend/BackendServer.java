// Stand-in of the app's backend (not the real server), for local runs and tests: an HTTP server on
// 127.0.0.1 serving the app's Retrofit API under http://127.0.0.1:PORT/api/ from the in-memory Store.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request runs on an eight-thread pool. handle takes the raw path after /api/, splits it into
 * URL-decoded segments without empty ones, and parses the query and body. Then, while holding the
 * Store's monitor, it calls tick to end expired sessions and route to dispatch on the first
 * segment, the method and the segment count. Store state is reached only inside that lock here and
 * in deviceOnline. A result is written as JSON, as raw bytes with their content type for an image,
 * or as an empty 200 for the EMPTY marker. An ApiError becomes its status with a
 * Code/Domain/DebugMessage body, and any other RuntimeException becomes a 500.
 */
public final class BackendServer {
    private static final Object EMPTY = new Object();

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;

    private BackendServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http; this.pool = pool; this.store = store;
    }

    /** Starts on 127.0.0.1:port (0 = a free port), state freshly seeded. */
    public static BackendServer start(int port) {
        try {
            Store store = new Store();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(8);
            BackendServer server = new BackendServer(http, pool, store);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start backend stand-in on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The app's api_endpoint: ends with '/', every API path is relative to it. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Called by DeviceServer when a charger got its Wi-Fi settings; answers the installed station id or null. */
    String deviceOnline(String serial, String ssid) {
        synchronized (store) { return store.deviceOnline(serial, ssid); }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in: " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (!path.startsWith("/api/")) throw Store.err(404, "resource_not_found", "Unknown path " + path);
            List<String> seg = new ArrayList<>();
            for (String s : path.substring(5).split("/")) if (!s.isEmpty()) seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            Object result;
            synchronized (store) {
                store.tick();
                result = route(ex.getRequestMethod().toUpperCase(), seg, q, body, ex.getRequestHeaders().getFirst("Authorization"));
            }
            if (result instanceof Store.Image) {
                Store.Image img = (Store.Image) result;
                send(ex, 200, img.type, img.bytes);
            } else if (result == EMPTY) {
                ex.sendResponseHeaders(200, -1);
            } else {
                send(ex, 200, "application/json; charset=utf-8", Json.GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Store.ApiError e) {
            sendError(ex, e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(ex, 500, "server_error", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void sendError(HttpExchange ex, int status, String code, String msg) throws IOException {
        byte[] b = Json.GSON.toJson(Json.obj("Code", code, "Domain", "obsavik", "DebugMessage", msg)).getBytes(StandardCharsets.UTF_8);
        send(ex, status, "application/json; charset=utf-8", b);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonElement json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonNull()) throw Store.err(400, "bad_request", "JSON body required");
            return e;
        } catch (com.google.gson.JsonParseException e) {
            throw Store.err(400, "bad_request", "Malformed JSON");
        }
    }

    private static JsonObject jsonObject(byte[] body) {
        JsonElement e = json(body);
        if (!e.isJsonObject()) throw Store.err(400, "bad_request", "JSON object expected");
        return e.getAsJsonObject();
    }

    private static boolean flag(Map<String, String> q, String k, boolean def) {
        String v = q.get(k);
        return v == null || v.isEmpty() ? def : Boolean.parseBoolean(v);
    }

    private static long num(Map<String, String> q, String k) {
        try { return Long.parseLong(q.get(k).trim()); }
        catch (RuntimeException e) { throw Store.err(400, "bad_request", k + " must be a number"); }
    }

    private static RuntimeException noRoute(String m, List<String> seg) {
        return Store.err(404, "resource_not_found", "No route " + m + " /api/" + String.join("/", seg));
    }

    // ---- routes (paths relative to /api/) ----

    private Object route(String m, List<String> seg, Map<String, String> q, byte[] body, String authz) {
        Store st = store;
        String head = seg.isEmpty() ? "" : seg.get(0).toLowerCase(), p1 = seg.size() > 1 ? seg.get(1) : null;
        int n = seg.size();
        switch (head) {
            case "users": {
                if (n == 1 && m.equals("POST")) {
                    JsonObject b = jsonObject(body);
                    return st.userDto(st.signUp(Store.str(b, "Email"), Store.str(b, "Password")));
                }
                if (n == 2 && "reset".equalsIgnoreCase(p1) && m.equals("POST")) { st.resetPassword(q.get("email")); return EMPTY; }
                Store.User u = st.auth(authz, true);
                if (n == 1 && m.equals("GET")) return st.userDto(u);
                if (n == 3 && "moneyaccount".equalsIgnoreCase(seg.get(2)) && m.equals("PUT")) {
                    st.updateMoneyAccount(u, p1, jsonObject(body));
                    return EMPTY;
                }
                if (n >= 2 && "stations".equalsIgnoreCase(p1)) {
                    if (n == 2 && m.equals("GET")) return q.containsKey("serial") ? st.installedBySerial(u, q.get("serial")) : st.ownedStations(u);
                    if (n == 2 && m.equals("POST")) { st.registerInstall(u, q.get("serial"), q.get("tz")); return EMPTY; }
                    if (n == 3 && m.equals("PATCH")) return st.patchStation(u, seg.get(2), jsonObject(body));
                    if (n == 4 && "connectors".equalsIgnoreCase(seg.get(3)) && m.equals("PATCH")) {
                        JsonElement e = json(body);
                        if (!e.isJsonArray()) throw Store.err(400, "bad_request", "JSON array expected");
                        return st.patchConnectors(u, seg.get(2), e.getAsJsonArray());
                    }
                }
                throw noRoute(m, seg);
            }
            case "stations": {
                if (!m.equals("GET")) throw noRoute(m, seg);
                if (n == 2 && "search".equalsIgnoreCase(p1)) return st.findByQr(q.get("qr"));
                if (n == 2 && "favorite".equalsIgnoreCase(p1)) return st.favorites(st.auth(authz, true));
                if (n != 1) throw noRoute(m, seg);
                Store.User u = st.auth(authz, false);
                if (q.containsKey("id")) return st.full(st.station(q.get("id")), u);
                return st.listStations(u, q.get("location"), flag(q, "includePartners", true), flag(q, "onlyAvailable", false),
                        flag(q, "onlyRecentlyUsed", false), q.get("searchTerm"));
            }
            case "stationsowner":
                if (n == 1 && m.equals("DELETE")) return st.deleteStation(st.auth(authz, true), q.get("id"));
                throw noRoute(m, seg);
            case "v2":
                if (n == 2 && "chargings".equalsIgnoreCase(p1) && m.equals("POST")) {
                    Store.User u = st.auth(authz, true);
                    return st.startCharging(u, jsonObject(body));
                }
                throw noRoute(m, seg);
            case "chargings": {
                Store.User u = st.auth(authz, true);
                if (n == 1 && m.equals("GET")) return st.activeSessions(u, q.getOrDefault("type", "driver"));
                if (n == 1 && m.equals("DELETE")) { st.stopCharging(u, q.get("id"), (int) num(q, "connector")); return EMPTY; }
                if (n == 2 && "history".equalsIgnoreCase(p1) && m.equals("GET"))
                    return st.history(u, q.getOrDefault("type", "driver"), num(q, "from"), num(q, "to"));
                throw noRoute(m, seg);
            }
            case "termsandconditions":
                if (n == 1 && m.equals("POST")) { st.auth(authz, true).terms = true; return true; }
                throw noRoute(m, seg);
            case "paymentcreatesetupintent":
                if (n == 1 && m.equals("GET")) return st.createSetupIntent(st.auth(authz, true));
                throw noRoute(m, seg);
            case "paymentattachpaymentmethod":
                if (n == 1 && m.equals("POST")) { st.attachPaymentMethod(st.auth(authz, true), q.get("paymentMethodId")); return EMPTY; }
                throw noRoute(m, seg);
            case "failedchargingpaymenthistory":
                if (n == 1 && m.equals("GET")) return st.failedPayments(st.auth(authz, true));
                throw noRoute(m, seg);
            case "caridmapping":
            case "rfidusermapping": {
                boolean rfid = head.startsWith("rfid");
                Store.User u = st.auth(authz, true);
                if (n != 1) throw noRoute(m, seg);
                switch (m) {
                    case "GET": return Store.mappings(rfid ? u.rfids : u.carIds);
                    case "POST": return st.addMapping(u, jsonObject(body), rfid);
                    case "DELETE": return st.removeMapping(u, q.get("identifier"), rfid);
                    default: throw noRoute(m, seg);
                }
            }
            case "image": {
                if (n == 2 && m.equals("GET")) {   // GET image/{imageId}: public, like the app's image URLs
                    Store.Image img = st.images.get(p1);
                    if (img == null) throw Store.err(404, "resource_not_found", "No image " + p1);
                    return img;
                }
                Store.User u = st.auth(authz, true);
                if (n == 2 && m.equals("POST")) return st.uploadImage(u, p1, body);
                if (n == 1 && m.equals("DELETE")) return st.removeImage(u, q.get("stationId"), q.get("imageId"));
                throw noRoute(m, seg);
            }
            default:
                throw noRoute(m, seg);
        }
    }
}
