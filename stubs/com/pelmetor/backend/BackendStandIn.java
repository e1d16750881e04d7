package com.pelmetor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stands in for the PelmeTor backend the app talks to (its api_endpoint, paths as in PelmeTorAPI), the web page
 * where a person links a TV code (POST /web/link), the image/video host (/img/..., /media/...) and the Mixpanel
 * collector (/track/, /engage/, /groups/; decoded events at GET /events), and Google's side of sign-in: the server
 * auth codes that issueGoogleCode gives the Google account stand-in and POST auth/google/ takes once. Data lives
 * in memory, seeded from the JSON file named by system property backend.data (default stubs/backend-data.json).
 * Amounts are in cents.
 */
public class BackendStandIn implements HttpHandler {

    private static final long DAY = 86400000L, RENTAL_TIME = 2 * DAY;
    private static final int CHECK_PERIOD = 30;

    private final Gson gson = new Gson();
    private final SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private final HttpServer server;
    private final String base;
    private final JsonObject db;
    private final Map<String, JsonObject> sessions = new HashMap<>(); // token -> user record
    private final Map<String, JsonObject> links = new HashMap<>();    // TV code -> user record linked on the web
    private final Map<String, String> googleCodes = new HashMap<>();  // Google server auth code -> its account's email
    private final JsonArray events = new JsonArray();
    private int nextId = 1000;

    // the request being answered
    private HttpExchange ex;
    private String body;
    private Map<String, String> query;

