// Part of the stand-in for the Renteno app's backend server (not the real server).
package com.renteno.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory data of the backend stand-in (see BackendServer), loaded from the seed file. Members,
 * feeds and ads are kept as Gson JsonObjects whose keys are the app's model field names. A member
 * object also holds its "password"; a feed holds "authorId" instead of the author's member JSON.
 */
public class Store {

    static final Gson GSON = new Gson();
    static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    final List<JsonObject> members = new ArrayList<>();
    final List<JsonObject> feeds = new ArrayList<>();
    final List<JsonObject> ads = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    /** token -> userId; every token issued stays valid until the store is reloaded. */
    final Map<String, String> tokens = new HashMap<>();
    int nextUserId = 1001, nextFeedId = 1, nextAdId = 1;

    /** Seed format: {memberDefaults:{..}, members:[..], feeds:[{author: email, ..}], ads:[..]}. */
    static Store load(Path seedFile) throws IOException {
        JsonObject seed = GSON.fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8), JsonObject.class);
        Store s = new Store();
        JsonObject defaults = seed.getAsJsonObject("memberDefaults");
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> d : defaults.entrySet()) {
                if (!m.has(d.getKey())) m.add(d.getKey(), d.getValue().deepCopy());
            }
            m.addProperty("userId", String.valueOf(s.nextUserId++));
            deriveNames(m);
            s.members.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("feeds")) {
            JsonObject f = e.getAsJsonObject();
            f.addProperty("id", "f" + s.nextFeedId++);
            f.addProperty("authorId", s.byEmail(f.remove("author").getAsString()).get("userId").getAsString());
            s.feeds.add(f);
        }
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("id", "a" + s.nextAdId++);
            s.ads.add(a);
        }
        return s;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** name = fullName = "First Father"; shortName = "First F." (just "First" without a father's name). */
    static void deriveNames(JsonObject m) {
        String first = str(m, "firstName").trim(), father = str(m, "fathersName").trim();
        String full = (first + " " + father).trim();
        m.addProperty("name", full);
        m.addProperty("fullName", full);
        m.addProperty("shortName", father.isEmpty() ? first : first + " " + father.charAt(0) + ".");
    }

    static boolean isAdmin(JsonObject m) {
        JsonElement e = m.get("isAdmin");
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static String now() {
        return CREATED.format(Instant.now());
    }

    JsonObject byEmail(String email) {
        for (JsonObject m : members) {
            if (str(m, "emailId").equalsIgnoreCase(email == null ? "" : email.trim())) return m;
        }
        return null;
    }

    JsonObject byUserId(String userId) {
        for (JsonObject m : members) {
            if (str(m, "userId").equals(userId)) return m;
        }
        return null;
    }

    JsonObject byToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : byUserId(userId);
    }

    String issueToken(JsonObject m) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(m, "userId"));
        m.addProperty("token", token);
        return token;
    }

    /** The member as sent to the app: never the password; the token only for the member's own calls. */
    static JsonObject view(JsonObject m, boolean withToken) {
        JsonObject v = m.deepCopy();
        v.remove("password");
        if (!withToken) v.remove("token");
        return v;
    }

    static JsonObject membersList(List<JsonObject> all, int skip, int limit) {
        JsonArray records = new JsonArray();
        for (JsonObject m : page(all, skip, limit)) records.add(view(m, false));
        JsonObject o = new JsonObject();
        o.addProperty("totalRecordsCount", all.size());
        o.add("records", records);
        return o;
    }

    static <T> List<T> page(List<T> all, int skip, int limit) {
        int from = Math.min(Math.max(skip, 0), all.size());
        return all.subList(from, Math.min(from + Math.max(limit, 0), all.size()));
    }

    List<JsonObject> search(String keyword) {
        String k = keyword.toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members) {
            for (String key : new String[]{"firstName", "fathersName", "fullName", "nativeCity", "currentCity"}) {
                if (str(m, key).toLowerCase().contains(k)) {
                    out.add(m);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * Members whose date (dateOfBirth, or family.doa when anniversary) parses as dd-MM-yyyy, ordered
     * by the days until that day and month next comes round (today first); ties keep sign-up order.
     */
    List<JsonObject> upcoming(boolean anniversary) {
        LocalDate today = LocalDate.now();
        Map<JsonObject, Long> days = new HashMap<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members) {
            JsonElement family = m.get("family");
            String date = !anniversary ? str(m, "dateOfBirth")
                    : family != null && family.isJsonObject() ? str(family.getAsJsonObject(), "doa") : "";
            try {
                MonthDay md = MonthDay.from(LocalDate.parse(date.trim(), DMY));
                LocalDate next = md.atYear(today.getYear());
                if (next.isBefore(today)) next = md.atYear(today.getYear() + 1);
                days.put(m, ChronoUnit.DAYS.between(today, next));
                out.add(m);
            } catch (RuntimeException notADate) {
                // no usable date: not listed
            }
        }
        out.sort(Comparator.comparing(days::get));
        return out;
    }

    /** Feeds newest first (by createdDate; among equal dates the later added first). */
    List<JsonObject> feedsNewestFirst() {
        List<JsonObject> out = new ArrayList<>(feeds);
        Collections.reverse(out);
        out.sort(Comparator.comparing((JsonObject f) -> str(f, "createdDate")).reversed());
        return out;
    }

    /** A stored feed as the app reads it: media built from images then videos, and the author as user. */
    JsonObject feedView(JsonObject f) {
        JsonObject v = f.deepCopy();
        v.remove("authorId");
        JsonArray media = new JsonArray();
        for (String type : new String[]{"image", "video"}) {
            JsonElement urls = f.get(type + "s");
            if (urls == null || !urls.isJsonArray()) continue;
            for (JsonElement u : urls.getAsJsonArray()) {
                JsonObject item = new JsonObject();
                item.addProperty("type", type);
                item.addProperty("url", u.getAsString());
                item.addProperty("thumbnail", u.getAsString());
                media.add(item);
            }
        }
        v.add("media", media);
        JsonObject author = byUserId(str(f, "authorId"));
        if (author != null) v.add("user", view(author, false));
        return v;
    }
}
