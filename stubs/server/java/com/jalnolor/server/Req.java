// Stand-in for the app's back end: one request's fields, read alike from query, form, multipart and JSON bodies.
package com.jalnolor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method, token;
    final byte[] body;
    /** Every field as JSON: query and form values as strings, JSON bodies as sent. */
    final JsonObject f = new JsonObject();
    /** Multipart file parts by field name. */
    final Map<String, byte[]> files = new HashMap<>();
    JsonElement json;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        token = ex.getRequestHeaders().getFirst("Authorization");
        body = ex.getRequestBody().readAllBytes();
        form(ex.getRequestURI().getRawQuery());
        String rawType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), type = rawType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) multipart(rawType.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        else if (text.startsWith("{") || text.startsWith("[")) {
            try {
                json = JsonParser.parseString(text);
                if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> f.add(e.getKey(), e.getValue()));
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("Malformed JSON body");
            }
        } else if (!text.isEmpty() && !type.startsWith("application/octet-stream") && !type.startsWith("image/")) form(text);
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = dec(i < 0 ? pair : pair.substring(0, i)), v = i < 0 ? "" : dec(pair.substring(i + 1));
            if (k.endsWith("[]")) {
                k = k.substring(0, k.length() - 2);
                if (!f.has(k) || !f.get(k).isJsonArray()) f.add(k, new JsonArray());
                f.getAsJsonArray(k).add(v);
            } else f.addProperty(k, v);
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void multipart(String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) files.put(m.group(1), bytes);
            else f.addProperty(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** A field as text; null when absent, JSON null or blank. */
    String s(String name) {
        JsonElement e = f.get(name);
        if (e == null || e.isJsonNull()) return null;
        String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return v.isBlank() ? null : v.trim();
    }

    String s(String name, String def) {
        String v = s(name);
        return v == null ? def : v;
    }

    /** A field that must be there: a missing one is the caller's bad request. */
    String need(String name) {
        String v = s(name);
        if (v == null) throw new IllegalArgumentException("Missing " + name);
        return v;
    }

    /** A field given as a JSON array, repeated name[] form fields, or one value. */
    List<String> list(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = f.get(name);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        else if (s(name) != null) out.add(s(name));
        return out;
    }
}
