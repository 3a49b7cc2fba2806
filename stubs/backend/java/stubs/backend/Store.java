// Stand-in of the app's backend (not the real server), for local runs and tests: the in-memory
// state (users, stations, sessions, history, payments, images) and the rules working on it,
// seeded from stubs/backend/seed.json. Every answer is computed from this state.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.*;

/**
 * The constructor loads seed.json from the classpath into the user and station maps and the
 * history and payment lists. It draws a solid-colour PNG for each seeded image id and dates seeded
 * history and failed payments relative to the current time. BackendServer calls tick before each
 * routed request, so sessions whose booked end has passed are finished at that end time. Finishing
 * a session removes it, adds a history row priced through prices, and then either records a failed
 * payment when the user's method declines or adds the amount to the station owner's pending
 * balance. Rule violations are thrown as ApiError carrying the HTTP status and error code.
 */
final class Store {

    /** An error answered as {"Code","Domain","DebugMessage"} with the HTTP status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        ApiError(int status, String code, String msg) { super(msg); this.status = status; this.code = code; }
    }

    static ApiError err(int status, String code, String msg) { return new ApiError(status, code, msg); }

    static final class User {
        long id; String email, password, username; boolean owner, terms; double balance;
        String pmId, last4, setupSecret; boolean pmValid;
        int accountType, verification; double available, pending;
        JsonElement person, company; String iban;
        String carId, carModel;
        final Map<String, String> carIds = new LinkedHashMap<>(), rfids = new LinkedHashMap<>();
        final List<String> favorites = new ArrayList<>();
    }

    static final class Conn {
        int id, plug, maxPower, access, baseState; String deviceId, name, desc;
        double energy, parking; Double specialEnergy, specialParking;
    }

    static final class Station {
        String id, name, desc, address, qr, serial, tz, wifi; double lat, lng; int baseState, subType;
        Long owner; boolean partner; final List<String> images = new ArrayList<>();
        final List<Conn> conns = new ArrayList<>(); final Set<Long> limitedUsers = new HashSet<>();
        Conn conn(int id) { for (Conn c : conns) if (c.id == id) return c; return null; }
    }

    static final class Session { long user; String station; int conn; long start, end; double power; }

    static final class History {
        long user, owner, start, duration; String station, stationName, currency; double kwh, energyCost, parkingCost;
    }

    static final class Payment {
        long user; Long owner; String pm, description, secret; long cents; int state; // 0 failed, 1 paid
    }

    static final class Pending { String serial, tz; long user, at; }

    static final class Image { final byte[] bytes; final String type; Image(byte[] b, String t) { bytes = b; type = t; } }

    final String currency;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Station> stations = new LinkedHashMap<>();
    final List<Session> sessions = new ArrayList<>();
    final List<History> history = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    final LinkedHashMap<String, Pending> pending = new LinkedHashMap<>();
    final Map<String, Image> images = new HashMap<>();
    final List<String> carModels = new ArrayList<>();
    final JsonObject newStation;
    long nextUserId = 2001;

    static long now() { return System.currentTimeMillis() / 1000; }

    Store() {
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("/stubs/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("stubs/backend/seed.json not on the classpath");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        currency = seed.get("currency").getAsString();
        newStation = seed.getAsJsonObject("newStation");
        seed.getAsJsonArray("carModels").forEach(e -> carModels.add(e.getAsString()));
        for (JsonElement e : seed.getAsJsonArray("stations")) {
            JsonObject o = e.getAsJsonObject();
            Station s = new Station();
            s.id = o.get("id").getAsString(); s.name = str(o, "name"); s.desc = str(o, "description");
            s.address = str(o, "address"); s.lat = o.get("latitude").getAsDouble(); s.lng = o.get("longitude").getAsDouble();
            s.qr = str(o, "qr"); s.serial = str(o, "serial"); s.tz = str(o, "timeZone");
            s.owner = o.has("owner") && !o.get("owner").isJsonNull() ? o.get("owner").getAsLong() : null;
            s.partner = o.get("partner").getAsBoolean(); s.subType = o.get("subType").getAsInt();
            s.baseState = o.get("state").getAsInt();
            o.getAsJsonArray("imageIds").forEach(i -> s.images.add(i.getAsString()));
            o.getAsJsonArray("limitedUsers").forEach(i -> s.limitedUsers.add(i.getAsLong()));
            addConnectors(s, o.getAsJsonArray("connectors"));
            stations.put(s.id, s);
            for (String img : s.images) images.put(img, new Image(drawPng(img, s.name), "image/png"));
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsLong(); u.email = str(o, "email"); u.password = str(o, "password");
            u.username = str(o, "username"); u.owner = o.get("stationOwner").getAsBoolean();
            u.terms = o.get("termsAccepted").getAsBoolean(); u.balance = o.get("balance").getAsDouble();
            u.pmId = str(o, "paymentMethodId"); u.last4 = str(o, "last4");
            u.pmValid = o.has("paymentValid") && o.get("paymentValid").getAsBoolean();
            JsonObject car = o.getAsJsonObject("car");
            u.carId = str(car, "identifier"); u.carModel = str(car, "model");
            o.getAsJsonArray("carIds").forEach(c -> u.carIds.put(str(c.getAsJsonObject(), "Identifier"), str(c.getAsJsonObject(), "Name")));
            o.getAsJsonArray("rfidCards").forEach(c -> u.rfids.put(str(c.getAsJsonObject(), "Identifier"), str(c.getAsJsonObject(), "Name")));
            o.getAsJsonArray("favorites").forEach(f -> u.favorites.add(f.getAsString()));
            if (o.has("moneyAccount")) {
                JsonObject m = o.getAsJsonObject("moneyAccount");
                u.available = m.get("AvailableBalance").getAsDouble(); u.pending = m.get("PendingBalance").getAsDouble();
                applyMoneyAccount(u, m);
                u.verification = m.get("StationOwnerAccountVerificationState").getAsInt();
            }
            users.put(u.id, u);
            if (o.has("failedPayments")) for (JsonElement p : o.getAsJsonArray("failedPayments")) {
                JsonObject po = p.getAsJsonObject();
                Station s = stations.get(po.get("station").getAsString());
                addFailedPayment(u, s, po.get("amount").getAsLong(), now() - po.get("daysAgo").getAsLong() * 86400);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("history")) {
            JsonObject o = e.getAsJsonObject();
            Station s = stations.get(o.get("station").getAsString());
            User u = users.get(o.get("user").getAsLong());
            Conn c = s.conn(o.get("connector").getAsInt());
            long start = LocalDate.now(ZoneOffset.UTC).minusDays(o.get("daysAgo").getAsLong())
                    .atTime(o.get("startHour").getAsInt(), 0).toEpochSecond(ZoneOffset.UTC);
            long dur = o.get("minutes").getAsLong() * 60;
            double[] price = prices(u, s, c);
            double kwh = o.get("kWh").getAsDouble();
            addHistory(u.id, s, start, dur, kwh, kwh * price[0], dur / 3600.0 * price[1]);
        }
        history.sort(Comparator.comparingLong(h -> h.start));
    }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    void addConnectors(Station s, JsonArray arr) {
        for (JsonElement ce : arr) {
            JsonObject co = ce.getAsJsonObject();
            Conn c = new Conn();
            c.id = co.get("id").getAsInt(); c.name = str(co, "name"); c.desc = str(co, "description");
            c.deviceId = (s.serial != null ? s.serial : s.id) + "/" + c.id;
            c.plug = co.get("plugType").getAsInt(); c.maxPower = co.get("maxPower").getAsInt();
            c.access = co.get("accessType").getAsInt(); c.baseState = co.get("state").getAsInt();
            c.energy = co.get("energyPrice").getAsDouble(); c.parking = co.get("parkingPrice").getAsDouble();
            c.specialEnergy = co.has("specialEnergyPrice") ? co.get("specialEnergyPrice").getAsDouble() : null;
            c.specialParking = co.has("specialParkingPrice") ? co.get("specialParkingPrice").getAsDouble() : null;
            s.conns.add(c);
        }
    }

    /** A placeholder photo (one solid colour per image id), so seeded image ids serve real PNGs. */
    static byte[] drawPng(String id, String label) {
        System.setProperty("java.awt.headless", "true");
        int h = Math.abs((id + label).hashCode());
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((h % 360) / 360f, 0.5f, 0.75f));
        g.fillRect(0, 0, 320, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    // ---- users ----

    User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    /** Checks "Basic base64(email:pwd)"; null when no header and not required. */
    User auth(String header, boolean required) {
        if (header == null || header.isBlank()) {
            if (required) throw err(401, "unauthorized", "Authorization header missing");
            return null;
        }
        String h = header.trim();
        if (!h.regionMatches(true, 0, "Basic ", 0, 6)) throw err(401, "unauthorized", "Basic authorization expected");
        String decoded;
        try { decoded = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.ISO_8859_1); }
        catch (IllegalArgumentException e) { throw err(401, "unauthorized", "Malformed credentials"); }
        int colon = decoded.indexOf(':');
        if (colon < 0) throw err(401, "unauthorized", "Malformed credentials");
        User u = byEmail(decoded.substring(0, colon));
        String pwd = decoded.substring(colon + 1);
        String pwdUtf8 = new String(pwd.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        if (u == null || !(u.password.equals(pwd) || u.password.equals(pwdUtf8)))
            throw err(401, "unauthorized", "Wrong email or password");
        return u;
    }

    static boolean validEmail(String e) {
        int at = e == null ? -1 : e.indexOf('@');
        return at > 0 && e.indexOf('.', at) > at + 1 && !e.endsWith(".") && e.indexOf('@', at + 1) < 0 && !e.contains(" ");
    }

    User signUp(String email, String password) {
        if (email == null || !validEmail(email.trim())) throw err(400, "invalid_email", "Not a valid email address");
        if (password == null || password.length() < 6) throw err(400, "invalid_password", "The password needs at least 6 characters");
        if (byEmail(email) != null) throw err(400, "account_already_exists", "An account with this email exists");
        User u = new User();
        u.id = nextUserId++; u.email = email.trim(); u.password = password;
        u.username = u.email.substring(0, u.email.indexOf('@'));
        int h = Math.abs(u.email.toLowerCase().hashCode());
        u.carId = String.format("EVCC-%06X", h & 0xFFFFFF);
        u.carModel = carModels.get(h % carModels.size());
        users.put(u.id, u);
        return u;
    }

    void resetPassword(String email) {
        if (email == null || !validEmail(email.trim())) throw err(400, "invalid_email", "Not a valid email address");
        if (byEmail(email) == null) throw err(404, "resource_not_found", "No account with this email");
        System.out.println("[backend] password reset mail queued for " + email.trim());
    }

    void applyMoneyAccount(User u, JsonObject m) {
        if (m.has("AccountType") && !m.get("AccountType").isJsonNull()) u.accountType = m.get("AccountType").getAsInt();
        u.person = m.has("PrivatePerson") && !m.get("PrivatePerson").isJsonNull() ? m.get("PrivatePerson") : null;
        u.company = m.has("Company") && !m.get("Company").isJsonNull() ? m.get("Company") : null;
        JsonElement p = m.get("PayoutAccount");
        u.iban = p != null && p.isJsonObject() ? str(p.getAsJsonObject(), "AccountNumber") : null;
    }

    static boolean validIban(String iban) {
        String s = iban.replace(" ", "").toUpperCase();
        if (!s.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}")) return false;
        String r = s.substring(4) + s.substring(0, 4);
        int mod = 0;
        for (char ch : r.toCharArray()) {
            int v = Character.isDigit(ch) ? ch - '0' : ch - 'A' + 10;
            mod = v >= 10 ? (mod * 100 + v) % 97 : (mod * 10 + v) % 97;
        }
        return mod == 1;
    }

    /** PUT users/{id}/moneyaccount: the legal data and IBAN; balances and currency stay the server's. */
    void updateMoneyAccount(User u, String pathId, JsonObject body) {
        if (!String.valueOf(u.id).equals(pathId)) throw err(403, "forbidden", "Not your account");
        int type = body.has("AccountType") ? body.get("AccountType").getAsInt() : 0;
        if (type < 0 || type > 2) throw err(400, "bad_request", "AccountType must be 0, 1 or 2");
        JsonElement p = body.get("PayoutAccount");
        String iban = p != null && p.isJsonObject() ? str(p.getAsJsonObject(), "AccountNumber") : null;
        if (iban != null && !iban.isBlank() && !validIban(iban)) throw err(400, "bad_request", "Invalid IBAN");
        if (type == 1 && (!body.has("PrivatePerson") || body.get("PrivatePerson").isJsonNull()))
            throw err(400, "bad_request", "PrivatePerson required for AccountType 1");
        if (type == 2 && (!body.has("Company") || body.get("Company").isJsonNull()))
            throw err(400, "bad_request", "Company required for AccountType 2");
        applyMoneyAccount(u, body);
        if (u.iban != null) u.iban = u.iban.replace(" ", "").toUpperCase();
        boolean complete = u.accountType != 0 && u.iban != null && !u.iban.isBlank();
        u.verification = complete ? 1 : 0;
    }

    Map<String, Object> userDto(User u) {
        Map<String, Object> m = Json.obj("Id", u.id, "Username", u.username, "Email", u.email, "Balance", round2(u.balance),
                "PriceUnit", currency, "IsStationOwner", u.owner,
                "DriverPaymentAccount", Json.obj("Last4CardDigits", u.last4 == null ? "" : u.last4, "HasValidPaymentSource", u.pmValid),
                "TermsAndConditionsAccepted", u.terms);
        if (u.owner) m.put("StationOwnerMoneyAccount", Json.obj("AccountType", u.accountType,
                "AvailableBalance", round2(u.available), "PendingBalance", round2(u.pending), "Currency", currency,
                "PrivatePerson", u.person, "Company", u.company, "StationOwnerAccountVerificationState", u.verification,
                "PayoutAccount", u.iban == null ? null : Json.obj("AccountNumber", u.iban)));
        return m;
    }

    // ---- RFID cards and car ids (identifiers unique across all users) ----

    String addMapping(User u, JsonObject body, boolean rfid) {
        String name = body == null ? null : str(body, "Name"), id = body == null ? null : str(body, "Identifier");
        if (id == null || id.isBlank()) throw err(400, "bad_request", "Identifier required");
        if (name == null || name.isBlank()) throw err(400, "bad_request", "Name required");
        id = id.trim();
        for (User o : users.values())
            for (String k : (rfid ? o.rfids : o.carIds).keySet())
                if (k.equalsIgnoreCase(id)) throw err(400, "bad_request", "Identifier already exists");
        (rfid ? u.rfids : u.carIds).put(id, name.trim());
        return id;
    }

    String removeMapping(User u, String id, boolean rfid) {
        Map<String, String> m = rfid ? u.rfids : u.carIds;
        if (id == null || m.remove(id) == null) throw err(404, "resource_not_found", "No such identifier");
        return id;
    }

    static List<Object> mappings(Map<String, String> m) {
        List<Object> out = new ArrayList<>();
        m.forEach((k, v) -> out.add(Json.obj("Name", v, "Identifier", k)));
        return out;
    }

    // ---- payments ----

    String createSetupIntent(User u) {
        String id = "seti_" + rand(24);
        u.setupSecret = id + "_secret_" + rand(24);
        return u.setupSecret;
    }

    static boolean declines(User u) {
        String pm = u.pmId == null ? "" : u.pmId.toLowerCase();
        return pm.contains("declin") || pm.contains("fail") || "0002".equals(u.last4);
    }

    /** Stores the method; last4 from the id's trailing 4 digits, else 4242. Retries failed payments. */
    void attachPaymentMethod(User u, String pmId) {
        if (pmId == null || pmId.isBlank()) throw err(400, "bad_request", "paymentMethodId required");
        u.pmId = pmId.trim(); u.pmValid = true;
        String tail = u.pmId.length() >= 4 ? u.pmId.substring(u.pmId.length() - 4) : "";
        u.last4 = tail.matches("[0-9]{4}") ? tail : "4242";
        if (!declines(u)) for (Payment p : payments)
            if (p.user == u.id && p.state == 0) { p.state = 1; p.pm = u.pmId; credit(p.owner, p.cents / 100.0); }
    }

    void addFailedPayment(User u, Station s, long cents, long at) {
        Payment p = new Payment();
        p.user = u.id; p.owner = s == null ? null : s.owner; p.pm = u.pmId == null ? "" : u.pmId; p.cents = cents;
        p.description = "Charging at " + (s == null ? "a station" : s.name) + ", " + Json.date(at).substring(0, 10);
        p.secret = "pi_" + rand(24) + "_secret_" + rand(24);
        payments.add(p);
    }

    List<Object> failedPayments(User u) {
        List<Object> out = new ArrayList<>();
        for (Payment p : payments) if (p.user == u.id && p.state == 0)
            out.add(Json.obj("PaymentMethodID", p.pm, "Description", p.description, "AmountToPay", (double) p.cents,
                    "Currency", currency, "StripeClientSecret", p.secret, "PaymentState", p.state, "PaymentLink", ""));
        return out;
    }

    void credit(Long owner, double amount) {
        User o = owner == null ? null : users.get(owner);
        if (o != null) o.pending += amount;
    }

    // ---- stations ----

    Station station(String id) {
        Station s = id == null ? null : stations.get(id.trim().toLowerCase());
        if (s == null) throw err(404, "resource_not_found", "No station " + id);
        return s;
    }

    Session sessionOn(String station, int conn) {
        for (Session x : sessions) if (x.station.equals(station) && x.conn == conn) return x;
        return null;
    }

    int connState(Station s, Conn c) { return sessionOn(s.id, c.id) != null ? 2 : c.baseState; }

    int stationState(Station s) {
        if (s.baseState != 1 && s.baseState != 2) return s.baseState;
        boolean anyFree = false, anyBusy = false;
        for (Conn c : s.conns) { int st = connState(s, c); anyFree |= st == 1; anyBusy |= st == 2; }
        return anyFree ? 1 : anyBusy ? 2 : s.conns.isEmpty() ? 5 : connState(s, s.conns.get(0));
    }

    Map<String, Object> connector(Station s, Conn c) {
        Session x = sessionOn(s.id, c.id);
        return Json.obj("Id", c.id, "DeviceID", c.deviceId, "Name", c.name == null ? "" : c.name,
                "Description", c.desc == null ? "" : c.desc,
                "Price", Json.obj("SpecialUserEnergyPrice", c.specialEnergy, "SpecialUserParkingPrice", c.specialParking,
                        "EnergyPrice", c.energy, "ParkingPrice", c.parking, "Currency", currency),
                "State", connState(s, c), "PlugType", c.plug, "MaxPower", c.maxPower, "AccessType", c.access,
                "ActivePower", x == null ? 0.0 : x.power);
    }

    List<Object> connectors(Station s) {
        List<Object> out = new ArrayList<>();
        for (Conn c : s.conns) out.add(connector(s, c));
        return out;
    }

    Map<String, Object> summary(Station s) {
        return Json.obj("ID", s.id, "Name", s.name, "Description", s.desc, "Address", s.address, "Latitude", s.lat,
                "Longitude", s.lng, "ImageIds", new ArrayList<>(s.images), "State", stationState(s), "Connectors", connectors(s));
    }

    Map<String, Object> full(Station s, User u) {
        Map<String, Object> m = summary(s);
        m.put("Name", s.name == null ? "" : s.name);
        m.put("CanBeManaged", u != null && Objects.equals(s.owner, u.id));
        m.put("StationSubType", s.subType);
        return m;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** GET stations (list form): filters, optional search term, nearest first when a location is given. */
    List<Object> listStations(User u, String location, boolean partners, boolean onlyAvailable, boolean recent, String term) {
        double[] at = null;
        if (location != null && !location.isBlank()) {
            String[] p = location.split(",");
            try { at = new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())}; }
            catch (RuntimeException e) { throw err(400, "bad_request", "location must be lat,lng"); }
        }
        Set<String> used = new HashSet<>();
        if (recent && u != null) {
            long since = now() - 90L * 86400;
            for (History h : history) if (h.user == u.id && h.start >= since) used.add(h.station);
            for (Session x : sessions) if (x.user == u.id) used.add(x.station);
        }
        String t = term == null ? null : term.trim().toLowerCase();
        List<Station> hits = new ArrayList<>();
        for (Station s : stations.values()) {
            if (!partners && s.partner) continue;
            if (onlyAvailable && stationState(s) != 1) continue;
            if (recent && !used.contains(s.id)) continue;
            if (t != null && !t.isEmpty() && !((s.name != null && s.name.toLowerCase().contains(t))
                    || (s.address != null && s.address.toLowerCase().contains(t)))) continue;
            hits.add(s);
        }
        if (at != null) {
            final double[] p = at;
            hits.sort(Comparator.comparingDouble(s -> distanceKm(p[0], p[1], s.lat, s.lng)));
        }
        List<Object> out = new ArrayList<>();
        for (Station s : hits) out.add(summary(s));
        return out;
    }

