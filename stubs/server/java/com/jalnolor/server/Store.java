// Stand-in for the app's back end: the in-memory data it serves, loaded from seed.json.
package com.jalnolor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Store {
    private final JsonObject db;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 9000;

    Store(JsonObject seed) {
        db = seed;
        // Seed shifts give their start as days or hours from now, so upcoming stays upcoming.
        for (String list : new String[]{"openShifts", "myShifts"})
            for (JsonElement e : arr(list)) {
                JsonObject s = e.getAsJsonObject();
                LocalDateTime t = s.has("inHours") ? LocalDateTime.now().plusHours(s.remove("inHours").getAsLong()).truncatedTo(ChronoUnit.HOURS)
                        : s.has("inDays") ? LocalDate.now().plusDays(s.remove("inDays").getAsLong()).atTime(LocalTime.parse(str(s, "caretime"))) : null;
                if (t == null) continue;
                s.addProperty("caredate", t.toLocalDate().toString());
                s.addProperty("caretime", t.toLocalTime().format(java.time.format.DateTimeFormatter.ISO_LOCAL_TIME));
                s.addProperty("day", t.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
            }
    }

    /** The seed from -Dstub.seed, else stubs/server/seed.json under the working directory, else /seed.json on the class path. */
    static Store load() throws java.io.IOException {
        Path p = Path.of(System.getProperty("stub.seed", "stubs/server/seed.json"));
        try (InputStream in = Files.exists(p) ? Files.newInputStream(p) : Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new java.io.FileNotFoundException(p.toString());
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    public JsonObject account() { return obj("account"); }
    public JsonObject newHire() { return obj("newHire"); }
    public JsonArray openShifts() { return arr("openShifts"); }
    public JsonArray myShifts() { return arr("myShifts"); }
    public JsonArray docs() { return arr("docs"); }
    public JsonArray references() { return arr("references"); }
    public JsonArray experience() { return arr("experience"); }
    public JsonArray emergencyContacts() { return arr("emergencyContacts"); }
    public JsonArray settings() { return arr("settings"); }
    public JsonObject screens() { return obj("screens"); }
    public JsonArray stateRes() { return arr("stateRes"); }
    public JsonObject background() { return obj("background"); }
    public JsonObject screenForms() { return obj("screenForms"); }
    public JsonObject signed() { return obj("signed"); }
    public JsonArray log() { return arr("log"); }
    public JsonArray specialties() { return arr("specialties"); }
    public byte[] upload(String path) { return uploads.get(path); }
    public JsonArray gpShifts() { return arr("gpShifts"); }
    public JsonArray swapResponses() { return arr("swapResponses"); }
    public JsonArray contracts() { return arr("contracts"); }
    public JsonArray blocks() { return arr("blocks"); }
    public JsonObject levels() { return obj("levels"); }
    public JsonObject bank() { return obj("bank"); }

    JsonObject obj(String key) {
        if (!db.has(key) || !db.get(key).isJsonObject()) db.add(key, new JsonObject());
        return db.getAsJsonObject(key);
    }

    JsonArray arr(String key) {
        if (!db.has(key) || !db.get(key).isJsonArray()) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    synchronized String newId() { return String.valueOf(nextId++); }

    synchronized String login(String email, String password) {
        for (JsonObject a : new JsonObject[]{account(), newHire()})
            if (a.get("email").getAsString().equalsIgnoreCase(email) && a.get("password").getAsString().equals(password)) {
                String t = java.util.UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, a);
                return t;
            }
        return null;
    }

    /** The account the token was given to; a call without one (the log-in, the version check, a password reset) is the seed nurse's. */
    synchronized JsonObject account(String token) { return tokens.getOrDefault(token, account()); }

    public synchronized boolean authorized(String token) { return token != null && tokens.containsKey(token); }

    synchronized void logout(String token) { tokens.remove(token); }

    synchronized String saveUpload(byte[] bytes) {
        String p = "uploads/" + newId();
        uploads.put(p, bytes);
        return p;
    }

    /** The entry of a list whose field has the given value, or null. */
    static JsonObject find(JsonArray list, String field, String value) {
        if (value != null)
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) return o;
            }
        return null;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    static LocalDateTime start(JsonObject shift) {
        return LocalDate.parse(str(shift, "caredate")).atTime(LocalTime.parse(str(shift, "caretime")));
    }

    static LocalDateTime end(JsonObject shift) {
        return start(shift).plusMinutes((long) (Double.parseDouble(str(shift, "hours")) * 60));
    }
}