    private BackendStandIn(int port) throws IOException {
        dates.setTimeZone(TimeZone.getTimeZone("UTC"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("backend.data", "stubs/backend-data.json")), StandardCharsets.UTF_8)) {
            db = gson.fromJson(r, JsonObject.class);
        }
        localUrls(db);
        server.createContext("/", this);
    }

    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn backend = new BackendStandIn(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in on " + backend.base);
        Thread.currentThread().join();
    }

    /** A one-time server auth code for a Google account, as Google issues it to the device's account service. */
    public synchronized String issueGoogleCode(String email) {
        String code = "google-" + UUID.randomUUID();
        googleCodes.put(code, email);
        return code;
    }

    /** Data paths "/img/..." and "/media/..." become URLs on this server. */
    private void localUrls(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()
                        && (v.getAsString().startsWith("/img/") || v.getAsString().startsWith("/media/"))) {
                    m.setValue(new JsonPrimitive(base + v.getAsString()));
                } else {
                    localUrls(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) localUrls(v);
        }
    }

    private static class Answer extends RuntimeException {
        final int code;
        final JsonElement body;

        Answer(int code, JsonElement body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private Answer fail(int code, String detail) {
        return new Answer(code, obj("detail", detail));
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        ex = exchange;
        int code = 200;
        String type = "application/json";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            body = read(ex.getRequestBody());
            query = form(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/img/")) {
                out = png(path);
                type = "image/png";
            } else if (path.startsWith("/media/")) {
                out = new byte[0];
                type = "video/mp4";
            } else {
                JsonElement r = route(ex.getRequestMethod(), path.replaceAll("^/+|/+$", ""));
                if (r == null) code = 204;
                out = r == null ? new byte[0] : r.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Answer a) {
            code = a.code;
            out = a.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            out = obj("detail", e.toString()).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement route(String m, String path) {
        String r = m + " " + path;
        String[] p = path.split("/");
        JsonObject b;

        // outside the API: Mixpanel, test hooks, the web page that links a TV code
        if (r.matches("POST (track|engage|groups)")) return track(p[0]);
        if (r.equals("GET events")) return events;
        if (r.equals("POST web/link")) {
            b = json();
            JsonObject rec = signIn(b);
            if (isEmpty(str(b, "code"))) throw fail(400, "A code is required.");
            links.put(str(b, "code"), rec);
            return obj("linked", str(b, "code"));
        }

        // sign-in
        if (r.equals("POST auth/login")) return session(signIn(json()));
        if (r.equals("POST auth/signup")) {
            b = json();
            if (userByEmail(str(b, "email")) != null) throw new Answer(400, obj("email", list("A user with that email already exists.")));
            if (isEmpty(str(b, "email")) || isEmpty(str(b, "password"))) throw new Answer(400, obj("password", list("Email and password are required.")));
            return session(newUser(str(b, "email"), str(b, "password")));
        }
        if (r.equals("POST auth/google")) {
            String email = googleCodes.remove(str(json(), "code"));
            if (email == null) throw fail(400, "This Google sign-in code is not valid or has already been used.");
            JsonObject rec = userByEmail(email);
            return session(rec != null ? rec : newUser(email, null));
        }
        if (r.equals("POST auth/device-link")) {
            JsonObject rec = links.remove(str(json(), "code"));
            if (rec == null) throw fail(404, "This code has not been linked yet.");
            return session(rec);
        }

        // catalogue (no sign-in needed)
        if (r.equals("GET config/androidtv")) return db.get("config");
        if (r.equals("GET categories")) return page(objs(db.getAsJsonArray("categories")));
        if (r.matches("GET categories/[^/]+")) return find("categories", "slug", p[1]);
        if (r.matches("GET categories/[^/]+/works")) return page(categoryWorks(p[1]));
        if (r.equals("GET shows")) return page(objs(db.getAsJsonArray("shows")));
        if (r.matches("GET shows/[^/]+")) return find("shows", "slug", p[1]);
        if (r.matches("GET shows/[^/]+/seasons")) {
            find("shows", "slug", p[1]);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : objs(db.getAsJsonArray("seasons"))) if (p[1].equals(str(s, "show_slug"))) list.add(s);
            return page(list);
        }
        if (r.matches("GET seasons/[^/]+/episodes")) {
            JsonObject season = find("seasons", "slug", p[1]);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : objs(db.getAsJsonArray("episodes"))) {
                if (Objects.equals(str(e, "show_slug"), str(season, "show_slug")) && e.get("season_number").equals(season.get("season_number"))) list.add(e);
            }
            return page(list);
        }
        if (r.equals("GET search")) return search(query.get("q"));
        if (r.matches("GET works/[^/]+")) return work(p[1]);
        if (r.equals("POST works/by-ids")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : json().getAsJsonArray("ids")) list.add(work(id.getAsInt()));
            return list;
        }
        if (r.matches("GET works/[^/]+/availability")) {
            JsonObject w = work(p[1]);
            return obj("1", bool(w, "sd_enabled"), "2", bool(w, "hd_enabled"));
        }
        if (r.matches("GET works/[^/]+/tips")) {
            if (!bool(work(p[1]), "has_tips")) throw fail(404, "This work takes no tips.");
            return db.get("tip");
        }
        if (r.equals("GET tag-categories")) return firstPage(objs(db.getAsJsonArray("tag_categories")));
        if (r.matches("GET works/[^/]+/vidmap")) return firstPage(Collections.singletonList(filterData("vidmaps", p[1])));
        if (r.matches("GET works/[^/]+/lineup")) return filterData("lineups", p[1]);
        if (r.matches("PATCH lineups/[^/]+")) {
            for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("lineups").entrySet()) {
                JsonObject lineup = e.getValue().getAsJsonObject();
                if (!p[1].equals(str(lineup, "id"))) continue;
                b = json();
                if (b.has("video")) lineup.add("video", b.get("video"));
                if (b.has("audio")) lineup.add("audio", b.get("audio"));
                lineup.addProperty("modified", now());
                return lineup;
            }
            throw fail(404, "Not found.");
        }

        // the signed-in user
        JsonObject rec = me();
        JsonObject user = rec.getAsJsonObject("user");
        if (r.matches("(GET|PATCH|POST) users/[^/]+(/password)?") && !p[1].equals(str(user, "id"))) throw fail(404, "Not found.");
        if (r.matches("GET users/[^/]+")) return user;
        if (r.matches("PATCH users/[^/]+")) {
            b = json();
            JsonObject other = userByEmail(str(b, "email"));
            if (other != null && other != rec) throw new Answer(400, obj("email", list("A user with that email already exists.")));
            for (String key : Arrays.asList("first_name", "last_name", "email", "phone", "purchase_pin", "public_preferences", "global_filters")) {
                if (b.has(key)) user.add(key, b.get(key));
            }
            return user;
        }
        if (r.matches("POST users/[^/]+/password")) {
            b = json();
            // the app sends the new password as "password" and "confirm" ("password_last" is a fixed placeholder)
            if (isEmpty(str(b, "password"))) throw fail(400, "The new password is empty.");
            if (!str(b, "password").equals(str(b, "confirm"))) throw fail(400, "The passwords do not match.");
            rec.addProperty("password", str(b, "password"));
            return obj("detail", "Password changed.");
        }
        if (r.equals("GET account/balance")) return obj("balance", rec.get("balance"));
        if (r.equals("POST account/cashout")) {
            if (!rec.has("cashouts")) rec.add("cashouts", new JsonArray());
            rec.getAsJsonArray("cashouts").add(obj("body", str(json(), "body"), "balance", rec.get("balance"), "created", now()));
            return obj("detail", "Cash out requested.");
        }
        if (r.equals("GET transactions")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : objs(rec.getAsJsonArray("transactions"))) {
                if ("true".equals(query.get("owned")) && !isOwned(rec, t)) continue;
                if (query.containsKey("work") && !query.get("work").equals(str(t, "work_slug"))) continue;
                refresh(t);
                list.add(0, t);
            }
            return page(list);
        }
        if (r.equals("GET locations")) return rec.get("locations");
        if (r.equals("GET continue-watching")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : rec.getAsJsonObject("locations").entrySet()) {
                if (e.getValue().getAsInt() > 0) list.add(work(Integer.parseInt(e.getKey())));
            }
            JsonArray recentFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) recentFirst.add(list.get(i));
            return recentFirst;
        }
        if (r.equals("GET waitlist")) return page(objs(rec.getAsJsonArray("waitlist")));
        if (r.equals("POST waitlist")) {
            long id = json().get("work").getAsLong();
            for (JsonObject w : objs(rec.getAsJsonArray("waitlist"))) if (w.get("work").getAsLong() == id) return w;
            boolean known = false;
            for (JsonObject w : allWorks(true)) known |= w.get("id").getAsLong() == id;
            if (!known) throw fail(404, "Not found.");
            JsonObject w = obj("id", "w" + nextId++, "work", id, "created", now(), "modified", now());
            rec.getAsJsonArray("waitlist").add(w);
            return w;
        }
        if (r.equals("GET devices")) return page(objs(rec.getAsJsonArray("devices")));
        if (r.matches("DELETE devices/[^/]+")) {
            JsonArray devices = rec.getAsJsonArray("devices");
            for (int i = 0; i < devices.size(); i++) {
                JsonObject d = devices.get(i).getAsJsonObject();
                if (!p[1].equals(str(d, "id"))) continue;
                devices.remove(i);
                sessions.remove(str(d, "key"));
                return new JsonObject();
            }
            throw fail(404, "Not found.");
        }
        if (r.matches("(POST|DELETE) works/[^/]+/(watchlist|hide)")) {
            JsonArray ids = user.getAsJsonArray(p[2].equals("hide") ? "hidden_works" : "watch_later_works");
            JsonPrimitive id = new JsonPrimitive(work(p[1]).get("id").getAsInt());
            ids.remove(id);
            if (m.equals("POST")) ids.add(id);
            return null;
        }
        if (r.equals("POST tips/views")) {
            JsonObject view = obj("uuid", UUID.randomUUID().toString(), "video", str(json(), "video"), "created", now());
            if (!rec.has("tip_views")) rec.add("tip_views", new JsonArray());
            rec.getAsJsonArray("tip_views").add(view);
            return view;
        }
        if (r.equals("POST playlist")) {
            JsonObject w = work(json().get("work_id").getAsInt());
            if (!playable(rec, w)) throw fail(403, "This work is not owned.");
            String token = UUID.randomUUID().toString();
            rec.addProperty("checkout_token", token);
            JsonElement location = rec.getAsJsonObject("locations").get(str(w, "id"));
            return obj("location", location == null ? 0 : location.getAsInt(), "check_period", CHECK_PERIOD,
                    "checkout_token", token, "stream", base + "/media/" + str(w, "slug") + ".mp4");
        }
        if (r.matches("POST works/[^/]+/watching")) {
            JsonObject w = work(p[1]);
            b = json();
            boolean valid = str(b, "checkout_token") != null && str(b, "checkout_token").equals(str(rec, "checkout_token"));
            boolean owned = playable(rec, w);
            if (valid && owned) {
                JsonObject locations = rec.getAsJsonObject("locations");
                locations.remove(str(w, "id"));
                locations.add(str(w, "id"), b.has("location") ? b.get("location") : new JsonPrimitive(0));
                JsonArray watched = user.getAsJsonArray("watched_works");
                if (!watched.contains(w.get("id"))) watched.add(w.get("id"));
            }
            return obj("valid_stream", valid, "check_period", CHECK_PERIOD, "work_owned", owned);
        }
        if (r.matches("POST works/[^/]+/take-over")) {
            work(p[1]);
            rec.remove("checkout_token");
            return obj("slug", p[1]);
        }
        if (r.equals("POST purchases/buy")) {
            b = json();
            JsonObject w = work(b.get("work").getAsInt());
            int format = b.has("quality") ? b.get("quality").getAsInt() : 1;
            if (owned(rec, w.get("id").getAsInt()) != null) throw fail(400, "This work is already owned.");
            if (!bool(w, format == 2 ? "hd_enabled" : "sd_enabled")) throw fail(400, "This format is not available.");
            int price = price(w, format);
            pay(rec, price);
            JsonObject t = transaction(rec, "rental".equals(str(b, "purchase_type")) ? "rental" : "purchase", -price, w, format);
            t.addProperty("autosellback", "true".equals(str(b, "autosellback")));
            return list(t);
        }
        if (r.equals("POST purchases/tip")) {
            b = json();
            JsonObject w = work(b.get("work").getAsInt());
            int amount = b.has("amount") ? b.get("amount").getAsInt() : 0;
            if (amount <= 0) throw fail(400, "A tip needs an amount.");
            pay(rec, amount);
            JsonObject t = transaction(rec, "tip", -amount, w, null);
            t.addProperty("transaction_metadata", str(b, "tip_view"));
            return list(t);
        }
        if (r.equals("POST purchases/sell")) {
            JsonObject w = work(json().get("work").getAsInt());
            JsonObject bought = owned(rec, w.get("id").getAsInt());
            if (bought == null || !"purchase".equals(str(bought, "type"))) throw fail(400, "There is no purchase of this work to sell back.");
            int credit = bought.get("calculate_sellback_amount").getAsInt();
            rec.addProperty("balance", rec.get("balance").getAsInt() + credit);
            JsonObject t = transaction(rec, "sellback", credit, w, bought.get("work_format").getAsInt());
            t.addProperty("root_transaction_id", str(bought, "id"));
            t.add("days_owned", bought.get("days_owned"));
            return list(t);
        }
        if (r.equals("POST purchases/verify-iap") || r.equals("POST payments/card")) {
            throw fail(402, "Payment required: no store or card payments are taken here.");
        }
        throw fail(404, "Not found.");
    }

    // --- users and sessions

    private JsonObject userByEmail(String email) {
        for (JsonObject rec : objs(db.getAsJsonArray("users"))) {
            if (email != null && email.equalsIgnoreCase(str(rec.getAsJsonObject("user"), "email"))) return rec;
        }
        return null;
    }

    private JsonObject signIn(JsonObject b) {
        JsonObject rec = userByEmail(str(b, "email"));
        if (rec == null || !String.valueOf(str(b, "password")).equals(str(rec, "password"))) throw fail(401, "Incorrect email or password.");
        return rec;
    }

    /** A new account; one made by Google sign-in has no password. */
    private JsonObject newUser(String email, String password) {
        JsonObject user = gson.fromJson("{hidden_works:[],watched_works:[],watch_later_works:[],public_preferences:{},global_filters:{}}", JsonObject.class);
        user.addProperty("id", String.valueOf(nextId++));
        user.addProperty("email", email);
        user.addProperty("date_joined", now());
        JsonObject rec = gson.fromJson("{balance:0,devices:[],transactions:[],locations:{},waitlist:[]}", JsonObject.class);
        rec.addProperty("password", password);
        rec.add("user", user);
        db.getAsJsonArray("users").add(rec);
        return rec;
    }

    /** A new token for this device; the token is also the key of the device it registers. */
    private JsonObject session(JsonObject rec) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, rec);
        int id = nextId++;
        rec.getAsJsonArray("devices").add(obj("id", "d" + id, "type", "AndroidTv", "device_name", "Android TV",
                "device_id", "tv-" + id, "key", token, "created", now()));
        return obj("token", token, "id", str(rec.getAsJsonObject("user"), "id"), "device_auth_token", token);
    }

    private JsonObject me() {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject rec = auth == null ? null : sessions.get(auth.replaceFirst("^\\S+\\s+", ""));
        if (rec == null) throw fail(401, "Authentication credentials were not provided.");
        return rec;
    }

    // --- works

    private List<JsonObject> allWorks(boolean withTmdb) {
        List<JsonObject> all = new ArrayList<>();
        for (String kind : withTmdb ? new String[]{"movies", "shows", "seasons", "episodes", "tmdb"} : new String[]{"movies", "shows", "seasons", "episodes"}) {
            all.addAll(objs(db.getAsJsonArray(kind)));
        }
        return all;
    }

    private JsonObject work(String slug) {
        for (JsonObject w : allWorks(false)) if (slug.equals(str(w, "slug"))) return w;
        throw fail(404, "Not found.");
    }

    private JsonObject work(int id) {
        for (JsonObject w : allWorks(false)) if (w.get("id").getAsInt() == id) return w;
        throw fail(404, "Not found.");
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject o : objs(db.getAsJsonArray(table))) if (value.equals(str(o, key))) return o;
        throw fail(404, "Not found.");
    }

    private JsonObject filterData(String table, String slug) {
        work(slug);
        JsonElement e = db.getAsJsonObject(table).get(slug);
        if (e == null) throw fail(404, "Not found.");
        return e.getAsJsonObject();
    }

    private List<JsonObject> categoryWorks(String slug) {
        List<JsonObject> list = new ArrayList<>();
        if (slug.equals("my-movies") || slug.equals("my-episodes")) {
            JsonObject rec = me();
            for (JsonObject w : allWorks(false)) {
                if (bool(w, "is_episode") == slug.equals("my-episodes") && owned(rec, w.get("id").getAsInt()) != null) list.add(w);
            }
        } else if (slug.equals("watchlist")) {
            for (JsonElement id : me().getAsJsonObject("user").getAsJsonArray("watch_later_works")) list.add(work(id.getAsInt()));
        } else {
            JsonElement id = find("categories", "slug", slug).get("id");
            for (JsonObject w : objs(db.getAsJsonArray("movies"))) if (w.getAsJsonArray("categories").contains(id)) list.add(w);
        }
        if (query.get("mpaa_rating") != null) {
            List<String> ratings = Arrays.asList(query.get("mpaa_rating").split(","));
            List<JsonObject> rated = new ArrayList<>();
            for (JsonObject w : list) if (ratings.contains(str(w, "mpaa_rating"))) rated.add(w);
            list = rated;
        }
        String order = query.get("ordering");
        if (order != null) {
            final String key = order.replaceFirst("^-", "");
            final int sign = order.startsWith("-") ? -1 : 1;
            Collections.sort(list, (a, z) -> {
                JsonElement x = a.get(key), y = z.get(key);
                if (x == null || y == null) return x == y ? 0 : x == null ? 1 : -1;
                int c = x.getAsJsonPrimitive().isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble()) : x.getAsString().compareToIgnoreCase(y.getAsString());
                return sign * c;
            });
        }
        return list;
    }

    private JsonObject search(String q) {
        JsonObject res = obj("works", new JsonArray(), "tv_shows", new JsonArray(), "tmdb", new JsonArray());
        if (isEmpty(q)) return res;
        String[][] kinds = {{"movies", "works"}, {"episodes", "works"}, {"shows", "tv_shows"}, {"tmdb", "tmdb"}};
        for (String[] kind : kinds) {
            for (JsonObject w : objs(db.getAsJsonArray(kind[0]))) {
                if (str(w, "name").toLowerCase().contains(q.toLowerCase())) res.getAsJsonArray(kind[1]).add(w);
            }
        }
        return res;
    }

    // --- money

    private int price(JsonObject w, int format) {
        JsonElement e = w.get(format == 2 ? "hd_price" : "sd_price");
        return e == null ? 0 : e.getAsInt();
    }

    /** Takes the price from the account credit; a card charge is not possible here. */
    private void pay(JsonObject rec, int amount) {
        int balance = rec.get("balance").getAsInt();
        if (balance < amount) throw fail(402, "Payment required: the account credit is too low and card charges are not taken here.");
        rec.addProperty("balance", balance - amount);
    }

    private JsonObject transaction(JsonObject rec, String type, int amount, JsonObject w, Integer format) {
        JsonObject t = obj("id", "t" + nextId++, "type", type, "amount", amount, "work", w.get("id"), "work_slug", str(w, "slug"),
                "work_format", format, "description", str(w, "name"), "created", now(), "user_id", str(rec.getAsJsonObject("user"), "id"),
                "root_transaction_id", "", "autosellback", false);
        rec.getAsJsonArray("transactions").add(t);
        refresh(t);
        return t;
    }

    /** Fills the fields that change with time: days owned, sell-back credit, rental time left. */
    private void refresh(JsonObject t) {
        if (!"purchase".equals(str(t, "type")) && !"rental".equals(str(t, "type"))) return;
        long age = System.currentTimeMillis() - time(str(t, "created"));
        int days = (int) Math.max(1, (age + DAY - 1) / DAY);
        int format = t.get("work_format").getAsInt();
        JsonObject w = work(t.get("work").getAsInt());
        JsonElement perDay = w.get(format == 2 ? "hd_price_per_day" : "sd_price_per_day");
        t.addProperty("days_owned", days);
        t.addProperty("calculate_sellback_amount", Math.max(0, price(w, format) - (perDay == null ? 0 : perDay.getAsInt()) * days));
        t.addProperty("rental_time_remaining", "rental".equals(str(t, "type")) ? Math.max(0, (RENTAL_TIME - age + 59999) / 60000) : 0);
    }

    private boolean isOwned(JsonObject rec, JsonObject t) {
        if (!"purchase".equals(str(t, "type")) && !"rental".equals(str(t, "type"))) return false;
        for (JsonObject s : objs(rec.getAsJsonArray("transactions"))) if (str(t, "id").equals(str(s, "root_transaction_id"))) return false;
        refresh(t);
        return !"rental".equals(str(t, "type")) || t.get("rental_time_remaining").getAsLong() > 0;
    }

    private JsonObject owned(JsonObject rec, int workId) {
        for (JsonObject t : objs(rec.getAsJsonArray("transactions"))) {
            if (t.get("work") != null && t.get("work").getAsInt() == workId && isOwned(rec, t)) return t;
        }
        return null;
    }

    /** Free works (availability 2) and direct-play works (3) play without being owned. */
    private boolean playable(JsonObject rec, JsonObject w) {
        int availability = w.get("availability").getAsInt();
        return availability == 2 || availability == 3 || owned(rec, w.get("id").getAsInt()) != null;
    }

    // --- Mixpanel and placeholders

    private JsonElement track(String endpoint) {
        JsonElement data = gson.fromJson(new String(Base64.getMimeDecoder().decode(form(body).get("data")), StandardCharsets.UTF_8), JsonElement.class);
        for (JsonElement e : data.isJsonArray() ? data.getAsJsonArray() : list(data)) {
            if (e.isJsonObject()) e.getAsJsonObject().addProperty("endpoint", endpoint);
            events.add(e);
        }
        return new JsonPrimitive(1);
    }

    /** A small solid PNG, its colour taken from the path so different pictures tell apart. */
    private byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(32, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.75f);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 32; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // --- paging and JSON helpers

    private JsonObject page(List<JsonObject> all) {
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : Math.max(1, all.size());
        JsonArray results = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) results.add(all.get(i));
        String here = base + ex.getRequestURI().getPath() + "?limit=" + limit + "&offset=";
        return obj("count", all.size(), "next", offset + limit < all.size() ? here + (offset + limit) : null,
                "previous", offset > 0 ? here + Math.max(0, offset - limit) : null, "results", results);
    }

    /** Lists the app pages from page 0: everything is on the first page. */
    private JsonObject firstPage(List<JsonObject> all) {
        String page = query.get("page");
        if (page != null && !page.equals("0")) throw fail(404, "Invalid page.");
        return obj("count", all.size(), "next", null, "previous", null, "results", gson.toJsonTree(all));
    }

    private JsonObject json() {
        JsonObject o = gson.fromJson(body, JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private JsonArray list(Object... items) {
        return gson.toJsonTree(items).getAsJsonArray();
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private String now() {
        return dates.format(new Date());
    }

    private long time(String date) {
        try {
            return dates.parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        try {
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) map.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }
}