    /** GET stations/search?qr=: the station's QR code, its id, or a URL ending in / carrying either. */
    Map<String, Object> findByQr(String qr) {
        if (qr == null || qr.isBlank()) throw err(400, "bad_request", "qr required");
        List<String> candidates = new ArrayList<>(List.of(qr.trim()));
        try {
            java.net.URI uri = java.net.URI.create(qr.trim());
            if (uri.getPath() != null) {
                String[] seg = uri.getPath().split("/");
                if (seg.length > 0) candidates.add(seg[seg.length - 1]);
            }
            if (uri.getQuery() != null) for (String kv : uri.getQuery().split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) candidates.add(kv.substring(i + 1));
            }
        } catch (IllegalArgumentException ignored) { }
        for (String c : candidates) for (Station s : stations.values())
            if (c.equalsIgnoreCase(s.qr) || c.equalsIgnoreCase(s.id)) return summary(s);
        throw err(404, "resource_not_found", "No station for this QR code");
    }

    List<Object> favorites(User u) {
        List<Object> out = new ArrayList<>();
        for (String id : u.favorites) if (stations.containsKey(id)) out.add(summary(stations.get(id)));
        return out;
    }

    // ---- operator's stations ----

    Station owned(User u, String id) {
        Station s = station(id);
        if (!Objects.equals(s.owner, u.id)) throw err(403, "forbidden", "Not your station");
        return s;
    }

    List<Object> ownedStations(User u) {
        List<Object> out = new ArrayList<>();
        for (Station s : stations.values()) if (Objects.equals(s.owner, u.id)) out.add(full(s, u));
        return out;
    }

    Map<String, Object> installedBySerial(User u, String serial) {
        for (Station s : stations.values())
            if (serial.trim().equalsIgnoreCase(s.serial) && Objects.equals(s.owner, u.id)) return full(s, u);
        throw err(404, "resource_not_found", "No installed station with serial " + serial);
    }

    /** POST users/stations?serial&tz: the charger is to be installed for u once it comes online. */
    void registerInstall(User u, String serial, String tz) {
        if (serial == null || serial.trim().length() < 4) throw err(400, "bad_request", "serial required");
        serial = serial.trim();
        for (Station s : stations.values())
            if (serial.equalsIgnoreCase(s.serial) && s.owner != null && s.owner != u.id)
                throw err(403, "forbidden", "This charger belongs to another operator");
        String zone = tz == null ? "" : tz;
        for (int i = 0; i < 3 && zone.contains("%"); i++) zone = java.net.URLDecoder.decode(zone, StandardCharsets.UTF_8);
        try { java.time.ZoneId.of(zone); } catch (RuntimeException e) { throw err(400, "bad_request", "Unknown time zone " + zone); }
        Pending p = new Pending();
        p.serial = serial; p.tz = zone; p.user = u.id; p.at = now();
        pending.remove(serial.toUpperCase());
        pending.put(serial.toUpperCase(), p);
    }

    /** The charger joined Wi-Fi and called home: the pending install (by serial, else the latest) becomes a station. */
    String deviceOnline(String serial, String ssid) {
        Pending p = null;
        if (serial != null && !serial.isBlank()) p = pending.get(serial.trim().toUpperCase());
        if (p == null && (serial == null || serial.isBlank())) for (Pending x : pending.values()) if (p == null || x.at >= p.at) p = x;
        if (p == null) return null;
        pending.remove(p.serial.toUpperCase());
        User u = users.get(p.user);
        Station s = null;
        for (Station x : stations.values()) if (p.serial.equalsIgnoreCase(x.serial)) s = x;
        if (s == null) {
            s = new Station();
            s.id = UUID.randomUUID().toString(); s.serial = p.serial; s.name = "obsavik-" + p.serial; s.desc = "";
            s.address = ""; s.lat = newStation.get("latitude").getAsDouble(); s.lng = newStation.get("longitude").getAsDouble();
            s.subType = newStation.get("subType").getAsInt(); s.baseState = 1; s.qr = s.id;
            addConnectors(s, newStation.getAsJsonArray("connectors"));
            stations.put(s.id, s);
        }
        s.owner = u.id; s.tz = p.tz; s.wifi = ssid;
        u.owner = true;
        return s.id;
    }

    Map<String, Object> patchStation(User u, String id, JsonObject d) {
        Station s = owned(u, id);
        String name = str(d, "Name");
        if (name != null && name.isBlank()) throw err(400, "bad_request", "Name must not be blank");
        Double lat = d.has("Latitude") && !d.get("Latitude").isJsonNull() ? d.get("Latitude").getAsDouble() : null;
        Double lng = d.has("Longitude") && !d.get("Longitude").isJsonNull() ? d.get("Longitude").getAsDouble() : null;
        if ((lat != null && Math.abs(lat) > 90) || (lng != null && Math.abs(lng) > 180)) throw err(400, "bad_request", "Bad coordinates");
        if (name != null) s.name = name.trim();
        if (d.has("Description") && !d.get("Description").isJsonNull()) s.desc = str(d, "Description");
        if (d.has("Address") && !d.get("Address").isJsonNull()) s.address = str(d, "Address");
        if (lat != null) s.lat = lat;
        if (lng != null) s.lng = lng;
        return full(s, u);
    }

    List<Object> patchConnectors(User u, String id, JsonArray deltas) {
        Station s = owned(u, id);
        for (JsonElement e : deltas) {   // validate all before changing any
            JsonObject d = e.getAsJsonObject();
            if (!d.has("ID") || s.conn(d.get("ID").getAsInt()) == null) throw err(404, "resource_not_found", "No such connector");
            if (d.has("AccessType") && (d.get("AccessType").getAsInt() < 0 || d.get("AccessType").getAsInt() > 2))
                throw err(400, "bad_request", "AccessType must be 0, 1 or 2");
            for (String k : new String[]{"ParkingPrice", "EnergyPrice"})
                if (d.has(k) && !d.get(k).isJsonNull() && d.get(k).getAsDouble() < 0) throw err(400, "bad_request", k + " < 0");
        }
        for (JsonElement e : deltas) {
            JsonObject d = e.getAsJsonObject();
            Conn c = s.conn(d.get("ID").getAsInt());
            if (str(d, "Name") != null) c.name = str(d, "Name");
            if (str(d, "Description") != null) c.desc = str(d, "Description");
            if (d.has("AccessType") && !d.get("AccessType").isJsonNull()) c.access = d.get("AccessType").getAsInt();
            if (d.has("ParkingPrice") && !d.get("ParkingPrice").isJsonNull()) c.parking = d.get("ParkingPrice").getAsDouble();
            if (d.has("EnergyPrice") && !d.get("EnergyPrice").isJsonNull()) c.energy = d.get("EnergyPrice").getAsDouble();
        }
        return connectors(s);
    }

    int deleteStation(User u, String id) {
        Station s = owned(u, id);
        for (Session x : new ArrayList<>(sessions)) if (x.station.equals(s.id)) finish(x, now());
        stations.remove(s.id);
        for (User o : users.values()) o.favorites.remove(s.id);
        for (String img : s.images) images.remove(img);
        return 1;
    }

    String uploadImage(User u, String stationId, byte[] body) {
        Station s = owned(u, stationId);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("\"") && text.endsWith("\"") && text.length() >= 2) text = text.substring(1, text.length() - 1);
        int comma = text.indexOf("base64,");
        if (comma >= 0) text = text.substring(comma + 7);
        byte[] bytes;
        try { bytes = Base64.getMimeDecoder().decode(text.replace("\\n", "").replace("\\/", "/")); }
        catch (IllegalArgumentException e) { throw err(400, "bad_request", "Body is not base64"); }
        String type = bytes.length > 8 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G' ? "image/png"
                : bytes.length > 3 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8 ? "image/jpeg" : null;
        if (type == null) throw err(400, "bad_request", "Not a PNG or JPEG image");
        String imageId = UUID.randomUUID().toString().replace("-", "");
        images.put(imageId, new Image(bytes, type));
        s.images.add(0, imageId);
        return imageId;
    }

    String removeImage(User u, String stationId, String imageId) {
        Station s = owned(u, stationId);
        String id = imageId == null ? "" : imageId.substring(imageId.lastIndexOf('/') + 1);
        if (!s.images.remove(id)) throw err(404, "resource_not_found", "No such image on this station");
        images.remove(id);
        return id;
    }

    // ---- charging ----

    /** {energy price, parking price} the user pays on this connector: owners charge free, limited-access users get special prices. */
    double[] prices(User u, Station s, Conn c) {
        if (Objects.equals(s.owner, u.id)) return new double[]{0, 0};
        if (s.limitedUsers.contains(u.id))
            return new double[]{c.specialEnergy != null ? c.specialEnergy : c.energy, c.specialParking != null ? c.specialParking : c.parking};
        return new double[]{c.energy, c.parking};
    }

    static double round2(double v) { return Math.round(v * 100.0) / 100.0; }

    /** {kWh, energy cost, parking cost} of a session up to time t. */
    double[] usage(Session x, long t) {
        Station s = stations.get(x.station);
        long secs = Math.max(0, Math.min(t, x.end) - x.start);
        double kwh = x.power * secs / 3600.0;
        double[] p = prices(users.get(x.user), s, s.conn(x.conn));
        return new double[]{kwh, kwh * p[0], secs / 3600.0 * p[1]};
    }

    Map<String, Object> startCharging(User u, JsonObject req) {
        if (req == null || !req.has("StationId") || !req.has("Connector")) throw err(400, "bad_request", "StationId and Connector required");
        Station s = station(req.get("StationId").getAsString());
        Conn c = s.conn(req.get("Connector").getAsInt());
        if (c == null) throw err(404, "resource_not_found", "No such connector");
        long duration = req.has("Duration") ? req.get("Duration").getAsLong() : 0;
        if (duration < 15 * 60 || duration > 49 * 3600) throw err(400, "invalid_charging_duration", "Duration must be 15 min to 49 h (seconds)");
        boolean isOwner = Objects.equals(s.owner, u.id);
        if (c.access == 2 && !isOwner) throw err(403, "forbidden", "Private connector");
        if (c.access == 1 && !isOwner && !s.limitedUsers.contains(u.id)) throw err(403, "forbidden", "Connector limited to its members");
        if ((s.baseState != 1 && s.baseState != 2) || connState(s, c) != 1)
            throw err(409, "connector_not_available", "Connector is not free (state " + connState(s, c) + ")");
        double[] p = prices(u, s, c);
        boolean free = p[0] == 0 && p[1] == 0;
        if (!free) {
            for (Payment x : payments) if (x.user == u.id && x.state == 0) throw err(403, "unauthorized_payments", "Settle failed payments first");
            if (!u.pmValid) throw err(402, "missing_payment_method", "A valid payment method is required");
        }
        Session x = new Session();
        x.user = u.id; x.station = s.id; x.conn = c.id; x.start = now(); x.end = x.start + duration;
        x.power = round2(Math.min(c.maxPower / 1000.0, c.plug == 1 || c.plug == 0 ? 11.0 : 50.0) * 0.95);
        sessions.add(x);
        boolean knownCar = false;
        for (User o : users.values()) knownCar |= o.carIds.containsKey(u.carId);
        return Json.obj("Status", 1, "CarAssignment", knownCar ? null : Json.obj("Identifier", u.carId, "CarModel", u.carModel));
    }

    List<Object> activeSessions(User u, String type) {
        boolean op = "operator".equalsIgnoreCase(type);
        List<Object> out = new ArrayList<>();
        long t = now();
        for (Session x : sessions) {
            Station s = stations.get(x.station);
            if (op ? !Objects.equals(s.owner, u.id) : x.user != u.id) continue;
            double[] use = usage(x, t);
            out.add(Json.obj("Id", s.id, "Connector", x.conn, "Station", summary(s), "Start", x.start, "End", x.end,
                    "ActivePower", x.power, "Consumption", round2(use[0]), "Costs", round2(use[1] + use[2]), "Currency", currency));
        }
        return out;
    }

    void stopCharging(User u, String stationId, int conn) {
        Station s = station(stationId);
        Session x = sessionOn(s.id, conn);
        if (x == null) throw err(404, "resource_not_found", "No active charging on this connector");
        if (x.user != u.id && !Objects.equals(s.owner, u.id)) throw err(403, "forbidden", "Not your charging session");
        finish(x, now());
    }

    /** Ends a session: history row, payment (or failed payment), operator's pending balance. */
    void finish(Session x, long t) {
        sessions.remove(x);
        Station s = stations.get(x.station);
        double[] use = usage(x, t);
        long dur = Math.max(0, Math.min(t, x.end) - x.start);
        addHistory(x.user, s, x.start, dur, use[0], use[1], use[2]);
        long cents = Math.round((round2(use[1]) + round2(use[2])) * 100);
        User u = users.get(x.user);
        if (cents > 0) {
            if (declines(u)) addFailedPayment(u, s, cents, x.start);
            else credit(s.owner, cents / 100.0);
        }
    }

    void addHistory(long user, Station s, long start, long dur, double kwh, double energyCost, double parkingCost) {
        History h = new History();
        h.user = user; h.station = s.id; h.stationName = s.name; h.owner = s.owner == null ? 0 : s.owner;
        h.start = start; h.duration = dur; h.kwh = round2(kwh); h.energyCost = round2(energyCost);
        h.parkingCost = round2(parkingCost); h.currency = currency;
        history.add(h);
    }

    List<Object> history(User u, String type, long from, long to) {
        boolean op = "operator".equalsIgnoreCase(type);
        List<Object> out = new ArrayList<>();
        for (History h : history) {
            if (op ? h.owner != u.id : h.user != u.id) continue;
            if (h.start < from || h.start > to) continue;
            out.add(Json.obj("StationID", h.station, "StationName", h.stationName, "StationUserID", h.owner,
                    "DateTime", Json.date(h.start), "Durration", h.duration, "Consumption", h.kwh,
                    "PriceConsumption", h.energyCost, "PriceParkingTime", h.parkingCost, "PriceUnit", h.currency));
        }
        return out;
    }

    /** Sessions whose booked duration ran out end by themselves. */
    void tick() {
        long t = now();
        for (Session x : new ArrayList<>(sessions)) if (x.end <= t) finish(x, x.end);
        history.sort(Comparator.comparingLong(h -> h.start));
    }

    static String rand(int n) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        Random r = new java.security.SecureRandom();
        for (int i = 0; i < n; i++) b.append(abc.charAt(r.nextInt(abc.length())));
        return b.toString();
    }
}
