// Stand-in for the Renteno app's backend server (not the real server), for tests and local runs.
package com.renteno.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the Renteno app's backend; it is NOT the real server. A small in-memory
 * implementation of the 16 calls in com.renteno.app.api.APIService under /api/ (the app's base URL
 * is http://localhost:18080/api/), loaded fresh from the seed file (stubs/seed.json) on every
 * start. Success is HTTP 200 with a JSON body; failures are 400/401/403/404/409 with
 * {"message": "..."}. Member-only calls need "Authorization: Bearer <token>", the token being
 * issued at login/signup.
 *
 * Tests: {@code BackendServer s = BackendServer.start(18080); ... s.stop();}.
 * Standalone: {@code java -cp <classes>:<gson.jar> com.renteno.stubs.BackendServer [port]}.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    private final HttpServer http;
    private Store store;

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts a server on localhost:port (0 = any free port) with data loaded fresh from the seed. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, Store.load(seedPath()));
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public static Path seedPath() {
        return Paths.get("stubs/seed.json");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Drops all changes and tokens and reloads the seed. */
    public synchronized void reset() throws IOException {
        store = Store.load(seedPath());
    }

    /** Feedback texts received so far. */
    public synchronized List<String> feedback() {
        return new ArrayList<>(store.feedback);
    }

    /** The stored member with this email (password included), or null. */
    public synchronized JsonObject member(String email) {
        return store.byEmail(email);
    }

    public synchronized List<JsonObject> feeds() {
        return new ArrayList<>(store.feeds);
    }

    public synchronized List<JsonObject> ads() {
        return new ArrayList<>(store.ads);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println("Renteno backend stand-in on http://localhost:" + server.getPort() + "/api/ (seed " + seedPath() + ")");
    }

    /** A failure answer, thrown from anywhere inside a route. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String json;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            List<String> path = new ArrayList<>();
            for (String seg : ex.getRequestURI().getRawPath().split("/")) {
                if (!seg.isEmpty()) path.add(URLDecoder.decode(seg.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            synchronized (this) {
                json = route(ex.getRequestMethod(), path, body, token);
            }
        } catch (Fail f) {
            status = f.status;
            json = message(f.getMessage());
        } catch (JsonParseException | IllegalStateException | IllegalArgumentException | NullPointerException e) {
            status = 400;
            json = message("Bad request: " + e);
        } catch (RuntimeException e) {
            status = 500;
            json = message("Server error: " + e);
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o.toString();
    }

    private static JsonObject jsonBody(String body) {
        JsonObject o = Store.GSON.fromJson(body, JsonObject.class);
        if (o == null) throw new Fail(400, "Missing body");
        return o;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JsonObject signedIn(String token) {
        JsonObject me = store.byToken(token);
        if (me == null) throw new Fail(401, "Not signed in");
        return me;
    }

    private JsonObject admin(String token) {
        JsonObject me = signedIn(token);
        if (!Store.isAdmin(me)) throw new Fail(403, "Admins only");
        return me;
    }

    private String route(String method, List<String> full, String body, String token) {
        if (full.isEmpty() || !full.get(0).equals("api")) throw new Fail(404, "Not found");
        List<String> p = full.subList(1, full.size());
        int n = p.size();
        switch (method + " " + String.join("/", p)) {
            case "POST members/login": {
                Map<String, String> f = form(body);
                JsonObject m = store.byEmail(f.get("userName"));
                if (m == null || !Store.str(m, "password").equals(f.get("password"))) {
                    throw new Fail(401, "Wrong email or password");
                }
                store.issueToken(m);
                return Store.view(m, true).toString();
            }
            case "POST members/signup": {
                JsonObject m = jsonBody(body);
                if (store.byEmail(Store.str(m, "emailId")) != null) throw new Fail(409, "Email already registered");
                m.addProperty("userId", String.valueOf(store.nextUserId++));
                m.addProperty("isAdmin", false);
                Store.deriveNames(m);
                store.members.add(m);
                store.issueToken(m);
                return Store.view(m, true).toString();
            }
            case "POST members/update": {
                JsonObject me = signedIn(token);
                JsonObject m = jsonBody(body);
                for (String keep : new String[]{"userId", "token", "password", "isAdmin"}) {
                    m.remove(keep);
                    if (me.has(keep)) m.add(keep, me.get(keep));
                }
                Store.deriveNames(m);
                store.members.set(store.members.indexOf(me), m);
                return Store.view(m, true).toString();
            }
            case "POST members/changePassword": {
                JsonObject me = signedIn(token);
                JsonObject b = jsonBody(body);
                if (!Store.str(me, "password").equals(Store.str(b, "currentPassword"))) {
                    throw new Fail(400, "Current password is wrong");
                }
                me.addProperty("password", Store.str(b, "newPassword"));
                return "{}";
            }
            case "POST members/feeds": {
                JsonObject me = signedIn(token);
                JsonObject b = jsonBody(body);
                JsonObject f = new JsonObject();
                f.addProperty("id", "f" + store.nextFeedId++);
                f.addProperty("title", Store.str(b, "title"));
                f.addProperty("description", Store.str(b, "description"));
                for (String key : new String[]{"images", "videos"}) {
                    JsonElement list = b.get(key);
                    f.add(key, list != null && list.isJsonArray() ? list : new JsonArray());
                }
                f.addProperty("authorId", Store.str(me, "userId"));
                f.addProperty("createdDate", Store.now());
                store.feeds.add(f);
                return "{}";
            }
            case "POST members/dump": {
                admin(token);
                String email = Store.str(jsonBody(body), "email");
                return Store.GSON.toJson("Report of " + store.members.size() + " members will be sent to " + email);
            }
            case "GET ads": {
                JsonArray list = new JsonArray();
                for (JsonObject a : store.ads) list.add(a.deepCopy());
                JsonObject o = new JsonObject();
                o.add("ads", list);
                return o.toString();
            }
            case "POST ads": {
                admin(token);
                JsonObject b = jsonBody(body);
                JsonObject ad;
                if ("new".equals(Store.str(b, "id"))) {
                    ad = new JsonObject();
                    ad.addProperty("id", "a" + store.nextAdId++);
                    store.ads.add(ad);
                } else {
                    ad = store.ads.stream().filter(a -> Store.str(a, "id").equals(Store.str(b, "id"))).findFirst()
                            .orElseThrow(() -> new Fail(404, "Unknown ad"));
                }
                for (String key : new String[]{"screenNumber", "type", "content", "status"}) {
                    ad.add(key, b.get(key));
                }
                return "{}";
            }
            case "POST feedback": {
                signedIn(token);
                store.feedback.add(Store.str(jsonBody(body), "feedback"));
                return "{}";
            }
            case "POST forgotPassword": {
                if (store.byEmail(Store.str(jsonBody(body), "email")) == null) throw new Fail(404, "Unknown email");
                return "{}";
            }
            default:
                break;
        }
        String a = n > 0 ? p.get(0) : "", b = n > 1 ? p.get(1) : "";
        if (!a.equals("members")) throw new Fail(404, "Not found");
        if (method.equals("GET") && n == 3 && num(b) >= 0 && num(p.get(2)) >= 0) {
            signedIn(token);
            return Store.membersList(store.members, num(b), num(p.get(2))).toString();
        }
        if (method.equals("GET") && n == 3 && b.equals("search")) {
            signedIn(token);
            List<JsonObject> found = store.search(p.get(2));
            return Store.membersList(found, 0, found.size()).toString();
        }
        if (method.equals("GET") && n == 4 && num(p.get(2)) >= 0 && num(p.get(3)) >= 0) {
            int skip = num(p.get(2)), limit = num(p.get(3));
            if (b.equals("birthday") || b.equals("anniversary")) {
                signedIn(token);
                return Store.membersList(store.upcoming(b.equals("anniversary")), skip, limit).toString();
            }
            if (b.equals("feeds")) {
                signedIn(token);
                JsonArray records = new JsonArray();
                for (JsonObject f : Store.page(store.feedsNewestFirst(), skip, limit)) records.add(store.feedView(f));
                JsonObject o = new JsonObject();
                o.add("records", records);
                return o.toString();
            }
        }
        if (method.equals("DELETE") && n == 3 && b.equals("feeds")) {
            admin(token);
            if (!store.feeds.removeIf(f -> Store.str(f, "id").equals(p.get(2)))) throw new Fail(404, "Unknown feed");
            return "{}";
        }
        throw new Fail(404, "Not found");
    }
}
