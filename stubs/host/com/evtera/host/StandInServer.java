// Stand-in for the app's backend REST server (a JSON:API service), which is not to be had here.
// It serves, on 127.0.0.1 only, the endpoints the app's Retrofit interfaces call, keeping accounts,
// cats, breeds, devices, meal types, schedules, feeding statistics and uploaded pictures in memory
// (served back under /uploads/), and issues "Bearer <jwt>" tokens of the form the app checks.
package com.evtera.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private static final String JSON_API = "application/vnd.api+json";

    private final HttpServer server;
    private final AtomicInteger ids = new AtomicInteger(100);
    /** type -> id -> resource; every resource also carries "owner" (a user id), removed on output */
    private final Map<String, Map<String, JsonObject>> store = new LinkedHashMap<>();
    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** path -> the uploaded picture, as it is served back */
    private final Map<String, Reply> uploads = new LinkedHashMap<>();
    private final List<JsonObject> feedingLogs = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();
    /** The e-mails password resets were asked for. */
    public final List<String> resetEmails = new ArrayList<>();

    public StandInServer() throws IOException {
        // Binds to the loopback address on port 0, so the system picks a free port on each run,
        // and root() and upload links read it back from the bound address, unlike a deployed
        // backend that would sit at a fixed address the phone reaches over the network.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        breed("Siamese");
        breed("Maine Coon");
        mealType("Dry food", "Kibble for adult cats");
        mealType("Wet food", "Pouches and cans");
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base the app's API setting points at, e.g. http://127.0.0.1:PORT/ */
    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers an account, as the sign-up screen would, and returns its user id. */
    public synchronized String addAccount(String name, String email, String password) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", name);
        attributes.addProperty("email", email);
        attributes.addProperty("age", 30);
        attributes.addProperty("gender", "1");
        String id = put("users", attributes, new JsonObject(), null).get("id").getAsString();
        passwords.put(id, password);
        return id;
    }

    /** The attributes of each resource of the type that the server holds, e.g. "mobile_devices". */
    public synchronized List<JsonObject> held(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : table(type).values()) {
            out.add(item.getAsJsonObject("attributes").deepCopy());
        }
        return out;
    }

    private void breed(String name) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", name);
        attributes.addProperty("picture", "");
        put("breeds", attributes, new JsonObject(), null);
    }

    private void mealType(String name, String description) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", name);
        attributes.addProperty("description", description);
        attributes.addProperty("picture", "");
        put("meal_types", attributes, new JsonObject(), null);
    }

    private JsonObject put(String type, JsonObject attributes, JsonObject relationships, String owner) {
        JsonObject resource = new JsonObject();
        resource.addProperty("id", String.valueOf(ids.incrementAndGet()));
        resource.addProperty("type", type);
        resource.add("attributes", attributes == null ? new JsonObject() : attributes);
        resource.add("relationships", relationships == null ? new JsonObject() : relationships);
        if (owner != null) {
            resource.addProperty("owner", owner);
        }
        table(type).put(resource.get("id").getAsString(), resource);
        return resource;
    }

    private Map<String, JsonObject> table(String type) {
        return store.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    private static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;

        Reply(int status, String body) {
            this(status, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8), body == null ? null : JSON_API);
        }

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            synchronized (this) {
                reply = route(exchange);
            }
        } catch (RuntimeException e) {
            reply = error(400, "Bad request", String.valueOf(e.getMessage()), "name");
        }
        byte[] bytes = reply.body;
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        requests.add(method + " " + path);
        byte[] raw = read(exchange.getRequestBody());
        if (method.equals("OPTIONS")) {
            return new Reply(200, null);
        }
        if (path.equals("/configuration.json")) {
            return new Reply(200, configuration());
        }
        if (path.startsWith("/uploads/")) {
            return uploads.getOrDefault(path, new Reply(404, null));
        }
        if (!path.startsWith("/api/v1/")) {
            return new Reply(404, null);
        }
        String[] parts = path.substring("/api/v1/".length()).split("/");
        String body = new String(raw, StandardCharsets.UTF_8);
        switch (parts[0]) {
            case "login":
                return login(body);
            case "users":
                if (parts.length == 1 && method.equals("POST")) {
                    return signUp(body);
                }
                break;
            case "password":
                if (parts[1].equals("forgot")) {
                    resetEmails.add(parseObject(body).get("email").getAsString());
                    return new Reply(204, null);
                }
                break;
            default:
                break;
        }
        String user = tokens.get(exchange.getRequestHeaders().getFirst("Authorization"));
        if (user == null) {
            return error(401, "Unauthorized", "Sign in again", "email");
        }
        switch (parts[0]) {
            case "logout":
                tokens.values().remove(user);
                return new Reply(204, null);
            case "password":
                return changePassword(user, body);
            case "approach-to-devices":
                return method.equals("POST") ? logFeedings(body) : statistics(parts[1]);
            case "users":
                if (parts.length == 3) {
                    return upload(raw, exchange.getRequestHeaders().getFirst("Content-Type"));
                }
                if (!parts[1].equals(user)) {
                    return error(403, "Forbidden", "Not your account", "email");
                }
                if (method.equals("PATCH")) {
                    update(table("users").get(user), body);
                }
                return new Reply(200, single(userResource(user, null), null));
            case "cats":
                if (parts.length == 3) {
                    return upload(raw, exchange.getRequestHeaders().getFirst("Content-Type"));
                }
                return crud("cats", method, parts, body, user);
            case "breeds":
                return new Reply(200, list(new ArrayList<>(table("breeds").values()), null));
            case "meal-types":
                return new Reply(200, list(new ArrayList<>(table("meal_types").values()), null));
            case "custom-meals":
                return crud("custom_meals", method, parts, body, user);
            case "schedule-feedings":
                return crud("schedule_feedings", method, parts, body, user);
            case "devices":
                if (parts.length == 4) {
                    return assignCats(user, parts[1], body);
                }
                return crud("devices", method, parts, body, user);
            case "mobile-devices":
                put("mobile_devices", data(body).getAsJsonObject("attributes"), null, user);
                return new Reply(204, null);
            default:
                return new Reply(404, null);
        }
    }

    private Reply login(String body) {
        JsonObject credentials = parseObject(body);
        String email = credentials.get("email").getAsString();
        for (JsonObject user : table("users").values()) {
            String id = user.get("id").getAsString();
            if (user.getAsJsonObject("attributes").get("email").getAsString().equalsIgnoreCase(email)
                    && passwords.get(id).equals(credentials.get("password").getAsString())) {
                return new Reply(200, single(userResource(id, issueToken(id)), null));
            }
        }
        return error(401, "Wrong email or password", "Check your email and password", "password");
    }

    private Reply signUp(String body) {
        JsonObject attributes = data(body).getAsJsonObject("attributes");
        String email = attributes.get("email").getAsString();
        for (JsonObject user : table("users").values()) {
            if (user.getAsJsonObject("attributes").get("email").getAsString().equalsIgnoreCase(email)) {
                return error(422, "Email is taken", "An account with this email exists", "email");
            }
        }
        String password = attributes.remove("password").getAsString();
        attributes.remove("timezone");
        String id = put("users", attributes, new JsonObject(), null).get("id").getAsString();
        passwords.put(id, password);
        return new Reply(201, single(userResource(id, issueToken(id)), null));
    }

    private Reply changePassword(String user, String body) {
        JsonObject change = parseObject(body);
        if (!passwords.get(user).equals(change.get("current_password").getAsString())) {
            return error(422, "Wrong password", "The current password is wrong", "password");
        }
        passwords.put(user, change.get("password").getAsString());
        return new Reply(204, null);
    }

    private String issueToken(String user) {
        long expires = System.currentTimeMillis() / 1000 + 24 * 3600;
        Base64.Encoder base64 = Base64.getUrlEncoder();
        String payload = "{\"sub\":\"" + user + "\",\"exp\":" + expires + ",\"n\":" + ids.incrementAndGet() + "}";
        // The header names alg none and the third part is fixed text rather than a signature over
        // the first two, so the token proves nothing by itself, unlike a signed JWT. It counts as
        // valid here only because it is recorded in tokens, and its exp is never compared with the
        // clock when a request arrives.
        String token = "Bearer " + base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".stand-in";
        tokens.put(token, user);
        return token;
    }

    private JsonObject userResource(String id, String token) {
        JsonObject user = copy(table("users").get(id));
        JsonObject relationships = new JsonObject();
        JsonArray cats = new JsonArray();
        for (JsonObject cat : owned("cats", id)) {
            cats.add(ref(cat));
        }
        JsonObject catsRelation = new JsonObject();
        catsRelation.add("data", cats);
        relationships.add("cats", catsRelation);
        if (token != null) {
            JsonObject meta = new JsonObject();
            meta.addProperty("token", token);
            JsonObject tokenRelation = new JsonObject();
            tokenRelation.add("meta", meta);
            relationships.add("token", tokenRelation);
        }
        user.add("relationships", relationships);
        return user;
    }

    private Reply crud(String type, String method, String[] parts, String body, String user) {
        if (parts.length == 1 && method.equals("GET")) {
            List<JsonObject> items = owned(type, user);
            return new Reply(200, list(items, included(type, items)));
        }
        if (parts.length == 1 && method.equals("POST")) {
            JsonObject data = data(body);
            JsonObject created = put(type, data.getAsJsonObject("attributes"),
                    data.getAsJsonObject("relationships"), user);
            return new Reply(201, single(copy(created), itemIncluded(type, created)));
        }
        JsonObject item = table(type).get(parts[1]);
        if (item == null || !user.equals(item.get("owner").getAsString())) {
            return error(404, "Not found", type + " " + parts[1] + " does not exist", "name");
        }
        switch (method) {
            case "DELETE":
                table(type).remove(parts[1]);
                return new Reply(204, null);
            case "PATCH":
                update(item, body);
                return new Reply(200, single(copy(item), itemIncluded(type, item)));
            default:
                return new Reply(200, single(copy(item), itemIncluded(type, item)));
        }
    }

    private Reply assignCats(String user, String device, String body) {
        JsonObject item = table("devices").get(device);
        if (item == null || !user.equals(item.get("owner").getAsString())) {
            return error(404, "Not found", "No such device", "name");
        }
        for (JsonObject cat : owned("cats", user)) {
            JsonObject relationships = cat.getAsJsonObject("relationships");
            if (relationships.has("device") && refId(relationships.get("device")).equals(device)) {
                relationships.remove("device");
            }
        }
        for (JsonElement element : parseObject(body).getAsJsonArray("data")) {
            JsonObject cat = table("cats").get(element.getAsJsonObject().get("id").getAsString());
            if (cat != null && user.equals(cat.get("owner").getAsString())) {
                keepAttributes(cat, element.getAsJsonObject());
                JsonObject relation = new JsonObject();
                relation.add("data", ref(item));
                cat.getAsJsonObject("relationships").add("device", relation);
            }
        }
        return new Reply(204, null);
    }

    private void update(JsonObject item, String body) {
        JsonObject data = data(body);
        keepAttributes(item, data);
        if (data.has("relationships") && data.get("relationships").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("relationships").entrySet()) {
                item.getAsJsonObject("relationships").add(entry.getKey(), entry.getValue());
            }
        }
    }

    /** Copies the attributes the app sent in data onto the stored item, all but password and timezone. */
    private static void keepAttributes(JsonObject item, JsonObject data) {
        JsonObject attributes = item.getAsJsonObject("attributes");
        if (data.has("attributes")) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("attributes").entrySet()) {
                if (!entry.getKey().equals("password") && !entry.getKey().equals("timezone")) {
                    attributes.add(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * What a reply about one resource includes: nothing for a cat (the app reads such replies with
     * no included list, and asks for breeds and devices only when it lists cats), else as included().
     */
    private JsonArray itemIncluded(String type, JsonObject item) {
        return type.equals("cats") ? null : included(type, list(item));
    }

    /** The resources a reply of this type includes: breeds for cats; schedules, cats and breeds for devices. */
    private JsonArray included(String type, List<JsonObject> items) {
        if (type.equals("cats")) {
            JsonArray included = new JsonArray();
            for (JsonObject breed : table("breeds").values()) {
                included.add(copy(breed));
            }
            for (JsonObject device : table("devices").values()) {
                included.add(copy(device));
            }
            return included;
        }
        if (!type.equals("devices")) {
            return null;
        }
        JsonArray included = new JsonArray();
        for (JsonObject device : items) {
            JsonObject relationships = device.getAsJsonObject("relationships");
            if (relationships.has("schedule_feeding")) {
                JsonObject schedule = table("schedule_feedings").get(refId(relationships.get("schedule_feeding")));
                if (schedule != null) {
                    included.add(copy(schedule));
                }
            }
            for (JsonObject cat : table("cats").values()) {
                JsonObject catRelations = cat.getAsJsonObject("relationships");
                if (catRelations.has("device") && refId(catRelations.get("device")).equals(device.get("id").getAsString())) {
                    included.add(copy(cat));
                }
            }
        }
        for (JsonObject breed : table("breeds").values()) {
            included.add(copy(breed));
        }
        return included;
    }

    private Reply logFeedings(String body) {
        for (JsonElement log : new JsonParser().parse(body).getAsJsonArray()) {
            feedingLogs.add(log.getAsJsonObject());
        }
        return new Reply(204, null);
    }

    /** Feeding counts and durations of one device, per hour of the last day, per day of the last week, per week of the last month, and per 30 days of the last year. */
    private Reply statistics(String uuid) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject attributes = new JsonObject();
        attributes.add("day", buckets(uuid, now, 3600, 24));
        attributes.add("week", buckets(uuid, now, 86400, 7));
        attributes.add("month", buckets(uuid, now, 7 * 86400, 5));
        attributes.add("year", buckets(uuid, now, 30 * 86400, 12));
        JsonObject resource = new JsonObject();
        resource.addProperty("id", uuid);
        resource.add("attributes", attributes);
        resource.add("relationships", new JsonObject());
        return new Reply(200, single(resource, null));
    }

    private JsonArray buckets(String uuid, long now, long size, int count) {
        JsonArray out = new JsonArray();
        long start = (now / size - count + 1) * size;
        for (int i = 0; i < count; i++) {
            long from = start + i * size;
            int feedings = 0;
            int duration = 0;
            for (JsonObject log : feedingLogs) {
                long time = log.get("time").getAsLong();
                if (log.get("uuid").getAsString().equalsIgnoreCase(uuid) && time >= from && time < from + size) {
                    feedings++;
                    duration += log.get("duration").getAsInt();
                }
            }
            JsonObject bucket = new JsonObject();
            bucket.addProperty("time", from);
            bucket.addProperty("count", feedings);
            bucket.addProperty("duration", duration);
            out.add(bucket);
        }
        return out;
    }

    /** Keeps the picture of a multipart upload: the first part's bytes and its own content type. */
    private Reply upload(byte[] multipart, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        // ISO-8859-1 maps each byte to one char and back, so the picture's bytes come out unchanged.
        String text = new String(multipart, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        Matcher type = Pattern.compile("(?im)^content-type:\\s*(.*?)\\s*$").matcher(text.substring(0, start));
        byte[] picture = text.substring(start, text.indexOf("\r\n" + boundary, start)).getBytes(StandardCharsets.ISO_8859_1);
        String path = "/uploads/" + ids.incrementAndGet();
        uploads.put(path, new Reply(200, picture, type.find() ? type.group(1) : "text/plain"));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("link", "http://127.0.0.1:" + server.getAddress().getPort() + path);
        JsonObject resource = new JsonObject();
        resource.addProperty("id", path);
        resource.add("attributes", attributes);
        resource.add("relationships", new JsonObject());
        return new Reply(201, single(resource, null));
    }

    /** The limits the app applies; the keys follow the app's own preference keys. */
    private String configuration() {
        JsonObject config = new JsonObject();
        config.addProperty("max_voltage", 6.4);
        config.addProperty("low_voltage", 4.8);
        config.addProperty("min_voltage", 4.4);
        config.addProperty("max_daily_portion_per_cat", 120);
        config.addProperty("min_daily_portion_per_cat", 10);
        config.addProperty("daily_portion_value_step", 5);
        config.addProperty("period_in_seconds", 3600);
        config.addProperty("max_portion_at_period", 60);
        config.addProperty("max_portion_at_once", 30);
        return config.toString();
    }

    private List<JsonObject> owned(String type, String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : table(type).values()) {
            if (item.has("owner") && item.get("owner").getAsString().equals(user)) {
                out.add(item);
            }
        }
        return out;
    }

    private static List<JsonObject> list(JsonObject item) {
        List<JsonObject> out = new ArrayList<>();
        out.add(item);
        return out;
    }

    private static JsonObject parseObject(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }

    private static JsonObject data(String body) {
        return parseObject(body).getAsJsonObject("data");
    }

    private static JsonObject ref(JsonObject resource) {
        JsonObject ref = new JsonObject();
        ref.add("type", resource.get("type"));
        ref.add("id", resource.get("id"));
        return ref;
    }

    private static String refId(JsonElement relation) {
        JsonElement data = relation.getAsJsonObject().get("data");
        return data == null || data.isJsonNull() ? "" : data.getAsJsonObject().get("id").getAsString();
    }

    private static JsonObject copy(JsonObject resource) {
        JsonObject copy = resource.deepCopy();
        copy.remove("owner");
        return copy;
    }

    private static String single(JsonObject data, JsonArray included) {
        JsonObject document = new JsonObject();
        document.add("data", copy(data));
        if (included != null) {
            document.add("included", included);
        }
        return document.toString();
    }

    private static String list(List<JsonObject> items, JsonArray included) {
        JsonArray data = new JsonArray();
        for (JsonObject item : items) {
            data.add(copy(item));
        }
        JsonObject document = new JsonObject();
        document.add("data", data);
        if (included != null) {
            document.add("included", included);
        }
        return document.toString();
    }

    private static Reply error(int status, String title, String detail, String field) {
        JsonObject source = new JsonObject();
        source.addProperty("pointer", "/data/attributes/" + field);
        JsonObject error = new JsonObject();
        error.addProperty("title", title);
        error.addProperty("detail", detail);
        error.add("source", source);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject document = new JsonObject();
        document.add("errors", errors);
        return new Reply(status, document.toString());
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
