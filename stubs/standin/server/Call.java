/*
 * Stand-in for the platform's server (used in place of the real one by the start and the tests): one
 * request to its REST API under /api, with the parameters the app sent in the query, a form, a JSON body
 * or a multipart upload, merged into one object.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Call {

    /** A failed call: the HTTP status and the body fields the app's ApiError reads. */
    static final class Failure extends RuntimeException {
        final int status;
        final String sn;
        /** The error's data map (terms_and_conds, wizard, ...), which the app's ApiError reads as "data". */
        JsonObject data;

        Failure(int status, String sn, String message) {
            super(message);
            this.status = status;
            this.sn = sn;
        }

        Failure with(String key, JsonElement value) {
            if (data == null) data = new JsonObject();
            data.add(key, value);
            return this;
        }
    }

    final String method;
    /** The path without a trailing slash or doubled slashes, e.g. "/api/auth/create_session". */
    final String path;
    final JsonObject p = new JsonObject();
    byte[] fileBytes;
    String fileName;
    String fileType;
    /** The caller's session, when session_id names a known one. */
    Accounts.Session session;

    Call(RecordedRequest request) {
        method = request.getMethod();
        HttpUrl url = request.getRequestUrl();
        String at = url.encodedPath().replaceAll("/{2,}", "/"); // a doubled slash is one, as a web server takes it
        path = at.length() > 1 && at.endsWith("/") ? at.substring(0, at.length() - 1) : at;
        for (String name : url.queryParameterNames()) {
            for (String value : url.queryParameterValues(name)) {
                put(name, value == null ? null : new JsonPrimitive(value));
            }
        }
        String type = request.getHeader("Content-Type");
        byte[] body = request.getBody().readByteArray();
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) put(decode(pair.substring(0, eq)), new JsonPrimitive(decode(pair.substring(eq + 1))));
            }
        } else if (type.startsWith("multipart/")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (String key : json.getAsJsonObject().keySet()) p.add(key, json.getAsJsonObject().get(key));
            } else {
                p.add("body", json);
            }
        }
    }

    private void put(String name, JsonElement value) {
        if (!p.has(name)) {
            p.add(name, value);
            return;
        }
        JsonElement old = p.get(name);
        JsonArray all = old != null && old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
        if (all != old) all.add(old);
        all.add(value);
        p.add(name, all);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits a multipart body: text parts become parameters, the part with a file name is the upload. */
    private void readMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerParam(head, "name");
            String file = headerParam(head, "filename");
            if (file != null) {
                fileName = file;
                fileBytes = content.getBytes(StandardCharsets.ISO_8859_1);
                int ct = head.toLowerCase().indexOf("content-type:");
                fileType = ct < 0 ? "application/octet-stream" : head.substring(ct + 13).split("\r\n")[0].trim();
            } else if (name != null) {
                put(name, new JsonPrimitive(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
            }
        }
    }

    private static String headerParam(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) at = head.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int start = at + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    /** The parameter as text; null when absent, JSON null or empty. */
    String str(String name) {
        JsonElement e = p.get(name);
        if (e == null || e.isJsonNull()) return null;
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.isEmpty() || s.equals("null") ? null : s;
    }

    String need(String name) {
        String s = str(name);
        if (s == null) throw new Failure(400, "missing_parameter", "Parameter " + name + " is required");
        return s;
    }

    long lng(String name, long otherwise) {
        String s = str(name);
        try {
            return s == null ? otherwise : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Failure(400, "invalid_parameter", "Parameter " + name + " is not a number");
        }
    }

    /** The parameter as an array: a JSON array, a JSON text of one, or a single value. */
    JsonArray arr(String name) {
        JsonElement e = p.get(name);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[")) return new JsonParser().parse(s).getAsJsonArray();
            JsonArray one = new JsonArray();
            one.add(e);
            return one;
        }
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray one = new JsonArray();
        one.add(e);
        return one;
    }

    JsonObject obj(String name) {
        JsonElement e = p.get(name);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
            e = new JsonParser().parse(e.getAsString());
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    Accounts.Session session() {
        if (session == null) throw new Failure(401, "session_expired", "Unknown session");
        return session;
    }

    Accounts.User user() {
        Accounts.User user = session().user;
        if (user == null) throw new Failure(401, "user_not_authenticated", "Sign in first");
        return user;
    }
}
