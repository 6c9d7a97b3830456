package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The backend stand-in's data: named tables of JSON rows (users, posts, works, ...), sessions,
 * uploaded files and SMS codes, all in memory. Editorial content the app never creates comes from
 * the seed file stubserver/seed.json ({"table": [rows]}).
 */
public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static Store seeded() throws IOException {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json not on the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    store.table(e.getKey()).add(row.getAsJsonObject());
                }
            }
        }
        return store;
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row, giving it the next id of its table under idKey (ids start after the seed's). */
    public JsonObject insert(String table, String idKey, JsonObject row) {
        List<JsonObject> rows = table(table);
        int id = nextIds.getOrDefault(table, 0);
        for (JsonObject r : rows) {
            if (r.has(idKey)) id = Math.max(id, (int) Long.parseLong(r.get(idKey).getAsString()));
        }
        nextIds.put(table, id + 1);
        row.addProperty(idKey, String.valueOf(id + 1));
        row.addProperty("create_at", System.currentTimeMillis() / 1000);
        rows.add(0, row);
        return row;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) if (test.test(r)) out.add(r);
        return out;
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonObject r : table(table)) {
            if (r.has(key) && !r.get(key).isJsonNull() && r.get(key).getAsString().equals(value)) return r;
        }
        return null;
    }

    /** One page of rows by the request's offset and limit (default 20). */
    public static JsonArray page(List<JsonObject> rows, StubServer.Call call) {
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", 20);
        if (limit <= 0) limit = 20;
        JsonArray out = new JsonArray();
        for (int i = offset; i < rows.size() && i < offset + limit; i++) out.add(rows.get(i).deepCopy());
        return out;
    }

    public String newSession(JsonObject user) {
        String id = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(id, user.get("user_id").getAsString());
        return id;
    }

    public void endSession(String sessionId) {
        sessions.remove(sessionId);
    }

    public JsonObject userBySession(String userId, String sessionId) {
        if (userId == null || sessionId == null || !userId.equals(sessions.get(sessionId))) return null;
        return find("user", "user_id", userId);
    }

    public String smsCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    public String putFile(byte[] data, String suffix) {
        String name = files.size() + 1 + "-" + Long.toHexString(random.nextLong()) + suffix;
        files.put(name, data);
        return name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }
}
