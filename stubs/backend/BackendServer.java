// Stand-in for the app's REST back end: a small in-memory HTTP server (JDK HttpServer + Gson) on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every ApiService endpoint from memory. Reference lists, users, settings and chat messages are seeded
 * from a JSON data file; whatever the app posts is kept and can be read back through the accessors below.
 * Answers use the envelope {"success":true,"data":…} or {"success":false,"errors":{"errors":["…"]}}.
 */
public class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter SENT_AT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    /** Reference list endpoints and the data key each one answers under. */
    private static final Map<String, String> LISTS = new HashMap<>();

    static {
        LISTS.put("/api/v2/city", "cities");
        LISTS.put("/api/v2/task_object_type.json", "object_types");
        LISTS.put("/api/v2/task_object.json", "objects");
        LISTS.put("/api/v2/task_template", "task_templates");
        LISTS.put("/api/v2/task", "tasks");
        LISTS.put("/api/v2/item", "items");
    }

    private final JsonObject data;
    private final Path fileDir;
    private final HttpServer server;
    private final Random random = new Random();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeExpiry = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final Map<String, JsonObject> queue = new LinkedHashMap<>();
    private final Map<String, Integer> uploadedIds = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> completed = new LinkedHashSet<>();
    private final TreeMap<Integer, JsonObject> messages = new TreeMap<>();
    private final Set<Integer> readIds = new LinkedHashSet<>();

    /**
     * @param dataFile the JSON seed; photo files it names are read relative to its folder
     * @param port     the port on 127.0.0.1, 0 for any free one
     */
    public BackendServer(String dataFile, int port) throws IOException {
        Path path = Paths.get(dataFile).toAbsolutePath();
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, JsonObject.class);
        }
        fileDir = path.getParent();
        for (JsonElement e : list("users")) {
            JsonObject user = e.getAsJsonObject();
            users.put(str(user, "login"), user);
            if (user.has("auth_token")) {
                tokens.put(str(user, "auth_token"), str(user, "login"));
            }
        }
        for (JsonElement e : list("chat_messages")) {
            messages.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 1 ? args[1] : "stubs/backend/data.json",
                args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backend.start();
        System.out.println("Back end at http://127.0.0.1:" + backend.port() + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    // ---- read-back of what reached the server, and changes for tests ----

    public synchronized List<JsonObject> devices() {
        return new ArrayList<>(devices);
    }

    /** Queue items by guid, in the order first received; image items carry payload.file = the file name. */
    public synchronized Map<String, JsonObject> queueItems() {
        return new LinkedHashMap<>(queue);
    }

    public synchronized JsonObject queueItem(String guid) {
        return queue.get(guid);
    }

    /** Bytes of the file part uploaded with the item of this guid. */
    public synchronized byte[] file(String guid) {
        return files.get(guid);
    }

    public synchronized Integer uploadedId(String guid) {
        return uploadedIds.get(guid);
    }

    public synchronized Set<String> completedSessions() {
        return new LinkedHashSet<>(completed);
    }

    public synchronized Set<Integer> readMessageIds() {
        return new LinkedHashSet<>(readIds);
    }

    /** The SMS code last issued to a login, or null. */
    public synchronized String smsCode(String login) {
        return codes.get(login);
    }

    /** Adds an unread chat message (source = a TaskSession's uploaded_id, or null) and answers its id. */
    public synchronized int addChatMessage(String text, Integer sourceId, String sourceName) {
        int id = messages.isEmpty() ? 1 : messages.lastKey() + 1;
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("text", text);
        message.addProperty("sent_at", SENT_AT.format(Instant.now()));
        message.addProperty("viewed", false);
        if (sourceId != null) {
            JsonObject source = new JsonObject();
            source.addProperty("id", sourceId);
            source.addProperty("name", sourceName);
            message.add("source", source);
            message.addProperty("source_id", sourceId);
            message.addProperty("source_type", "TaskSession");
        }
        messages.put(id, message);
        return id;
    }

    /** Adds or replaces (by id) a row of a reference list, e.g. "tasks", as changed after every other row. */
    public synchronized void putRow(String key, JsonObject row) {
        JsonArray rows = list(key);
        data.add(key, rows);
        long newest = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject old = rows.get(i).getAsJsonObject();
            newest = Math.max(newest, updatedAt(old));
            if (old.get("id").equals(row.get("id"))) {
                rows.remove(i);
            }
        }
        row.addProperty("updated_at", newest + 1);
        rows.add(row);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        JsonObject answer = new JsonObject();
        try {
            Path photo = photo(path);
            if (photo != null) {
                body = Files.readAllBytes(photo);
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                Request request = new Request(exchange);
                JsonElement result;
                synchronized (this) {
                    result = route(exchange.getRequestMethod() + " " + path, request);
                }
                answer.addProperty("success", true);
                answer.add("data", result);
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail fail) {
            status = fail.status;
            body = error(answer, fail.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 400;
            body = error(answer, "Неверный запрос: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonElement route(String call, Request request) {
        switch (call) {
            case "POST /api/v2/request_sms.json":
                return requestSms(obj(request.json, "user"));
            case "POST /api/v2/login.json":
                return login(obj(request.json, "user"));
        }
        String token = request.query.containsKey("auth_token") ? request.query.get("auth_token")
                : request.parts.containsKey("auth_token") ? request.parts.get("auth_token").text() : null;
        String login = tokens.get(token);
        if (login == null) {
            throw new Fail(401, "Требуется авторизация");
        }
        switch (call) {
            case "GET /api/v2/check_token.json":
                return user(login, token);
            case "GET /api/v2/settings":
                return data.get("settings");
            case "POST /api/v2/device.json":
                devices.add(request.json);
                return request.json.has("device") ? request.json.get("device") : request.json;
            case "POST /api/v2/syncronize.json":
                return syncronize(request);
            case "POST /api/v2/upload_complete.json":
                String guid = str(request.json, "guid");
                if (!queue.containsKey(guid)) {
                    throw new Fail(404, "Сессия не найдена: " + guid);
                }
                completed.add(guid);
                return request.json;
            case "GET /api/v3/announcements":
                JsonObject announcements = new JsonObject();
                announcements.add("announcements", list("announcements"));
                return announcements;
            case "GET /api/v3/chat_messages":
                return chatMessages(request.query.get("last_id"), request.query.get("per_page"));
            case "GET /api/v3/chat_messages/not_viewed.json":
                int count = 0;
                for (JsonObject message : messages.values()) {
                    count += message.get("viewed").getAsBoolean() ? 0 : 1;
                }
                JsonObject notViewed = new JsonObject();
                notViewed.addProperty("not_viewed_count", count);
                return notViewed;
            case "POST /api/v3/chat_messages/read.json":
                for (JsonElement id : request.json.getAsJsonArray("chat_message_ids")) {
                    readIds.add(id.getAsInt());
                    if (messages.containsKey(id.getAsInt())) {
                        messages.get(id.getAsInt()).addProperty("viewed", true);
                    }
                }
                return JsonNull.INSTANCE;
        }
        if (call.startsWith("GET ") && LISTS.containsKey(call.substring(4))) {
            return changedRows(LISTS.get(call.substring(4)), request.query.get("last_modified"));
        }
        throw new Fail(404, "Нет такого адреса: " + call);
    }

    private JsonElement requestSms(JsonObject user) {
        String login = str(user, "login");
        JsonObject known = users.get(login);
        if (known == null) {
            throw new Fail(422, "Пользователь не найден");
        }
        String code = known.has("code") ? str(known, "code") : String.format("%04d", random.nextInt(10000));
        long lifetime = data.has("sms_lifetime") ? data.get("sms_lifetime").getAsLong() : 60;
        codes.put(login, code);
        codeExpiry.put(login, System.currentTimeMillis() + lifetime * 1000);
        System.out.println("SMS to " + login + ": " + code);
        JsonObject answer = new JsonObject();
        answer.addProperty("lifetime", String.valueOf(lifetime));
        return answer;
    }

    private JsonElement login(JsonObject user) {
        String login = str(user, "login");
        String code = codes.get(login);
        if (code == null || !code.equals(str(user, "password")) || codeExpiry.get(login) < System.currentTimeMillis()) {
            throw new Fail(401, "Неверный код из SMS");
        }
        if (!"worker_sms".equals(str(user, "auth_type"))) {
            throw new Fail(422, "Неизвестный способ входа");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, login);
        return user(login, token);
    }

    private JsonObject user(String login, String token) {
        JsonObject user = new JsonObject();
        user.addProperty("auth_token", token);
        user.addProperty("login", login);
        user.add("city_id", users.get(login).get("city_id"));
        return user;
    }

    /** Upserts a queue item by guid. A multipart request becomes the same item shape, its file kept apart. */
    private JsonElement syncronize(Request request) {
        JsonObject item = request.json;
        byte[] file = null;
        if (!request.parts.isEmpty()) {
            item = new JsonObject();
            JsonObject payload = new JsonObject();
            for (Map.Entry<String, Part> entry : request.parts.entrySet()) {
                String name = entry.getKey();
                Part part = entry.getValue();
                JsonPrimitive value = part.filename != null ? new JsonPrimitive(part.filename)
                        : name.equals("creation_date") ? new JsonPrimitive(Long.parseLong(part.text()))
                        : new JsonPrimitive(part.text());
                if (part.filename != null) {
                    file = part.bytes;
                }
                if (name.startsWith("payload[") && name.endsWith("]")) {
                    payload.add(name.substring(8, name.length() - 1), value);
                } else if (!name.equals("auth_token")) {
                    item.add(name, value);
                }
            }
            item.add("payload", payload);
            if (!item.has("parent_guid") && payload.has("parent_guid")) {
                item.add("parent_guid", payload.get("parent_guid"));
            }
        }
        String guid = str(item, "guid");
        if (guid == null) {
            throw new Fail(422, "Нет guid");
        }
        queue.put(guid, item);
        if (file != null) {
            files.put(guid, file);
        }
        int id = uploadedIds.computeIfAbsent(guid, g -> uploadedIds.size() + 1);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("uploaded_id", id);
        answer.addProperty("data_type", str(item, "data_type"));
        answer.addProperty("upload_state", "uploaded");
        answer.add("response_message", JsonNull.INSTANCE);
        return answer;
    }

    /** Rows changed after lastModified (all rows for 0 or none), with the newest change as last_modified. */
    private JsonElement changedRows(String key, String lastModified) {
        long since = lastModified == null ? 0 : Long.parseLong(lastModified);
        long newest = since;
        JsonArray rows = new JsonArray();
        for (JsonElement row : list(key)) {
            long updated = updatedAt(row.getAsJsonObject());
            if (since == 0 || updated > since) {
                rows.add(row);
            }
            newest = Math.max(newest, updated);
        }
        JsonObject answer = new JsonObject();
        answer.add(key, rows);
        answer.addProperty("last_modified", newest);
        return answer;
    }

    /** The newest messages first, only those older than lastId when it is given. */
    private JsonElement chatMessages(String lastId, String perPage) {
        int size = perPage == null ? 20 : Integer.parseInt(perPage);
        JsonArray page = new JsonArray();
        for (JsonObject message : (lastId == null ? messages : messages.headMap(Integer.parseInt(lastId), false))
                .descendingMap().values()) {
            if (page.size() == size) {
                break;
            }
            page.add(message);
        }
        return page;
    }

    /** The file of a product photo path (original, mini or small) that the data names, or null. */
    private Path photo(String path) {
        for (JsonElement item : list("items")) {
            JsonObject photo = obj(item.getAsJsonObject(), "photo");
            for (String size : new String[]{"original", "mini", "small"}) {
                if (photo.has(size) && path.equals("/" + str(photo, size))) {
                    return fileDir.resolve(str(photo, size));
                }
            }
        }
        return null;
    }

    private JsonArray list(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    private static long updatedAt(JsonObject row) {
        return row.has("updated_at") ? row.get("updated_at").getAsLong() : 0;
    }

    private static byte[] error(JsonObject answer, String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        JsonObject errors = new JsonObject();
        errors.add("errors", list);
        answer.addProperty("success", false);
        answer.add("errors", errors);
        return GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject obj(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonObject() ? object.getAsJsonObject(key) : new JsonObject();
    }

    private static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static int indexOf(byte[] bytes, byte[] pattern, int from) {
        for (int i = from; i <= bytes.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && bytes[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    /** An answer other than success: the HTTP status and the message for the errors list. */
    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static class Part {
        String filename;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** Query parameters and the body: a JSON object, or the parts of a multipart form. */
    private static class Request {
        final Map<String, String> query = new HashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        JsonObject json = new JsonObject();

        Request(HttpExchange exchange) throws IOException {
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(decode(nameValue[0]), nameValue.length > 1 ? decode(nameValue[1]) : "");
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
            if (contentType != null && contentType.startsWith("multipart/form-data") && boundary.find()) {
                readParts(body, ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1));
            } else if (body.length > 0) {
                json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            }
        }

        private void readParts(byte[] body, byte[] delimiter) {
            byte[] bytes = new byte[body.length + 2];
            bytes[0] = '\r';
            bytes[1] = '\n';
            System.arraycopy(body, 0, bytes, 2, body.length);
            int at = indexOf(bytes, delimiter, 0);
            while (at >= 0 && at + delimiter.length + 2 <= bytes.length && bytes[at + delimiter.length] != '-') {
                int start = at + delimiter.length + 2;
                int headersEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                at = indexOf(bytes, delimiter, headersEnd);
                String headers = new String(bytes, start, headersEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                part.filename = param(headers, "filename");
                part.bytes = Arrays.copyOfRange(bytes, headersEnd + 4, at);
                parts.put(param(headers, "name"), part);
            }
        }

        private static String param(String headers, String name) {
            Matcher matcher = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
            return matcher.find() ? matcher.group(1) : null;
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
    }
}
